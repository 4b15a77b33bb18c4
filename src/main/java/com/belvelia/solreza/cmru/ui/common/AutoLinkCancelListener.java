/*
 * Passes a back-key cancel of the auto-link alert to onAlertCancel on the BaseActivity in
 * NkLAlertDialog.context; any other context type fails the cast.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

class AutoLinkCancelListener implements DialogInterface.OnCancelListener {
    private NkLAlertDialog alertDialog;
    AutoLinkCancelListener(NkLAlertDialog alertDialog){
        this.alertDialog = alertDialog;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        ((BaseActivity)alertDialog.context).onAlertCancel();
    }
}
