/*
 * Left-hand button of the two-button resource-text alert, such as Cancel, No or Help, calling
 * onAlertNegativeButton on the BaseActivity in NkLAlertDialog.context.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

class TwoButtonNegativeListener implements DialogInterface.OnClickListener {
    private NkLAlertDialog alertDialog;
    TwoButtonNegativeListener(NkLAlertDialog alertDialog){
        this.alertDialog = alertDialog;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BaseActivity)alertDialog.context).onAlertNegativeButton();
    }
}
