/*
 * Reacts to an auto-connect error response only by queuing message code 1 with zero arguments and
 * no payload; states and timers are left untouched.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class SubBLEResAutoErrorResponse implements NkLMainServiceEventSubProc {
    SubBLEResAutoErrorResponse() {
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        objMainSvc.sendMessage(1, 0, 0, null);
        return 0;
    }
}
