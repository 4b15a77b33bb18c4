package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

/**
 * Runs after every close of the two-button alert, whether by a button or back.
 */
class TwoButtonDismissListener implements DialogInterface.OnDismissListener {
    private NkLAlertDialog obj;
    TwoButtonDismissListener(NkLAlertDialog obj){
        this.obj = obj;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        ((BaseActivity)obj.context).onAlertDismiss();
    }
}
