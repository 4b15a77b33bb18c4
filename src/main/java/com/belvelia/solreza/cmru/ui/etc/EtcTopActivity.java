/*
 * Lists six entries and opens a screen for each one. layoutIds and nextActivities are parallel
 * arrays paired by index, so the row at position i opens the class at position i. Both arrays must
 * keep the same length and order. Tab 4 is drawn as selected, and tabs 1 to 3 are set as the other
 * tops before super.onCreate runs.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;
import com.belvelia.solreza.cmru.ui.connection.ConnectionTopActivity;
import com.belvelia.solreza.cmru.ui.gallery.GalleryActivity;
import com.belvelia.solreza.cmru.ui.camera.CameraTopActivity;

/**
 * Top screen of tab 4; the tab bar moves between the four tops.
 */
public class EtcTopActivity extends BaseActivity {
    private static final int[] layoutIds = {
            R.id.layout_etcInformation,
            R.id.layout_etcCredit,
            R.id.layout_etcUserAccount,
            R.id.layout_etcInfoSettings,
            R.id.layout_etcNikonApp,
            R.id.layout_etcTutorial
    };
    private static final Class[] nextActivities = {
            NkLInformationActivity.class,
            NkLCreditAddActivity.class,
            NkLUserAccountSettingsActivity.class,
            NkLInfoSettingsActivity.class,
            NkLNikonAppActivity.class,
            NkLTutorialActivity.class
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setActivityFlags(R.drawable.tab_1b, R.drawable.tab_2b, R.drawable.tab_3b, R.drawable.tab_4a);

        setNextActivity(1, ConnectionTopActivity.class);
        setNextActivity(2, GalleryActivity.class);
        setNextActivity(3, CameraTopActivity.class);

        enableBackToHome(true);

        setPageState(R.layout.activity_etc_top);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_top);

        for (int i = 0; i < layoutIds.length; i++) {
            // An anonymous listener can capture only a final local, so each row's listener gets
            // its own class rather than reading the loop index.
            final Class nextActivity = nextActivities[i];
            findViewById(layoutIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(EtcTopActivity.this, nextActivity));
                }
            });
        }
    }
}
