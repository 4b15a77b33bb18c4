/*
 * Bulb shooting control. startShooting reports its outcome through the StartCallback passed with
 * that call. The end of shooting goes to a ShootingCallback registered beforehand with
 * setShootingCallback. isBulbShooting reads the current state synchronously.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

public interface BulbShootingRepository {

    /**
     * バルブ撮影開始実行エラー
     */
    enum StartErrorCode {
        /** ライブビュー開始していません。 */
        NOT_STARTED_LIVE_VIEW,
        /** デバイスが処理中かビジー状態です。 */
        DEVICE_BUSY,
        /** カメラと通信できません。 */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** ピント合わせができない状態です。 */
        OUT_OF_FOCUS,
        /** カメラのストレージに空きがありません。 */
        NOT_ENOUGH_CAMERA_STORAGE,
        /** カメラのストレージが使用できません。 */
        NOT_AVAILABLE_CAMERA_STORAGE,
        /** カメラのストレージに書き込めません。 */
        CAMERA_STORAGE_READ_ONLY,
        /** カメラストアエラー */
        STORE_ERROR,
        /** 既にバルブ撮影中です。 */
        ALREADY_STARTED_BULB,
        /** バルブ撮影に対応していません。 */
        NOT_COMPATIBLE_BULB,
        /** 現在のカメラモードでは絞り値を調整できません。 */
        CAMERA_MODE_NOT_ADJUST_F_NUMBER,
        /** その他のカメラエラー */
        OTHER_CAMERA_ERROR,
        /** 予期せぬエラーが発生しました。 */
        SYSTEM_ERROR,
    }

    /**
     * バルブ撮影終了実行エラー
     */
    enum ShootingErrorCode {
        /** ライブビュー開始していません。 */
        NOT_STARTED_LIVE_VIEW,
        /** カメラと通信できません。 */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** バルブ撮影に対応していません。 */
        NOT_COMPATIBLE_BULB,
        /** 予期せぬエラーが発生しました。 */
        SYSTEM_ERROR,
    }

    /**
     * バルブ撮影開始実行 のコールバック
     */
    interface StartCallback {
        void onSuccess();

        /**
         * Start failures use their own wider enum. Codes such as NOT_STARTED_LIVE_VIEW appear in
         * both enums but are distinct constants, so mapping between them must go by switch or
         * name.
         */
        void onError(StartErrorCode code);
    }

    /**
     * バルブ撮影終了実行 のコールバック
     */
    interface ShootingCallback {
        /**
         * This callback is not passed per call, so it has to be set through setShootingCallback
         * before the end of shooting can be reported. Its errors use the shorter
         * ShootingErrorCode.
         */
        void onSuccess();

        void onError(ShootingErrorCode code);
    }

    /**
     * バルブ撮影終了実行 のコールバックを設定します。
     */
    void setShootingCallback(ShootingCallback shootingCallback);

    /**
     * バルブ撮影を開始します。
     */
    void startShooting(StartCallback cb);

    /**
     * バルブ撮影中か状態を取得します。
     */
    boolean isBulbShooting();
}
