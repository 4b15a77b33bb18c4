/*
 * Reads the HDR mode asynchronously. Callback receives either a ResultCode or an ErrorCode.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

public interface HdrModeRepository {

    /**
     * エラーコード
     */
    enum ErrorCode {
        /** カメラとの通信に失敗しました。 */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** この状態では動作しません。 */
        NOT_SUPPORT_ACTION,
        /** 予期せぬエラーが発生しました。 */
        SYSTEM_ERROR,
    }

    /**
     * UNKNOWN is a success value delivered through onSuccess, not an error.
     */
    enum ResultCode {
        UNKNOWN,
        OFF,
        ON
    }

    interface Callback {
        void onSuccess(ResultCode resultCode);
        void onError(ErrorCode errorCode);
    }

    void getHdrMode(Callback callback);
}
