package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

/**
 * The back key on the dialog for id 28 fires this, then the dismiss callback.
 */
class AutoLinkCancelListener implements DialogInterface.OnCancelListener {
    private NkLAlertDialog obj;
    AutoLinkCancelListener(NkLAlertDialog obj){
        this.obj = obj;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        ((BaseActivity)obj.context).onAlertCancel();
    }
}
