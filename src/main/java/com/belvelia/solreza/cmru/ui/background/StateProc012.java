/*
 * Updates the current time through procCurrentTime when the battery level exceeds 5 and the
 * reconnect-write flag is set, and replies with its result. In every other case it replies 1.
 */
package com.belvelia.solreza.cmru.ui.background;

class StateProc012 implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state,int message, Object arg, int requestCode) {
        int result = 1;

        if(service.mNkLBLEService.getLeastBetteryLevel() > 5) {
            if (service.mReConnectWriteFlag == true) {
                result = service.mNkLBLEService.procCurrentTime();
            }
        }
        service.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_TYPE_RES | requestCode, result, 0, null);
        state.setState(state.getState());
        return false;
    }
}
