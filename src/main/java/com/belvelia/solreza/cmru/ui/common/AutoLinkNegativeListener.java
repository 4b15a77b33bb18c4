/*
 * Handles the Cancel button of the auto-link alert by calling onAlertNegativeButton on the
 * BaseActivity in NkLAlertDialog.context; any other context type fails the cast.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

class AutoLinkNegativeListener implements DialogInterface.OnClickListener {
    private NkLAlertDialog alertDialog;
    AutoLinkNegativeListener(NkLAlertDialog alertDialog){
        this.alertDialog = alertDialog;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BaseActivity)alertDialog.context).onAlertNegativeButton();
    }
}
