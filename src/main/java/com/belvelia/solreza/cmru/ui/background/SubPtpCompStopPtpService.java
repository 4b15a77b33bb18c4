/*
 * Sets the sub-state to 7, then reports the PTP stop. A request of type 1 gets a broadcast; any
 * other type gets a posted stop-transfer response.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Intent;
import android.os.Message;

class SubPtpCompStopPtpService implements  NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {


        subState.setState(7);
        // The type is reset to 0 after the broadcast, so a later stop takes the response path
        // unless the type is set to 1 again.
        if (1 == s.getPtpStopRequestType()) {
            Intent intent = new Intent("service_res_stop_ptp_service");
            intent.putExtra("service_key_message_id", 20019);
            intent.putExtra("service_key_ret", msg.arg1);
            s.sendBroadcast(intent);
            s.setPtpStopRequestType(0);
        } else {
            s.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_STOP_TRANSFER, 0, 0, null);
        }


        return 0;

    }
}
