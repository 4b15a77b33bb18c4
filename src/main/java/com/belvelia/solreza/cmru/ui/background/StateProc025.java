/*
 * Writes a location to the camera and reports a code. In state 0 the reply is 1. In state 2 it is
 * procWriteLocation's result when param is present and the key_sync_position_to_camera setting is
 * 1, and 1 otherwise. Any other state replies 5.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLELocationInformation;

class StateProc025 implements NkLServiceEventProc {
    StateProc025() {
    }

    @Override // com.belvelia.solreza.cmru.ui.background.NkLServiceEventProc
    public boolean proc(LSBackgroundService service, NkLServiceState state, int request, Object param, int updateID) {
        int result = 1;
        switch (state.getState()) {
            case 0:
                break;
            case 2:
                if (param != null && 1 == service.getSettingValue("key_sync_position_to_camera")) {
                    NkLBLELocationInformation locationInfo = (NkLBLELocationInformation) param;
                    result = service.mNkLBLEService.procWriteLocation(locationInfo);
                }
                break;
            default:
                result = 5;
                break;
        }
        int msgID = LSBackgroundServiceConst.NKL_MESSAGE_TYPE_RES | updateID;
        service.sendMessage(msgID, result, 0, null);
        return false;
    }
}
