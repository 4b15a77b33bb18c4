package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

/**
 * Runs after every close of the dialog for id 28, whether by a button or back.
 */
class AutoLinkDismissListener implements DialogInterface.OnDismissListener {
    private NkLAlertDialog obj;
    AutoLinkDismissListener(NkLAlertDialog obj){
        this.obj = obj;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        ((BaseActivity)obj.context).onAlertDismiss();
    }
}
