package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

/**
 * Forwards a dismissal to the activity stored in obj.
 */
class DismissOnlyListener implements DialogInterface.OnDismissListener {
    private NkLAlertDialog obj;
    @Override
    public void onDismiss(DialogInterface dialog) {
        ((BaseActivity)obj.context).onAlertDismiss();
    }
}
