/*
 * Activity whose only own work is to run BaseActivity's setup and then inflate activity_nkl_like;
 * it holds no state and handles no events itself.
 */
package com.belvelia.solreza.cmru.ui.camera;

import android.os.Bundle;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;

/**
 * Like (favourites) list; the grid adapter keeps its selection in mSelectedItemSet.
 */
public class NkLLikeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nkl_like);
    }
}
