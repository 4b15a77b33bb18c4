/*
 * Moves the sub state to 3 and the NIS state to 1. It then queues an NIS upload-image request on
 * the NIS service, passing the request object through unchanged, and returns 0.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class ReqSubNisUploadImage implements NkLMainServiceEventSubProc {
    @Override
    public int proc(LSBackgroundService self, NkLServiceState subStatus, NkLServiceState nisStatus, int what, Message message, Object object) {
        subStatus.setState(3);
        nisStatus.setState(1);
        //NISサービスイベントに振り分ける
        self.mNkLNISService.putEventQueue(LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_UPLOAD_IMAGE, object);
        return 0;
    }
}
