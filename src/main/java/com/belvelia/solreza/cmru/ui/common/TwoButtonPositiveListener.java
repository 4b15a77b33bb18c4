/*
 * Right-hand button of the two-button resource-text alert, such as OK or Yes, calling
 * onAlertPositiveButton on the BaseActivity in NkLAlertDialog.context.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

class TwoButtonPositiveListener implements DialogInterface.OnClickListener {
    private NkLAlertDialog alertDialog;
    TwoButtonPositiveListener(NkLAlertDialog alertDialog){
        this.alertDialog = alertDialog;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BaseActivity)alertDialog.context).onAlertPositiveButton();
    }
}
