/*
 * Reads the server device name and, when the read returns 0, copies its mServerName into the BLE
 * service's server name. It replies 0 on that path and 1 otherwise.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLEServierDeviceName;

class StateProc017 implements NkLServiceEventProc{
    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state,int message, Object arg, int requestCode) {
        int result = 1;


        // A nonzero return skips the copy, so any server name set earlier stays in place.
        if (service.mNkLBLEService.readSeverDeviceName() == 0) {
            NkLBLEServierDeviceName deviceName;
            deviceName = service.mNkLBLEService.getServierDeviceName();
            service.mNkLBLEService.setServerName(deviceName.mServerName);
            result = 0;
        }
        service.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_TYPE_RES | requestCode, result, 0, null);
        state.setState(state.getState());
        return false;
    }
}
