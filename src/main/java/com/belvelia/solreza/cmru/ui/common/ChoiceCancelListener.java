package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

/**
 * Fires on the back key only, followed by the dismiss callback.
 */
class ChoiceCancelListener implements DialogInterface.OnCancelListener {
    private NkLAlertDialog obj;
    ChoiceCancelListener(NkLAlertDialog obj){
        this.obj = obj;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        ((BaseActivity)obj.context).onAlertCancel();
    }
}
