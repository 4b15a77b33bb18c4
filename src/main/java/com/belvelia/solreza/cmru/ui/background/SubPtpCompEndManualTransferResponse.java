/*
 * Does the same completion check and announcement as the end-of-manual-transfer handler, but
 * leaves both state objects unchanged.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Intent;
import android.os.Message;

class SubPtpCompEndManualTransferResponse implements  NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {
        // While a manual list exists and retries remain, nothing is set or sent.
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
        // Reached only after a completion announcement, so notification 5 is kept while retries
        // are pending.
        s.removeNotification(5);
        return 0;
    }
}
