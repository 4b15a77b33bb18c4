/*
 * Queues the message id on the PTP service with a null payload. Neither state is changed.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class SubPtpReqEndAutoTransferPtpStop implements  NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {


        s.mNkLPTPService.putEventQueue(msg.what, null);

        return 0;





    }
}
