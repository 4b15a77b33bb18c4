/*
 * Asks the PTP service to request its auto-transfer list, leaving both states untouched, and
 * returns 0.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class SubPtpPutAutoTransfer implements  NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {


        s.mNkLPTPService.reqAutoTransferList();
        return 0;
    }
}
