/*
 * Asks the server connector for the country master and sets the state to 5; the arguments are
 * ignored.
 */
package com.belvelia.solreza.cmru.ui.background;

class ReqNisGetCountryMaster implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object data, int msgID) {
        service.mServerConnector.getCountryMaster();
        state.setState(5);
        return false;
    }
}
