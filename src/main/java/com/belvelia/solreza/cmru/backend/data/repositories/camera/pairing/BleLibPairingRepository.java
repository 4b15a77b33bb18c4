package com.belvelia.solreza.cmru.backend.data.repositories.camera.pairing;

/**
 * デバイスのペアリングを行う Repository です。
 */
public interface BleLibPairingRepository {

    /**
     * Failure reasons passed to PairingCallback.onError; CANCEL is the outcome of cancelPairing
     * rather than a fault.
     */
    enum ErrorCode {
        /** 不正な BLE デバイス アドレス */
        ILLEGAL_BLE_ADDRESS,

        /** connect API の失敗 */
        CONNECT_CALL_ERROR,

        /** Read/Write のエラー */
        READ_WRITE_ERROR,

        /** タイムアウト */
        TIMEOUT_ERROR,

        /** キャンセル */
        CANCEL,
    }

    /**
     * Pairing steps in the order they are declared; the device-name and current-time steps apply
     * only when startPairing asks for them.
     */
    enum Progress {
        /** 接続要求 */
        CONNECT_REQUEST,
        /** Connect成功 */
        CONNECTED,
        /** 認証 : 開始 */
        AUTHENTICATION_START,
        /** 認証 : 終了 */
        AUTHENTICATION_END,
        /** クライアントデバイス名 : 開始 */
        CLIENT_DEVICE_NAME_START,
        /** クライアントデバイス名 : 終了 */
        CLIENT_DEVICE_NAME_END,
        /** サーバーデバイス名 : 開始 */
        SERVER_DEVICE_NAME_START,
        /** サーバーデバイス名 : 終了 */
        SERVER_DEVICE_NAME_END,
        /** カレントタイム : 開始 */
        CURRENT_TIME_START,
        /** カレントタイム : 終了 */
        CURRENT_TIME_END,
        /** ペアリング完了 */
        COMPLETE,
    }

    interface PairingCallback {

        /**
         * The three isComplete flags report which parts of the exchange finished, so a caller can
         * see a partial result.
         */
        void onComplete(boolean dummy,
                        String serverModelName,
                        String serialNo,
                        String bleAddress,
                        boolean isCompletePassKeyData,
                        boolean isCompleteClientDeviceNameData,
                        boolean isCompleteServerDeviceNameData);

        void onError(ErrorCode code);

        void onProgress(Progress step);
    }

    void cancelPairing();

    /**
     * isPaired, doDeviceNameRegistering and doCurrentTimeSetting choose which steps run; the
     * result arrives through the callback.
     */
    void startPairing(String deviceBleAddress,
                      boolean isPaired,
                      boolean doDeviceNameRegistering,
                      boolean doCurrentTimeSetting,
                      PairingCallback callback);
}
