package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

/**
 * Forwards a back-key cancel to the activity stored in alertDialog.
 */
class CancelOnlyListener implements DialogInterface.OnCancelListener {
    private NkLAlertDialog alertDialog;
    CancelOnlyListener(NkLAlertDialog alertDialog){
        this.alertDialog = alertDialog;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        ((BaseActivity)alertDialog.context).onAlertCancel();
    }
}
