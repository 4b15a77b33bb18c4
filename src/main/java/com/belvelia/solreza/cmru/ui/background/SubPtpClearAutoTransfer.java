/*
 * Clears the PTP service's auto-transfer list without touching either state object, and returns 0.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class SubPtpClearAutoTransfer implements  NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {

        s.mNkLPTPService.clearAutoTransferList();
        return 0;

    }
}
