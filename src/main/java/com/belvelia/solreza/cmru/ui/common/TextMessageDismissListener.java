/*
 * Reports through onAlertDismiss that the single-OK caller-text alert has closed, whether by its
 * OK button or by the back key.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

class TextMessageDismissListener implements DialogInterface.OnDismissListener {
    private NkLAlertDialog alertDialog;
    TextMessageDismissListener(NkLAlertDialog alertDialog){
        this.alertDialog = alertDialog;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        ((BaseActivity)alertDialog.context).onAlertDismiss();
    }
}
