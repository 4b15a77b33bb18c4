/*
 * Reports through onAlertDismiss that the single-OK resource-text alert has closed, whether by its
 * OK button or by the back key.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

class MessageDismissListener implements DialogInterface.OnDismissListener {
    private NkLAlertDialog alertDialog;
    MessageDismissListener(NkLAlertDialog alertDialog){
        this.alertDialog = alertDialog;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        ((BaseActivity)alertDialog.context).onAlertDismiss();
    }
}
