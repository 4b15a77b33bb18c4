/*
 * Sub-handler that queues the message's what code and the optional object on the NIS service's
 * event queue, then returns 6.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class ResSubNisServerConnector implements NkLMainServiceEventSubProc {
    @Override
    public int proc(LSBackgroundService service, NkLServiceState state, NkLServiceState stabState, int event, Message msg, Object optionalObject) {
        service.mNkLNISService.putEventQueue(msg.what, optionalObject);
        return 6;
    }

}
