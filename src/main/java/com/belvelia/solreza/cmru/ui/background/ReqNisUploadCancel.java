/*
 * Aborts the server upload and sets the state to 2; all of its arguments are ignored.
 */
package com.belvelia.solreza.cmru.ui.background;

class ReqNisUploadCancel implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object data, int msgID) {
        service.mServerConnector.abortUpload();
        state.setState(2);
        return false;
    }
}
