/*
 * Reports that the auto-link alert has closed, whether by a button or by the back key, through
 * onAlertDismiss on the BaseActivity in NkLAlertDialog.context.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

class AutoLinkDismissListener implements DialogInterface.OnDismissListener {
    private NkLAlertDialog alertDialog;
    AutoLinkDismissListener(NkLAlertDialog alertDialog){
        this.alertDialog = alertDialog;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        ((BaseActivity)alertDialog.context).onAlertDismiss();
    }
}
