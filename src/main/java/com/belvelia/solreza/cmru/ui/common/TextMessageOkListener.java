package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

/**
 * OK button of the text message alert. obj.context must be a BaseActivity.
 */
class TextMessageOkListener implements DialogInterface.OnClickListener {
    private NkLAlertDialog obj;
    TextMessageOkListener(NkLAlertDialog obj){
        this.obj = obj;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BaseActivity)obj.context).onAlertOkButton();
    }
}
