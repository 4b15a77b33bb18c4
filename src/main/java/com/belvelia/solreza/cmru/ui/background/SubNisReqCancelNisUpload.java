/*
 * Sets the sub-state to 2 and passes the payload to the NIS service queue as an upload-cancel
 * request, then returns 6.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class SubNisReqCancelNisUpload implements  NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {



        subState.setState(2);
        // The queued event id is always the upload-cancel constant, whatever msg.what was; obj is
        // forwarded as received.
        s.mNkLNISService.putEventQueue(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_UPLOAD_CANCEL, obj);

        return 6;




    }
}
