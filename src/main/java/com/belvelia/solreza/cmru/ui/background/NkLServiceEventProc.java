/*
 * Handler for one event, given service, state, payload and message id.
 */
package com.belvelia.solreza.cmru.ui.background;

public interface NkLServiceEventProc {
    boolean proc(LSBackgroundService bgsvr, NkLServiceState state,
                 int event, Object data, int msgID);
}
