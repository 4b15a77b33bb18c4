/*
 * Sets the given state to 1 and returns false, with no other work.
 */
package com.belvelia.solreza.cmru.ui.background;

class ReqResumePtpService implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService self, NkLServiceState status, int what, Object object, int msgID) {
        status.setState(1);
        return false;
    }
}
