package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

/**
 * Hands a BLE request to the BLE sub-service; the same in every sub state.
 */
class SubBLEReqBLECmd implements NkLMainServiceEventSubProc {
    SubBLEReqBLECmd() {
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        new StringBuilder("reqBLECmd.event").append(iEvent);
        new StringBuilder("reqBLECmd.msg:0x").append(Integer.toHexString(msg.what));
        objMainSvc.mNkLBLEService.putEventQueue(msg.what, o);
        return 0;
    }
}
