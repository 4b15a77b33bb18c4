/*
 * Handles a current-time sync result. Success (arg1 0) stops the current-time timer; any other
 * result sets the timer to what isCurrentTimeTimer(1) returns. Both states stay unchanged.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class SubBLEResBLECurrentTime implements NkLMainServiceEventSubProc {
    SubBLEResBLECurrentTime() {
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        if (msg.arg1 == 0) {
            objMainSvc.setCurrentTimeTimer(false);
        } else {
            objMainSvc.setCurrentTimeTimer(objMainSvc.isCurrentTimeTimer(1));
        }
        objStatus.setState(objStatus.getState());
        objNextStatus.setState(objNextStatus.getState());
        return 0;
    }
}
