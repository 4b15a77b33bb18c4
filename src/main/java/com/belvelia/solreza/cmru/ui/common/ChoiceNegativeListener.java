package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

/**
 * Reports the Cancel button press in the choice dialog.
 */
class ChoiceNegativeListener implements DialogInterface.OnClickListener {
    private NkLAlertDialog obj;
    ChoiceNegativeListener(NkLAlertDialog obj){
        this.obj = obj;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BaseActivity)obj.context).onAlertNegativeButton();
    }
}
