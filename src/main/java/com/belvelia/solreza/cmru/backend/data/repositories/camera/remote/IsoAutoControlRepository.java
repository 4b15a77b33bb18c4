/*
 * Reads the ISO auto control setting asynchronously. Callback receives a Boolean or one of three
 * ErrorCode values.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

public interface IsoAutoControlRepository {

    /**
     * エラーコード
     */
    enum ErrorCode {
        /** カメラとの通信に失敗しました。 */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** この状態では動作しません。 */
        UNSUPPORTED_ACTION,
        /** 予期せぬエラーが発生しました。 */
        SYSTEM_ERROR,
    }

    interface Callback {
        void onSuccess(Boolean isoAutoControl);
        void onError(ErrorCode errorCode);
    }

    void getIsoAutoControl(Callback callback);
}
