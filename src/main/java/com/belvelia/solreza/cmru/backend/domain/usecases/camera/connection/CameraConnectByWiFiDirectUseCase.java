package com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection;

/**
 * WiFi Direct 接続を行う
 */
public interface CameraConnectByWiFiDirectUseCase {
    /**
     * Wi-Fi Direct skips the BLE steps and starts from the connection configuration.
     */
    enum Progress {
        /** 処理開始 */
        START,
        /** 接続設定取得 開始 */
        GET_CONNECTION_CONFIGURATION_START,
        /** 接続設定取得 完了 */
        GET_CONNECTION_CONFIGURATION_END,
        /** <em>PTP/IPプロファイル</em>接続操作 開始*/
        WIFI_CONNECT_START,
        /** <em>PTP/IPプロファイル</em>接続操作 完了 */
        WIFI_CONNECT_END,
        /** セッションのオープン86リクエスト送信 開始 */
        OPEN_PTP_SESSION_START,
        /** セッションのオープン86リクエスト受信 終了 */
        OPEN_PTP_SESSION_END,
        /** 処理完了 */
        END,
    }

    /**
     * ALREADY_CONNECTED_BY_BTC is reported when a Bluetooth Classic connection is already active.
     */
    enum ErrorCode {
        /** アクティブカメラが見つからない */
        ACTIVE_CAMERA_NOT_FOUND,
        /** Wi-Fi AP 未接続 */
        NOT_CONNECTED_WIFI_AP,
        /** Wi-Fi 接続不可 */
        COULD_NOT_CONNECTED_BY_WIFI,
        /** 接続端末情報取得失敗 */
        COULD_NOT_GET_DEVICE_INFO,
        /** 接続端末がアクティブカメラではない */
        CONNECTED_DEVICE_IS_NOT_ACTIVE_CAMERA,
        /** 接続端末がLSS非対応 */
        CONNECTED_DEVICE_IS_NOT_SUPPORTED_LSS,
        /** キャンセル */
        CANCEL,
        /** カメラとの通信失敗 */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** 既にBluetooth Class通信で接続中 */
        ALREADY_CONNECTED_BY_BTC,
        /** SystemError */
        SYSTEM_ERROR,
    }

    /**
     * Receives progress steps, then ends with onSuccess or onError.
     */
    interface CameraConnectByWiFiDirectCallback {
        void onProgress(final Progress state);
        void onSuccess();
        void onError(final ErrorCode errorCode);
    }

    /**
     * Wi-Fi Direct で接続する
     * @param callback コールバック IF
     */
    void connectByWiFiDirect(final CameraConnectByWiFiDirectUseCase.CameraConnectByWiFiDirectCallback callback);

    /**
     * UseCase接続確認
     *
     * @return 接続状態
     */
    boolean isConnected();
}
