package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.ReceiveResultCallback;

/**
 * バルブ撮影
 */
public interface BulbShootingUseCase {

    /**
     * バルブ撮影開始エラー種別
     */
    enum StartErrorCode {

        /**
         * 未動画記録ライブビュー開始
         */
        NOT_STARTED_LIVE_VIEW,

        /**
         * デバイスがビジー
         */
        DEVICE_BUSY,

        /**
         * カメラとの通信を切断した. <br/>
         * カメラとの通信が出来ない.
         */
        FAILED_COMMUNICATION_TO_CAMERA,

        /**
         * ピントが合ってない
         */
        OUT_OF_FOCUS,

        /**
         * カメラストレージの容量不足
         */
        NOT_ENOUGH_CAMERA_STORAGE,

        /**
         * カメラストレージが使用できない
         */
        NOT_AVAILABLE_CAMERA_STORAGE,

        /**
         * カメラストレージが読み込み専用
         */
        CAMERA_STORAGE_READ_ONLY,

        /**
         * カメラストレージに保存時のエラー発生
         */
        STORE_ERROR,

        /**
         * バルブ撮影が既に開始されている
         */
        ALREADY_STARTED_BULB,

        /**
         * バルブ撮影非対応
         */
        NOT_COMPATIBLE_BULB,

        /**
         * 絞り値を調整できないカメラモード
         */
        CAMERA_MODE_NOT_ADJUST_F_NUMBER,

        /**
         * その他のカメラエラー
         */
        OTHER_CAMERA_ERROR,

        /**
         * 静止画撮影モード以外
         */
        NOT_STILL_SHOOTING_MODE,

        /**
         * システムエラー. <br/>
         * その他予期しない例外が発生.
         */
        SYSTEM_ERROR;
    }

    /**
     * @param errorCallback    エラーコールバック
     * @param finishedCallback 終了コールバック
     * @param receiveCallback  転送状態など受信通知
     */
    void startBulbShooting(BulbShootingErrorCallback errorCallback, BulbShootingFinishedCallback finishedCallback, ReceiveResultCallback receiveCallback);

    /**
     * バルブ開始を問い合わせ、コマンドを送信
     *
     * @param isStart  開始する場合有効
     * @param callback コールバック
     */
    void setBulbShooting(boolean isStart, BulbShootingStartCallback callback);

    /**
     * バルブ撮影開始コールバック
     */
    interface BulbShootingStartCallback {

        /**
         * バルブ撮影開始
         */
        void onStarted();

        /**
         * バルブ撮影開始エラー
         *
         * @param errorCode バルブ撮影開始エラー種別
         */
        void onStartError(StartErrorCode errorCode);
    }

    /**
     * エラー種別
     */
    enum BulbErrorCode {

        /**
         * 未動画記録ライブビュー開始
         */
        NOT_STARTED_LIVE_VIEW,

        /**
         * カメラとの通信を切断した. <br/>
         * カメラとの通信が出来ない.
         */
        FAILED_COMMUNICATION_TO_CAMERA,

        /**
         * 情報転送に失敗
         */
        FAILED_TRANSFER_INFO,

        /**
         * 非対応バルブ動作
         */
        NOT_COMPATIBLE_BULB,

        /**
         * カメラ電源OFF
         */
        POWER_OFF,

        /**
         * システムエラー. <br/>
         * その他予期しない例外が発生.
         */
        SYSTEM_ERROR;

    }

    /**
     * バルブエラーコールバック
     */
    interface BulbShootingErrorCallback {

        /**
         * バルブ撮影失敗通知
         *
         * @param errorCode バルブ撮影のエラー種別
         */
        void onTakeBulbError(BulbErrorCode errorCode);
    }

    /**
     * バルブ撮影終了通知コールバック
     */
    interface BulbShootingFinishedCallback {

        /**
         * バルブ撮影終了通知
         */
        void onFinished();
    }
}
