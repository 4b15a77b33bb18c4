/*
 * Resets both states and announces the end of manual transfer, unless a manual list is still
 * pending with retries left. Unlike the end handlers, it records completion only when at least one
 * file was transferred.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Intent;
import android.os.Message;

class SubPtpCompStartManualTransfer implements  NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {
        state.setState(0);
        subState.setState(0);

        // Pending work with retries remaining stops here, after the state reset.
        if (s.mNkLPTPService.isManualTransferList()) {
            if (!s.mNkLPTPService.isManualTransferRetryMaxCount()) {
                return 0;
            }
        }
        // With 0 transferred files the setting is left as is, but the notice below is still sent
        // and notification 5 removed.
        if (s.mNkLPTPService.mManualTransferProgres.getTransferredFile() > 0) {
            s.setSettingValue("key_transfer_all_comp", 1);
        }
        if (s.checkCurrentGround()) {
            Intent i = new Intent("service_notify_manual_transfer_all_comp");
            i.putExtra("service_key_message_id", 20034);
            i.putExtra("service_key_ret", msg.arg1);
            i.putExtra("service_key_transfer_prog", (NkLManualTransferProgress) obj);
            s.sendBroadcast(i);

        } else {
            s.sendNotificationMessageWhenBackground("service_notify_manual_transfer_all_comp", null);

        }
        s.removeNotification(5);

        return 0;
    }
}
