/*
 * Runs connection establishment on the BLE service, passing whether the PTP connection selector
 * differs from 2. It replies with the value returned and leaves the state unchanged.
 */
package com.belvelia.solreza.cmru.ui.background;

class StateProc014 implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state,int message, Object arg, int requestCode) {
        int result = 1;

        boolean isNotSmartPhoneSelector = (2 != service.getmPTPConnectionSelector());
        result = service.mNkLBLEService.procConnectionEstablishment(isNotSmartPhoneSelector, service);

        service.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_TYPE_RES | requestCode, result, 0, null);
        state.setState(state.getState());
        return false;
    }
}
