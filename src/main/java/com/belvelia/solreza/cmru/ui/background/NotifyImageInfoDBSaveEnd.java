/*
 * Handles the image-info save notice in auto image end-wait (state 10) by passing to the parent's
 * end-wait handling a new Integer. That payload is mManualTransferGetImageRet when
 * mIsManualTransferGetImageResponse is true and mIsManualTransferImageInfoDBNotify is not,
 * otherwise 1; the incoming data is ignored.
 */
package com.belvelia.solreza.cmru.ui.background;

class NotifyImageInfoDBSaveEnd extends ResGetAutoTransferImgaeEnd
        implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService bgsvr, NkLServiceState state,
                        int event, Object data, int msgID) {
        Object objData = null;
        if(true == bgsvr.mNkLPTPService.mIsManualTransferGetImageResponse && true != bgsvr.mNkLPTPService.mIsManualTransferImageInfoDBNotify) {
            objData = new Integer(bgsvr.mNkLPTPService.mManualTransferGetImageRet);
        }
        else {
            objData = new Integer(1);
        }

        return super.proc(bgsvr, state, event, objData, msgID);
    }
}
