/*
 * Reads the battery level and replies 0 when the read returns 0, or 1 for any other return. The
 * state is written back unchanged.
 */
package com.belvelia.solreza.cmru.ui.background;

class StateProc013 implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state,int message, Object arg, int requestCode) {
        int result = 1;

        if (service.mNkLBLEService.readBatteryLevel() == 0) {
            result = 0;
        }
        service.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_TYPE_RES | requestCode, result, 0, null);
        state.setState(state.getState());
        return false;
    }
}
