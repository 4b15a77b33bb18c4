/*
 * Left-hand button of the two-button caller-text alert, such as Cancel or No, calling
 * onAlertNegativeButton on the BaseActivity in NkLAlertDialog.context.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

class TextTwoButtonNegativeListener implements DialogInterface.OnClickListener {
    private NkLAlertDialog alertDialog;
    TextTwoButtonNegativeListener(NkLAlertDialog alertDialog){
        this.alertDialog = alertDialog;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BaseActivity)alertDialog.context).onAlertNegativeButton();
    }
}
