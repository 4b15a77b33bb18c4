/*
 * Cancel button of the choice alert: calls onAlertNegativeButton on the BaseActivity in
 * NkLAlertDialog.context and leaves the reset of selectedIndex to the dismiss listener.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

class ChoiceNegativeListener implements DialogInterface.OnClickListener {
    private NkLAlertDialog alertDialog;
    ChoiceNegativeListener(NkLAlertDialog alertDialog){
        this.alertDialog = alertDialog;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BaseActivity)alertDialog.context).onAlertNegativeButton();
    }
}
