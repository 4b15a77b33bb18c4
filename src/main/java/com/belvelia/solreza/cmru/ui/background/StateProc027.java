/*
 * Marks deferred work for an automatic reconnect. When mReConnectWriteFlag is set and
 * checkCurrentGround returns false, the request ID in updateID flags a location write, a time
 * write or a battery read as pending. Nothing is sent and the state is left unchanged.
 */
package com.belvelia.solreza.cmru.ui.background;

class StateProc027 implements NkLServiceEventProc {
    StateProc027() {
    }

    @Override // com.belvelia.solreza.cmru.ui.background.NkLServiceEventProc
    public boolean proc(LSBackgroundService service, NkLServiceState state, int request, Object param, int updateID) {
        if (service.mReConnectWriteFlag && !service.checkCurrentGround()) {
            if (LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_SYNC_LOCATION == updateID) {
                service.mAutoConnectWriteLocation = true;
            } else if (LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_SYNC_CURRENT_TIME == updateID) {
                service.mAutoConnectWriteTime = true;
            } else if (LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_GET_BATTERY_LEVEL == updateID) {
                service.mAutoConnectReadBattery = true;
            }
        }
        return false;
    }
}
