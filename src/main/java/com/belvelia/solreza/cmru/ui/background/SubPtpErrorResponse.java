/*
 * Re-posts the message with 16777216 (bit 24, 0x1000000) ORed into msg.what, arg1 1, arg2 0 and no
 * payload. The returned 0 is used whatever happens.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class SubPtpErrorResponse implements NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {

        s.sendMessage(msg.what | 16777216, 1, 0, null);
        return 0;

    }
}
