package com.belvelia.solreza.cmru.ui.connection;

import android.os.Bundle;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;

/**
 * Time synchronisation settings screen.
 */
public class TimeSyncSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_sync_settings);
    }
}
