package com.belvelia.solreza.cmru.ui.etc;

import android.os.Bundle;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;

/**
 * Credit screen reached from the tab bar's credit entry and after a credit setting is applied.
 */
public class NkLCreditAddActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nkl_credit_add);
    }
}
