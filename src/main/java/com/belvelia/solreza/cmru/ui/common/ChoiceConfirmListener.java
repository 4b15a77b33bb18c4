/*
 * OK button of the choice alert: passes selectedIndex, as last set by the initial value or by
 * SelectItemListener, to onAlertItemSelected on the BaseActivity in context.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

class ChoiceConfirmListener implements DialogInterface.OnClickListener {
    private NkLAlertDialog alertDialog;
    ChoiceConfirmListener(NkLAlertDialog alertDialog){
        this.alertDialog = alertDialog;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BaseActivity)alertDialog.context).onAlertItemSelected(alertDialog.selectedIndex);
    }
}
