package com.belvelia.solreza.cmru.ui.background;

/**
 * Sends a location sync only when battery is above 5, reconnect writing is on, power control reads
 * 0 with a nonzero value, and syncing is enabled.
 */
class StateProc011 implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService obj, NkLServiceState state,int message, Object arg, int requestCode) {
        new StringBuilder("StateProc011 eventID:").append(message);
        int result = 1;

        if(obj.mNkLBLEService.getLeastBetteryLevel() > 5) {
            if (obj.mReConnectWriteFlag == true) {
                if (obj.mNkLBLEService.isSupportPowerControl()) {
                    if (obj.mNkLBLEService.readPowerControl() == 0) {
                        if(obj.mNkLBLEService.getPowerControl().mPowerControl != 0 ) {
                            if(1 == obj.getSettingValue("key_sync_position_to_camera")) {
                                // Success means only that the location message was queued; any
                                // failed check gives 1.
                                result = 0;
                                /*Location Sync*/
                                obj.sendMessage(67178505, 0, 0, obj.mNkLBLEService.getLatestLocationInfo());
                            }
                        }
                    }
                }
            }
        }
        state.setState(state.getState());
        obj.sendMessage(0x1000000 | requestCode, result, 0, null);
        return false;
    }
}
