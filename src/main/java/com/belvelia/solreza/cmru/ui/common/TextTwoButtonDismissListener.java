/*
 * Reports through onAlertDismiss that the two-button caller-text alert has closed, after either
 * button or a back-key cancel.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

class TextTwoButtonDismissListener implements DialogInterface.OnDismissListener {
    private NkLAlertDialog alertDialog;
    TextTwoButtonDismissListener(NkLAlertDialog alertDialog){
        this.alertDialog = alertDialog;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        ((BaseActivity)alertDialog.context).onAlertDismiss();
    }
}
