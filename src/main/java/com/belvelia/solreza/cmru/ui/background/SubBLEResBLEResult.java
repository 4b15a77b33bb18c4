/*
 * A configurable handler that turns one BLE response into a broadcast. Each instance is bound to
 * one action, one message id and an optional extra key.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Intent;
import android.os.Message;

/**
 * A BLE response in the idle state answers the screen's request: its result code is broadcast
 * under the given action and message id, with the answer's object under objectKey.
 */
class SubBLEResBLEResult implements NkLMainServiceEventSubProc {
    private final String action;
    private final int messageId;
    private final String objectKey;

    SubBLEResBLEResult(String action, int messageId, String objectKey) {
        this.action = action;
        this.messageId = messageId;
        this.objectKey = objectKey;
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        Intent intent = new Intent(action);
        intent.putExtra("service_key_message_id", messageId);
        // The result code comes from the message's arg1.
        intent.putExtra("service_key_ret", msg.arg1);
        // With a null key the object is not sent. Otherwise o must be a String or null, or the
        // cast throws.
        if (objectKey != null) {
            intent.putExtra(objectKey, (String) o);
        }
        objMainSvc.sendBroadcast(intent);
        return 0;
    }
}
