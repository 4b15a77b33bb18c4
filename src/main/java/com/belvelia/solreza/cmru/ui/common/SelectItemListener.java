package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

/**
 * Records which item was tapped. It does not close the dialog.
 */
class SelectItemListener implements DialogInterface.OnClickListener {
    private NkLAlertDialog obj;
    SelectItemListener(NkLAlertDialog obj){
        this.obj = obj;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped item's position, 0 or 1.
        obj.selectedIndex = which;
    }
}
