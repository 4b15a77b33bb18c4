/*
 * Waits for a scan to report the camera's name. It clears the name queue, starts a BLE scan, then
 * polls the queue in steps of up to 10 seconds. An entry of 0 triggers a name lookup for the
 * string in param, and the first non-null name is stored as the camera name. The response carries
 * 0 and that name, or 1 and null when a poll times out.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.util.concurrent.TimeUnit;

class StateProc024 implements NkLServiceEventProc {
    StateProc024() {
    }

    @Override // com.belvelia.solreza.cmru.ui.background.NkLServiceEventProc
    public boolean proc(LSBackgroundService service, NkLServiceState state, int request, Object param, int updateID) {
        service.mNkLBLEService.mCameraNameQueue.clear();
        service.mNkLBLEService.getBLEInterface().reqStartScan();
        int ret = 1;
        String modelName = null;
        while (true) {
            Integer operation = 0;
            try {
                // poll returns null after 10 s with no entry, which ends the loop with ret 1.
                // Nonzero entries are skipped and the wait starts again, so the total time has no
                // fixed limit while such entries keep arriving.
                operation = service.mNkLBLEService.mCameraNameQueue.poll(10L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // After an interruption, operation is still 0, so the loop goes on to the name
                // lookup as if a 0 entry had arrived.
                NkLExceptionUtil.log("NkLBLEServiceEventTbl", e);
            }
            String.valueOf(operation);
            if (operation != null) {
                if (operation.intValue() != 0) {
                    continue;
                } else {
                    String scanName = service.mNkLBLEService.getBLEInterface().getDeviceName((String) param);
                    // A null name after a 0 entry keeps the loop waiting rather than failing.
                    if (scanName != null) {
                        service.mNkLBLEService.setCameraName(scanName);
                        ret = 0;
                        modelName = scanName;
                        break;
                    }
                }
            } else {
                break;
            }
        }
        // The state value is set to what it already is, so it does not change.
        state.setState(state.getState());
        int msgID = LSBackgroundServiceConst.NKL_MESSAGE_TYPE_RES | updateID;
        service.sendMessage(msgID, ret, 0, modelName);
        return false;
    }
}
