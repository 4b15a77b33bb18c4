/*
 * Decides what follows a transfer request that arrives during an upload, returning 0 for a manual
 * transfer, 2 for an auto transfer and 1 for anything else. Every non-null message also sends an
 * upload-cancel request.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

import java.util.List;

class ReqNisCancelForTransfer implements  NkLMainServiceEventProc{

    @Override
    public int proc(LSBackgroundService service, NkLServiceState mainState, NkLServiceState state, NkLServiceState autotransferState, NkLServiceState nisState, int baseevent, Message msg, Object info) {
        int actionret = 0;
        // A null msg sends nothing and returns 0.
        if(null!=msg){
            if( LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_START_MANUAL_TRANSFER == msg.arg1){
                // A manual transfer with null info still returns 0 and cancels, but leaves the
                // manual transfer list unchanged.
                if( null!=info){
                    service.mNkLPTPService.setManualTransferList((List) info, 0);
                }
            }
            else if( LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_START_AUTO_TRANSFER == msg.arg1){
                actionret = 2;
            }
            else {
                actionret = 1;
            }
            service.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_UPLOAD_CANCEL, 0, 0, 0);
        }

        return actionret;
    }
}
