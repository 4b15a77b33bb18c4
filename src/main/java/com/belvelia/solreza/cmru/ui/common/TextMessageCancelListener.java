package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

/**
 * The back key on the text message alert fires this, then the dismiss callback.
 */
class TextMessageCancelListener implements DialogInterface.OnCancelListener {
    private NkLAlertDialog obj;
    TextMessageCancelListener(NkLAlertDialog obj){
        this.obj = obj;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        ((BaseActivity)obj.context).onAlertCancel();
    }
}
