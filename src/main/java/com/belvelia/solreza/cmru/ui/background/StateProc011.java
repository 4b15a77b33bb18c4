/*
 * Sends the latest location info in message 67178505 only when all of these hold: the battery
 * level exceeds 5, the reconnect-write flag is set, power control is supported and reads back
 * nonzero, and the position-sync setting is 1.
 */
package com.belvelia.solreza.cmru.ui.background;

class StateProc011 implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state,int message, Object arg, int requestCode) {
        int result = 1;

        // Every nested check must pass for result to become 0; any failed check leaves it at 1,
        // and the reply is still sent.
        if(service.mNkLBLEService.getLeastBetteryLevel() > 5) {
            if (service.mReConnectWriteFlag == true) {
                if (service.mNkLBLEService.isSupportPowerControl()) {
                    if (service.mNkLBLEService.readPowerControl() == 0) {
                        // A readPowerControl return of 0 marks a successful read; only then is the
                        // cached mPowerControl value inspected.
                        if(service.mNkLBLEService.getPowerControl().mPowerControl != 0 ) {
                            if(1 == service.getSettingValue("key_sync_position_to_camera")) {
                                result = 0;
                                /*Location Sync*/
                                service.sendMessage(67178505, 0, 0, service.mNkLBLEService.getLatestLocationInfo());
                            }
                        }
                    }
                }
            }
        }
        state.setState(state.getState());
        service.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_TYPE_RES | requestCode, result, 0, null);
        return false;
    }
}
