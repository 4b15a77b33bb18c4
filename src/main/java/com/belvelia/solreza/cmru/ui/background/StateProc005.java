package com.belvelia.solreza.cmru.ui.background;

/**
 * Starts a BLE scan and reports 0 once a scan is requested, or 1 if Bluetooth is off.
 */
class StateProc005 implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService obj, NkLServiceState state,int message, Object arg, int requestCode) {
        int result = 1;
        new StringBuilder("StateProc005 eventID:").append(message);

        if (obj.mNkLBLEService.isBluetoothEnable()) {
            // The reconnect path takes priority over arg and also arms the reconnect scan list
            // timer.
            if (obj.mReConnectFlag) {
                obj.setReConnectScanlistTimer(true);
                obj.mNkLBLEService.getBLEInterface().reqStartScan(obj.mNkLBLEService.getClientID(), false);
                obj.mNkLBLEService.procReScanConnection();
                result = 0;
            }
            else if((Integer)arg == 0) {
                obj.mNkLBLEService.getBLEInterface().reqStartScan();
                result = 0;
            } else {
                byte[] ClientID = obj.mNkLBLEService.getClientID();
                // Only the boolean passed with the client ID differs between the two branches.
                if (obj.checkCurrentGround()) {
                    obj.mNkLBLEService.getBLEInterface().reqStartScan(ClientID,false);
                    obj.mNkLBLEService.procReScanConnection();
                    result = 0;
                } else {
                    obj.mNkLBLEService.getBLEInterface().reqStartScan(ClientID, true);
                    obj.mNkLBLEService.procReScanConnection();
                    result = 0;
                }
            }
        }
        obj.sendMessage(0x1000000 | requestCode, result, 0, null);
        state.setState(state.getState());
        // This handler returns true, unlike the others shown.
        return true;
    }
}
