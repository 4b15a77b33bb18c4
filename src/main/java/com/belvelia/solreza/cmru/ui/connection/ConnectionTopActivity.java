package com.belvelia.solreza.cmru.ui.connection;

import android.os.Bundle;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;
import com.belvelia.solreza.cmru.ui.gallery.GalleryActivity;
import com.belvelia.solreza.cmru.ui.camera.CameraTopActivity;
import com.belvelia.solreza.cmru.ui.etc.EtcTopActivity;

/**
 * Top screen of tab 1; the tab bar moves between the four tops.
 */
public class ConnectionTopActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setActivityFlags(R.drawable.tab_1a, R.drawable.tab_2b, R.drawable.tab_3b, R.drawable.tab_4b);

        setNextActivity(2, GalleryActivity.class);
        setNextActivity(3, CameraTopActivity.class);
        setNextActivity(4, EtcTopActivity.class);

        enableBackToHome(true);

        setPageState(R.layout.activity_connection_top);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_top);
    }
}
