/*
 * Handles the upload reply that arrives after a cancel. A success or an already-exists error marks
 * the uploaded file in the image model, then the cancel completion is reported and the state is
 * reset to 0.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.communication.server.NkLServerConnector;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;
import com.belvelia.solreza.cmru.ui.common.NkLImageModel;

class ResNisUploadCancel implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService _this, NkLServiceState _state, int _req_code, Object _data, int _extra) {

        // メイン処理
        NkLNISServiceUploadPhotoToNis nisUploadPhotoToNis = (NkLNISServiceUploadPhotoToNis) _data;
        // The reply is read without a null check, so callers must pass a non-null reply. An
        // already-exists error marks the file in the database, but the message's success value
        // comes only from getIsOk.
        if (nisUploadPhotoToNis.getIsOk() || nisUploadPhotoToNis.getErrorCode() == NkLServerConnector.NklUploadErrorCode.NKL_ERROR_ALREADY_EXIST) {
            NkLImageModel imageModel;
            imageModel = new NkLImageModel();
            imageModel.initializeImageModel(_this);
            imageModel.updateIsNISUpload(NkLImageInfo.NKL_FILE_PATH, _this.mNkLNISService.uploadFileName);
        }
        // 成功でもエラーでも、この後の処理は共通
        _this.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_CANCEL_IMAGE, _this.chgScResOk(nisUploadPhotoToNis.getIsOk()), 0, nisUploadPhotoToNis);
        _state.setState(0);

        return false;
    }

}
