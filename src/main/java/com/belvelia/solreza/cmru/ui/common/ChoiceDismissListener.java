package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

/**
 * Runs after every close of the choice dialog, including OK, Cancel and back.
 */
class ChoiceDismissListener implements DialogInterface.OnDismissListener {
    private NkLAlertDialog obj;
    ChoiceDismissListener(NkLAlertDialog obj){
        this.obj = obj;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // This reset happens after ChoiceConfirmListener has already reported the choice.
        obj.selectedIndex = 0;
        ((BaseActivity)obj.context).onAlertDismiss();
    }
}
