/*
 * Answers a read-characteristic request with a broadcast that carries message ID 20061. For param
 * 1, when power control is supported and its read returns 0, the broadcast adds ret2 1 and the
 * power byte and sets ret 0. Every other case sends only ret 1.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Intent;

class StateProc028 implements NkLServiceEventProc {
    StateProc028() {
    }

    @Override // com.belvelia.solreza.cmru.ui.background.NkLServiceEventProc
    public boolean proc(LSBackgroundService service, NkLServiceState state, int request, Object param, int updateID) {
        int ret = 1;
        // param is unboxed directly, so it has to be a non-null Integer.
        int id = ((Integer) param).intValue();
        Intent intent = new Intent("service_res_ble_read_characteristic");
        intent.putExtra("service_key_message_id", 20061);
        // Case 1 breaks out at each failure, which leaves ret at 1.
        switch (id) {
            case 1:
                if (!service.mNkLBLEService.isSupportPowerControl()) {
                    break;
                } else {
                    if (service.mNkLBLEService.readPowerControl() != 0) {
                        break;
                    } else {
                        byte powerState = service.mNkLBLEService.getPowerControl().mPowerControl;
                        intent.putExtra("service_key_ret2", 1);
                        intent.putExtra("service_key_read_characteristic", powerState);
                        ret = 0;
                        break;
                    }
                }
            default:
                break;
        }
        intent.putExtra("service_key_ret", ret);
        service.sendBroadcast(intent);
        return false;
    }
}
