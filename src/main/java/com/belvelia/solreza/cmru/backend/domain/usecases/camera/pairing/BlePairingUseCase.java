package com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing;

import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;

/**
 * BLEペアリングユースケース
 */
public interface BlePairingUseCase {

    /**
     * Pairing steps reported through onProgress. They run from PAIRING_START through the START and
     * END pairs for authentication, client name, server name and current time, and then COMPLETE.
     * UNDEFINED is declared alongside these steps.
     */
    enum Progress {

        /**
         * ペアリングを開始した
         */
        PAIRING_START,

        /**
         * カメラがDeep Sleepからの復帰を待っている状態
         */
        DEEP_SLEEP_WAIT,

        /**
         * BLEの接続要求を送った
         */
        CONNECT_REQUEST,

        /**
         * 接続を受け付けた
         */
        CONNECTED,

        /**
         * LSS認証開始
         */
        AUTHENTICATION_START,

        /**
         * LSS認証完了
         */
        AUTHENTICATION_END,

        /**
         * BLEクライアントデバイス名更新開始
         */
        CLIENT_DEVICE_NAME_START,

        /**
         * BLEクライアントデバイス名更新完了
         */
        CLIENT_DEVICE_NAME_END,

        /**
         * BLEサーバーデバイス名公開開始
         */
        SERVER_DEVICE_NAME_START,

        /**
         * BLEサーバーデバイス名公開完了
         */
        SERVER_DEVICE_NAME_END,

        /**
         * BLE日時更新開始
         */
        CURRENT_TIME_START,

        /**
         * BLE日時更新完了
         */
        CURRENT_TIME_END,

        /**
         * 完了
         */
        COMPLETE,

        /**
         * 未定義
         */
        UNDEFINED
    }

    /**
     * Failure reasons for a BLE pairing attempt. CANCEL is reported after cancelPairing is called.
     * RETRY_OUT means the attempts ran out. CANT_CONNECT_CALL means pairing was started at a
     * moment when communication was not possible.
     */
    enum ErrorCode {

        /**
         * キャンセル
         */
        CANCEL,

        /**
         * 通信が出来ないタイミングで呼び出し
         */
        CANT_CONNECT_CALL,

        /**
         * 最大リトライアウト
         */
        RETRY_OUT,

        /**
         * 対象となるカメラがない
         */
        CAMERA_NOT_FOUND,

        /**
         * システムエラー
         */
        SYSTEM_ERROR

    }

    /**
     * Base callback shared by both start methods. A single call can produce any number of
     * onProgress events, and a failure is reported through onError.
     */
    public interface BlePairingProgressCallback {
        /**
         * 進捗通知
         *
         * @param event 進捗状態({@link Progress })
         */
        void onProgress(Progress event);

        /**
         * エラー通知
         *
         * @param errorCode エラーコード({@link ErrorCode})
         */
        void onError(ErrorCode errorCode);
    }

    /**
     * Callback used by startPairing. In addition to progress and errors, onPairingComplete is
     * reported.
     */
    public interface BlePairingCompletionCallback extends BlePairingProgressCallback {
        /**
         * ペアリング完了。
         */
        void onPairingComplete();
    }

    /**
     * Callback used by startPairingWithDeviceName. Instead of a completion call, it reports the
     * camera information received during pairing.
     */
    public interface BlePairingResultCallback extends BlePairingProgressCallback {
        /**
         * カメラ情報の受信通知。
         *
         * @param isNewPairing        新しくペアリングするときtrue
         * @param cameraId            通信したカメラのcameraId
         * @param cameraDeviceName    カメラのデバイス名
         * @param cameraNickNameName  カメラニックネーム名
         * @param isBulkDownload      一括自動ダウンロードフラグ
         * @param isAutoTransfer      自動転送フラグ
         * @param isRegistered        登録済みフラグ
         */
        void onCameraInfoReceived(
                boolean isNewPairing,
                String cameraId,
                String cameraDeviceName,
                String cameraNickNameName,
                boolean isBulkDownload,
                boolean isAutoTransfer,
                boolean isRegistered);
    }

    /**
     * ペアリング開始
     *
     * @param cameraId          カメラ固有識別子
     * @param hasLssKey         LSSがスキャンされたときtrue
     * @param isFactoryClear    初期化初回接続かどうか
     * @param androidDeviceName 接続を行うときに送信するデバイス名
     * @param scanAbility       BLE通信用のスキャンAbility
     * @param callback          ペアリング完了を通知するコールバック
     */
    void startPairingWithDeviceName(String cameraId, boolean hasLssKey, boolean isFactoryClear, String androidDeviceName, BleScanAbility scanAbility, BlePairingResultCallback callback);

    /**
     * ペアリング開始
     *
     * @param advertisedCameraId カメラ固有識別子(Advertise)
     * @param scanAbility        BLE通信用のスキャンAbility
     * @param callback           ペアリング完了を通知するコールバック
     */
    void startPairing(String advertisedCameraId, BleScanAbility scanAbility, BlePairingCompletionCallback callback);

    /**
     * ペアリングキャンセル
     */
    void cancelPairing();
}
