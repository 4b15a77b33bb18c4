package com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection;

import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.WiFiScanAbility;

/**
 * Connects over Wi-Fi, using BLE first to find the camera and configure it.
 */
public interface CameraConnectByWiFiUseCase {

    /**
     * Steps in order: BLE search and authentication, enabling the camera's WLAN, registering the
     * access point, PTP/IP connect, then opening the session.
     */
    enum Progress{
        /** 処理開始 */
        START,

        /** カメラ検索 BLE 開始*/
        FIND_CAMERA_BLE_START,
        /** カメラ検索 BLE 完了 */
        FIND_CAMERA_BLE_END,
        /** GATT接続要求 */
        GATT_CONNECT_REQUEST,
        /** GATT接続完了 */
        GATT_CONNECTED,

        /** LSS認証要求 */
        LSS_AUTHENTICATION_REQUEST,
        /** LSS認証完了 */
        LSS_AUTHENTICATION_COMPLETE,

        /** CHARACTERISTICS接続操作 開始 */
        CHARACTERISTICS_ACCESS_START,
        /** CHARACTERISTICS接続操作 終了 */
        CHARACTERISTICS_ACCESS_END,

        /** CP接続要求解除 開始*/
        DISABLE_CONTROL_POINT_CONNECTION_REQUEST_START,
        /** CP接続要求解除 完了 */
        DISABLE_CONTROL_POINT_CONNECTION_REQUEST_END,

        /** 接続設定状態取得 開始 */
        GET_CONNECTION_CONFIGURATION_START,
        /** 接続設定状態取得 完了 */
        GET_CONNECTION_CONFIGURATION_END,

        /** 接続設定WiFi状態の変更要求 開始 */
        ENABLE_CONNECTION_CONFIGURATION_WIFI_START,
        /** 接続設定WiFi状態の変更要求 完了 */
        ENABLE_CONNECTION_CONFIGURATION_WIFI_END,

        /** Wi-Fi <em>AP情報</em>登録 開始  */
        REGISTER_WIFI_AP_START,
        /** Wi-Fi <em>AP情報</em>登録 完了  */
        REGISTER_WIFI_AP_END,

        /** <em>PTP/IPプロファイル</em>接続操作 開始  */
        WIFI_CONNECT_START,
        /** <em>PTP/IPプロファイル</em>接続操作 完了  */
        WIFI_CONNECT_END,

        /** セッションのオープン86リクエスト送信 開始 */
        OPEN_PTP_SESSION_START,
        /** セッションのオープン86リクエスト受信 終了 */
        OPEN_PTP_SESSION_END,

        /** 処理完了 */
        END,
    }

    /** ★★★★★ Callback 定義 ★★★★★ */
    interface CameraConnectByWiFiCallback{
        /**
         * The state is this use case's own Progress enum, not the one in
         * CameraConnectByBtcUseCase.
         */
        void onProgress(final CameraConnectByWiFiUseCase.Progress state);

        void onSuccess();
        void onError(final CameraConnectByWiFiUseCase.ErrorCode errorCode);
    }

    /**
     * Wi-Fi で接続する
     *
     * @param bleScanAbility Ability
     * @param wifiScanAbility Ability
     * @param callback コールバック I/F
     */
    void connectByWiFi(final BleScanAbility bleScanAbility, final WiFiScanAbility wifiScanAbility, final CameraConnectByWiFiUseCase.CameraConnectByWiFiCallback callback);

    /**
     * Reconnect variant; it takes the same abilities and callback as connectByWiFi.
     */
    void reconnectByWiFi(final BleScanAbility bleScanAbility, final WiFiScanAbility wifiScanAbility, final CameraConnectByWiFiUseCase.CameraConnectByWiFiCallback callback);

    /**
     * Separates failures on the camera side from those on the smart device side, for example
     * COULD_NOT_ENABLED_WIFI_CAMERA versus COULD_NOT_ENABLED_WIFI_SMART_DEVICE.
     */
    enum ErrorCode{
        /** アクティブカメラが見つからない */
        ACTIVE_CAMERA_NOT_FOUND,
        /** ペアリングされていない */
        NO_BONDED,
        /** カメラが見つからない */
        NOT_FOUND_CAMERA,
        /** カメラに登録されていない */
        NOT_REGISTERED_IN_CAMERA,
        /** Bluetooth 接続ができない */
        COULD_NOT_CONNECTED_BY_BLE,
        /** Bluetooth <em>adapter</em> の起動ができない */
        COULD_NOT_ENABLED_BLUETOOTH,
        /** カメラ側の WLAN を有効化ができない */
        COULD_NOT_ENABLED_WIFI_CAMERA,
        /** スマートデバイス側の Wi-Fi を有効化ができない */
        COULD_NOT_ENABLED_WIFI_SMART_DEVICE,
        /** Wi-Fi 接続不可 */
        COULD_NOT_CONNECTED_BY_WIFI,
        /** Bluetooth<em>adapter</em> が起動していない */
        NOT_ENABLED_BLUETOOTH,
        /** スマートデバイス側の Wi-Fi が無効 */
        NOT_ENABLED_WIFI,
        /** キャンセル */
        CANCEL,
        /** SystemError */
        SYSTEM_ERROR,
        /** カメラ側のWi-Fiセキュリティ設定が未対応 */
        CAMERA_WIFI_UNSUPPORTED_SECURITY_SETTING,
        /** カメラ側 Wi-Fi 不可 */
        CAMERA_NOT_WIFI_CAPABILITY,
        /** カメラが起動していない */
        NOT_READY_CAMERA,
        /** アクセスポイントが見つからない */
        COULD_NOT_FOUND_ACCESS_POINT,
        /** アクセスポイントに接続できない */
        COULD_NOT_CONNECTED_TO_ACCESS_POINT,
        /** TCP/IP で接続できない */
        COULD_NOT_CONNECTED_ON_TCP_IP,
    }
}
