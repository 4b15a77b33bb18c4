/*
 * Passes a back-key cancel of the single-OK caller-text alert to onAlertCancel on the BaseActivity
 * held in NkLAlertDialog.context.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

class TextMessageCancelListener implements DialogInterface.OnCancelListener {
    private NkLAlertDialog alertDialog;
    TextMessageCancelListener(NkLAlertDialog alertDialog){
        this.alertDialog = alertDialog;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        ((BaseActivity)alertDialog.context).onAlertCancel();
    }
}
