package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

/**
 * The back key on the message-id alert fires this, then the dismiss callback.
 */
class MessageCancelListener implements DialogInterface.OnCancelListener {
    private NkLAlertDialog obj;
    MessageCancelListener(NkLAlertDialog obj){
        this.obj = obj;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        ((BaseActivity)obj.context).onAlertCancel();
    }
}
