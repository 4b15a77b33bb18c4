package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

/**
 * Left button of the two-button alert, whatever its label, such as Cancel, No or Help.
 */
class TwoButtonNegativeListener implements DialogInterface.OnClickListener {
    private NkLAlertDialog obj;
    TwoButtonNegativeListener(NkLAlertDialog obj){
        this.obj = obj;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BaseActivity)obj.context).onAlertNegativeButton();
    }
}
