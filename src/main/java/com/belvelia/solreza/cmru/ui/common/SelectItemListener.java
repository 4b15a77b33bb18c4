/*
 * Stores the position of the tapped radio item in the shared selectedIndex so that OK can report
 * it later; a tap calls no activity method.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

class SelectItemListener implements DialogInterface.OnClickListener {
    private NkLAlertDialog alertDialog;
    SelectItemListener(NkLAlertDialog alertDialog){
        this.alertDialog = alertDialog;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        alertDialog.selectedIndex = which;
    }
}
