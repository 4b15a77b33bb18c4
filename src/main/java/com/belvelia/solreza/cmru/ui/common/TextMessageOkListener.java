package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

/**
 * OK button of the text message alert. alertDialog.context must be a BaseActivity.
 */
class TextMessageOkListener implements DialogInterface.OnClickListener {
    private NkLAlertDialog alertDialog;
    TextMessageOkListener(NkLAlertDialog alertDialog){
        this.alertDialog = alertDialog;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BaseActivity)alertDialog.context).onAlertOkButton();
    }
}
