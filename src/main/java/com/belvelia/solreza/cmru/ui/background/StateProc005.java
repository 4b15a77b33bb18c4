/*
 * Starts a Bluetooth LE scan whose form depends on the reconnect flag, the integer argument and
 * checkCurrentGround. It then replies with the result and writes the current state back.
 */
package com.belvelia.solreza.cmru.ui.background;

class StateProc005 implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state,int message, Object arg, int requestCode) {
        // Stays 1 when Bluetooth is disabled, so the reply reports failure without any scan; every
        // scan branch sets it to 0.
        int result = 1;

        if (service.mNkLBLEService.isBluetoothEnable()) {
            // Reconnect path: arms the rescan timer, scans with the client ID and false, then
            // starts the rescan connection.
            if (service.mReConnectFlag) {
                service.setReConnectScanlistTimer(true);
                service.mNkLBLEService.getBLEInterface().reqStartScan(service.mNkLBLEService.getClientID(), false);
                service.mNkLBLEService.procReScanConnection();
                result = 0;
            }
            else if((Integer)arg == 0) {
                service.mNkLBLEService.getBLEInterface().reqStartScan();
                result = 0;
            } else {
                byte[] ClientID = service.mNkLBLEService.getClientID();
                // The two branches differ only in the boolean passed to reqStartScan: false when
                // checkCurrentGround holds, true otherwise.
                if (service.checkCurrentGround()) {
                    service.mNkLBLEService.getBLEInterface().reqStartScan(ClientID,false);
                    service.mNkLBLEService.procReScanConnection();
                    result = 0;
                } else {
                    service.mNkLBLEService.getBLEInterface().reqStartScan(ClientID, true);
                    service.mNkLBLEService.procReScanConnection();
                    result = 0;
                }
            }
        }
        service.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_TYPE_RES | requestCode, result, 0, null);
        state.setState(state.getState());
        // Unlike the sibling handlers, this one returns true.
        return true;
    }
}
