package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

/**
 * Reports the choice when OK is pressed in the choice dialog.
 */
class ChoiceConfirmListener implements DialogInterface.OnClickListener {
    private NkLAlertDialog obj;
    ChoiceConfirmListener(NkLAlertDialog obj){
        this.obj = obj;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BaseActivity)obj.context).onAlertItemSelected(obj.selectedIndex);
    }
}
