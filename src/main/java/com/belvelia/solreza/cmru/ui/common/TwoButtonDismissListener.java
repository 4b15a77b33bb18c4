/*
 * Reports through onAlertDismiss that the two-button resource-text alert has closed, after either
 * button or a back-key cancel.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

class TwoButtonDismissListener implements DialogInterface.OnDismissListener {
    private NkLAlertDialog alertDialog;
    TwoButtonDismissListener(NkLAlertDialog alertDialog){
        this.alertDialog = alertDialog;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        ((BaseActivity)alertDialog.context).onAlertDismiss();
    }
}
