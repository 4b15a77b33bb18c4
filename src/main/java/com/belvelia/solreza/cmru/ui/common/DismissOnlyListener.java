/*
 * The context is read from the held NkLAlertDialog only when the dismissal happens, so it must be
 * a BaseActivity by then or the cast throws ClassCastException.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

/**
 * Forwards a dismissal to the activity stored in alertDialog.
 */
class DismissOnlyListener implements DialogInterface.OnDismissListener {
    private NkLAlertDialog alertDialog;
    DismissOnlyListener(NkLAlertDialog alertDialog){
        this.alertDialog = alertDialog;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        ((BaseActivity)alertDialog.context).onAlertDismiss();
    }
}
