/*
 * Declares a callback-based setter that turns a camera's BTC cooperation mode on or off; the
 * callback gets either onSuccess or onError with one of nine failure codes, ranging from session
 * and transaction problems to timeouts and camera or system errors.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection;

public interface CameraBtcCooperationModeSettingRepository {

    void setCooperationMode(CameraBtcCooperationMode cooperationMode, CooperationModeCallback callback);

    enum ChangeBtcCooperationModeErrorCode {
        SESSION_NOT_OPEN,
        INVALID_TRANSACTION_ID,
        PARAMETER_NOT_SUPPORTED,
        ACCESS_DENIED,
        FAILED_COMMUNICATION_TO_CAMERA,
        TIMEOUT,
        UNSUPPORTED_ACTION,
        CAMERA_ERROR,
        SYSTEM_ERROR
    }

    enum CameraBtcCooperationMode {
        DISABLE,
        ENABLE
    }

    interface CooperationModeCallback {
        void onError(ChangeBtcCooperationModeErrorCode changeBtcCooperationModeErrorCode);

        void onSuccess();
    }

}
