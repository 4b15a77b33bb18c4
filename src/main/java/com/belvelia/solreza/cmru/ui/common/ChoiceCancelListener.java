/*
 * Passes a back-key cancel of the two-item choice alert to onAlertCancel on the BaseActivity in
 * NkLAlertDialog.context, and reports no selection.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

class ChoiceCancelListener implements DialogInterface.OnCancelListener {
    private NkLAlertDialog alertDialog;
    ChoiceCancelListener(NkLAlertDialog alertDialog){
        this.alertDialog = alertDialog;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        ((BaseActivity)alertDialog.context).onAlertCancel();
    }
}
