/*
 * Asks whether bulb shooting has an action. The answer comes back through HasActionCallback, and a
 * failure carries one of two ErrorCode values.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

public interface BulbShootingHasActionRepository {

    /**
     * 実行エラー
     */
    enum ErrorCode {
        /** カメラと通信できません。 */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** 予期せぬエラーが発生しました。 */
        SYSTEM_ERROR,
    }

    /**
     * 取得結果の成功・失敗を得るコールバック
     */
    interface HasActionCallback {
        /**
         * hasAction is a boxed Boolean, so allow for null before unboxing it.
         */
        void onSuccess(Boolean hasAction);

        void onError(ErrorCode code);
    }

    /**
     * バルブ撮影のアクション有無を取得します。
     */
    void getHasAction(HasActionCallback cb);
}
