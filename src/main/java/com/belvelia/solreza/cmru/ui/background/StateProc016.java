/*
 * Builds the client name through the BLE service and writes it as the client device name. It
 * replies 0 when the write returns 0, otherwise 1, and leaves the state unchanged.
 */
package com.belvelia.solreza.cmru.ui.background;

class StateProc016 implements NkLServiceEventProc{
    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state,int message, Object arg, int requestCode) {
        int result = 1;

        byte[] name;
        name = service.mNkLBLEService.createClientName();
        if (service.mNkLBLEService.writeClientDeviceName(name) == 0) {
            result = 0;
        }
        service.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_TYPE_RES | requestCode, result, 0, null);
        state.setState(state.getState());
        return false;
    }
}
