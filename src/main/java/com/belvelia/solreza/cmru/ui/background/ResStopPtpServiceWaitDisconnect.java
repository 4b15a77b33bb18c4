/*
 * Handles a main-service event by handing the next state to the service's common connect routing,
 * then returns 0.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class ResStopPtpServiceWaitDisconnect implements NkLMainServiceEventProc {
    @Override
    public int proc(LSBackgroundService service, NkLServiceState nextstate, NkLServiceState rootstate, NkLServiceState stabState, NkLServiceState state, int event, Message msg, Object optionalObject) {
        service.RouteSelectCommonConnect(nextstate);
        return 0;
    }
}
