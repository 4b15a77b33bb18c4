/*
 * Declares an asynchronous check of whether the camera supports bulb shooting. queryHasBulbAction
 * answers through BulbHasActionCallback: onResult carries the answer, and onError carries one of
 * three ErrorCode reasons.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

public interface BulbShootingHasActionUseCase {
    enum ErrorCode {

        /**
         * カメラとの通信を切断した. <br/>
         * カメラとの通信が出来ない.
         */
        FAILED_COMMUNICATION_TO_CAMERA,

        /**
         * システムエラー. <br/>
         * その他予期しない例外が発生.
         */
        SYSTEM_ERROR,

        /**
         * カメラが未サポート. <br/>
         */
        NOT_SUPPORT_ACTION;
    }

    interface BulbHasActionCallback {
        void onResult(Boolean result);

        void onError(ErrorCode errorCode);
    }

    /**
     * バルブ撮影可能判定
     *
     * @param callback 実行結果
     */
    void queryHasBulbAction(BulbHasActionCallback callback);
}
