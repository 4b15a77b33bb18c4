/*
 * Ends a pairing attempt by setting state 1 and broadcasting the Integer result from param, or 1
 * when param is null.
 */
package com.belvelia.solreza.cmru.ui.background;

class StateProc023 implements NkLServiceEventProc {
    StateProc023() {
    }

    @Override // com.belvelia.solreza.cmru.ui.background.NkLServiceEventProc
    public boolean proc(LSBackgroundService service, NkLServiceState state, int request, Object param, int updateID) {
        int ret = 1;
        if (param != null) {
            ret = ((Integer) param).intValue();
        }
        state.setState(1);
        service.mNkLBLEService.sendBroadcastBTPairing(ret);
        return false;
    }
}
