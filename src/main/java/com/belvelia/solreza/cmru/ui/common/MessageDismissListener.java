package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

/**
 * Runs after every close of the message-id alert, whether by OK or back.
 */
class MessageDismissListener implements DialogInterface.OnDismissListener {
    private NkLAlertDialog obj;
    MessageDismissListener(NkLAlertDialog obj){
        this.obj = obj;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        ((BaseActivity)obj.context).onAlertDismiss();
    }
}
