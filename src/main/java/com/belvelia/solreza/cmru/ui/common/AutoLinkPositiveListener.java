/*
 * Handles the OK button of the auto-link alert by calling onAlertPositiveButton on the
 * BaseActivity in NkLAlertDialog.context; any other context type fails the cast.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

class AutoLinkPositiveListener implements DialogInterface.OnClickListener {
    private NkLAlertDialog alertDialog;
    AutoLinkPositiveListener(NkLAlertDialog alertDialog){
        this.alertDialog = alertDialog;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BaseActivity)alertDialog.context).onAlertPositiveButton();
    }
}
