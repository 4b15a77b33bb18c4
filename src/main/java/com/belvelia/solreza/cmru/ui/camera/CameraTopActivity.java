package com.belvelia.solreza.cmru.ui.camera;

import android.os.Bundle;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;
import com.belvelia.solreza.cmru.ui.connection.ConnectionTopActivity;
import com.belvelia.solreza.cmru.ui.gallery.GalleryActivity;
import com.belvelia.solreza.cmru.ui.etc.EtcTopActivity;

/**
 * Top screen of tab 3; the tab bar moves between the four tops.
 */
public class CameraTopActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setActivityFlags(R.drawable.tab_1b, R.drawable.tab_2b, R.drawable.tab_3a, R.drawable.tab_4b);

        setNextActivity(1, ConnectionTopActivity.class);
        setNextActivity(2, GalleryActivity.class);
        setNextActivity(4, EtcTopActivity.class);

        enableBackToHome(true);

        setPageState(R.layout.activity_camera_top);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_top);
    }
}
