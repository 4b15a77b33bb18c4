/*
 * A no-op handler that ignores all its arguments, leaves both states unchanged and always returns
 * 0.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

/**
 * BLE responses in the idle state need no further step; the sub state stays as it is.
 */
class SubBLEResBLECmd implements NkLMainServiceEventSubProc {
    SubBLEResBLECmd() {
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        return 0;
    }
}
