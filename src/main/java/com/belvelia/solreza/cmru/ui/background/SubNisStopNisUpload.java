/*
 * Uses the same sub-state 2 and upload-cancel queueing as a cancel request, but returns 5 instead
 * of 6.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class SubNisStopNisUpload implements  NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {
        subState.setState(2);
        // The incoming message id is replaced by the upload-cancel constant when the request is
        // queued.
        s.mNkLNISService.putEventQueue(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_UPLOAD_CANCEL, obj);
        return 5;
    }
}
