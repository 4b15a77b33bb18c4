/*
 * Sets the given state to 6 and returns false; no other call is made.
 */
package com.belvelia.solreza.cmru.ui.background;

class ReqStopAutoTransferStartOrder implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService self, NkLServiceState status, int what, Object object, int msgID) {
        status.setState(6);
        return false;
    }
}
