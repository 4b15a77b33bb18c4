/*
 * Disconnects the BLE link. If the link already reports state 4, or a disconnect request returns 0
 * or 4, it sets state 1 and replies 0. Otherwise it keeps the current state and replies 1.
 */
package com.belvelia.solreza.cmru.ui.background;

class StateProc010 implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state,int message, Object arg, int requestCode) {
        int connectState;
        int result = 1;

        connectState = service.mNkLBLEService.getBLEInterface().isConnectStateBLE();
        if (connectState == 4) {
            state.setState(1);
            result = 0;
        } else {
            connectState = service.mNkLBLEService.getBLEInterface().reqDisconnectBLE();
            if (connectState == 0 || connectState == 4) {
                state.setState(1);
                result = 0;
            } else {
                state.setState(state.getState());
            }
        }
        service.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_TYPE_RES | requestCode, result, 0, null);
        return false;
    }
}
