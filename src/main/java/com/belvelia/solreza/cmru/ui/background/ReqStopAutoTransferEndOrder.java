/*
 * Sets the given state to 12 and returns false; no other call is made.
 */
package com.belvelia.solreza.cmru.ui.background;

class ReqStopAutoTransferEndOrder implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService self, NkLServiceState status, int what, Object object, int msgID) {
        status.setState(12);
        return false;
    }
}
