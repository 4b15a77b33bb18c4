package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

/**
 * OK button of the message-id alert. obj.context must be a BaseActivity.
 */
class MessageOkListener implements DialogInterface.OnClickListener {
    private NkLAlertDialog obj;
    MessageOkListener(NkLAlertDialog obj){
        this.obj = obj;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BaseActivity)obj.context).onAlertOkButton();
    }
}
