package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

/**
 * OK button of the message-id alert. alertDialog.context must be a BaseActivity.
 */
class MessageOkListener implements DialogInterface.OnClickListener {
    private NkLAlertDialog alertDialog;
    MessageOkListener(NkLAlertDialog alertDialog){
        this.alertDialog = alertDialog;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BaseActivity)alertDialog.context).onAlertOkButton();
    }
}
