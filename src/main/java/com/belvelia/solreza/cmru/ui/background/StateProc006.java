/*
 * Clears the reconnect flag and ends a running scan unless the BLE interface reports that it
 * stopped scanning itself. It then resets that self-stop flag and replies with 0.
 */
package com.belvelia.solreza.cmru.ui.background;

class StateProc006 implements NkLServiceEventProc{
    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state,int message, Object arg, int requestCode) {
        service.mReConnectFlag = false;
        if (service.mNkLBLEService.isBluetoothEnable()) {
            if(!service.mNkLBLEService.getBLEInterface().isSelfStopScan()) {
                service.mNkLBLEService.getBLEInterface().reqEndScan();
            }
        }
        // This reset happens even when Bluetooth is off, so the flag is always cleared on exit.
        service.mNkLBLEService.getBLEInterface().setSelfStopScan(false);
        service.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_TYPE_RES | requestCode, 0, 0, null);
        state.setState(state.getState());
        return false;
    }
}
