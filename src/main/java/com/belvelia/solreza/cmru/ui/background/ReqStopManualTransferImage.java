/*
 * Sets the given state to 3 and returns false; no other call is made.
 */
package com.belvelia.solreza.cmru.ui.background;

class ReqStopManualTransferImage implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService self, NkLServiceState status, int what, Object object, int msgID) {
        status.setState(3);
        return false;
    }
}
