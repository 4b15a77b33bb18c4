package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

/**
 * 露出残り枚数
 */
public interface ExposureRemainingUseCase {
    /**
     * 露出残り枚数Get結果コード
     */
    enum ErrorCode {
        /**
         * カメラとの通信を切断した. <br/>
         * カメラとの通信が出来ない.
         */
        FAILED_COMMUNICATION_TO_CAMERA,

        /**
         * カメラの機種が未サポートとなる機能の場合にカメラからリターンされる.
         */
        UNSUPPORTED_ACTION,

        /**
         * システムエラー. <br/>
         * その他予期しない例外が発生.
         */
        SYSTEM_ERROR;
    }

    /**
     * 露出残り枚数Get結果コールバック
     */
    interface ExposureRemainingCallback {

        /**
         *
         * @param remaining 現在の露出残り枚数
         */
        void onRemainingReceived(int remaining);

        /**
         * @param errorCode 結果コード{@link ErrorCode}
         */
        void onError(ErrorCode errorCode);
    }

    /**
     * 露出残り枚数取得。
     */
    void getExposureRemaining(ExposureRemainingCallback callback);
}
