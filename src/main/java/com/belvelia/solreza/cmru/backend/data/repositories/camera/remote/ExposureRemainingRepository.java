package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

/**
 * 撮影可能残枚数を管理するRepositoryインターフェースです。
 */
public interface ExposureRemainingRepository {

    /**
     * エラーコード
     */
    enum ErrorCode {
        /** カメラとの通信に失敗しました */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** サポートしていない動作です */
        UNSUPPORTED_ACTION,
        /** 予期せぬエラーが発生しました */
        SYSTEM_ERROR
    }

    /**
     * 撮影可能残枚数 取得のコールバック
     */
    interface Callback {
        /**
         * 撮影可能残枚数の取得に成功された際のコールバック
         * @param exposureRemaining 取得した撮影可能残枚数
         */
        void onSuccess(int exposureRemaining);

        /**
         * 撮影可能残枚数の取得に失敗された際のコールバック
         * @param code エラーコード
         */
        void onError(ErrorCode code);
    }

    /**
     * 撮影可能残枚数を取得します。
     * @param callback コールバック
     */
    void getExposureRemaining(Callback callback);
}
