package com.belvelia.solreza.cmru.ui.connection;

import android.os.Bundle;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;

/**
 * NIS confirmation screen opened from auto import.
 */
public class NisConfirmationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nis_confirmation);
    }
}
