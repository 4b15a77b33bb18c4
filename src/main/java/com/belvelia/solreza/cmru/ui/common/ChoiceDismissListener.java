/*
 * Sets the shared selectedIndex back to 0 when the choice alert closes, then calls onAlertDismiss;
 * Android runs the OK handler before dismissal, so the confirm listener still sees the chosen
 * index.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

class ChoiceDismissListener implements DialogInterface.OnDismissListener {
    private NkLAlertDialog alertDialog;
    ChoiceDismissListener(NkLAlertDialog alertDialog){
        this.alertDialog = alertDialog;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        alertDialog.selectedIndex = 0;
        ((BaseActivity)alertDialog.context).onAlertDismiss();
    }
}
