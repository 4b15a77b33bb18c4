/*
 * Answers a NIS busy event by posting an image-upload-complete message with arg1 set to 1. Its
 * result object reports success with no error code, and the handler returns false.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.communication.server.NkLServerConnector;

class ReturnNisBusy implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int message, Object data, int requestCode) {
        NkLNISServiceUploadPhotoToNis Reslo = new NkLNISServiceUploadPhotoToNis();
        Reslo.setIsOk(true);
        Reslo.setErrorCode(NkLServerConnector.NklUploadErrorCode.NKL_ERROR_NONE);
        service.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_UPLOAD_IMAGE, 1, 0, Reslo);
        return false;
    }
}
