/*
 * Resets both states and, once the manual transfer is finished, announces its completion. It sets
 * the all-complete setting, then broadcasts or posts a background notification depending on
 * checkCurrentGround(). Finally it removes notification 5.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Intent;
import android.os.Message;

class SubPtpCompEndManualTransfer implements  NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {


        // The states are reset before the completion check, so they stay at 0 even when the method
        // returns early.
        state.setState(0);
        subState.setState(0);

        // Completion is announced only when no manual list remains or the retry limit is reached;
        // otherwise the method returns without side effects beyond the reset.
        if (s.mNkLPTPService.isManualTransferList()) {
            if (!s.mNkLPTPService.isManualTransferRetryMaxCount()) {
                return 0;
            }

        }
        s.setSettingValue("key_transfer_all_comp", 1);
        if (s.checkCurrentGround()) {
            Intent i = new Intent("service_notify_manual_transfer_all_comp");
            i.putExtra("service_key_message_id", 20034);
            i.putExtra("service_key_ret", msg.arg1);
            i.putExtra("service_key_transfer_prog", (NkLManualTransferProgress) obj);
            s.sendBroadcast(i);

        } else {
            s.sendNotificationMessageWhenBackground("service_notify_manual_transfer_all_comp", null);
        }
        // Notification 5 is removed on both the broadcast and the background path.
        s.removeNotification(5);
        return 0;


    }


}
