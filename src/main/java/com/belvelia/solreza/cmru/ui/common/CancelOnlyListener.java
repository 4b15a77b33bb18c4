package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

/**
 * Forwards a back-key cancel to the activity stored in obj.
 */
class CancelOnlyListener implements DialogInterface.OnCancelListener {
    private NkLAlertDialog obj;
    @Override
    public void onCancel(DialogInterface dialog) {
        ((BaseActivity)obj.context).onAlertCancel();
    }
}
