package com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection;

import android.bluetooth.BluetoothSocket;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.listeners.CameraStateListener;

/**
 * Bluetooth Class によるカメラ接続を行う
 */
public interface CameraConnectByBtcUseCase {

    /**
     * ALREADY_CONNECTED_BY_WIFI is reported when a Wi-Fi connection is already up, matching
     * ALREADY_CONNECTED_BY_BTC in the Wi-Fi Direct use case.
     */
    enum ErrorCode {
        /** アクティブカメラが見つからない */
        ACTIVE_CAMERA_NOT_FOUND,
        /** ペアリングされていない */
        NO_BONDED,
        /** Cancel */
        CANCEL,
        /** カメラが見つからない */
        NOT_FOUND_CAMERA,
        /** カメラに登録されていない */
        NOT_REGISTERED_IN_CAMERA,
        /** Bluetooth 接続ができない */
        COULD_NOT_CONNECTED_BY_BLE,
        /** Bluetooth <em>adapter</em> が起動していない */
        NOT_ENABLED_BLUETOOTH,
        /** Bluetooth <em>adapter</em> の起動ができない */
        COULD_NOT_ENABLED_BLUETOOTH,
        /** Bluetooth Class 通信ができない */
        COULD_NOT_CONNECTED_BY_BTC,
        /** WiFi との接続済み */
        ALREADY_CONNECTED_BY_WIFI,
        /** カメラが起動していない */
        NOT_READY_CAMERA,
        /** 未サポート */
        UNSUPPORTED,
        /** SystemError */
        SYSTEM_ERROR,
    }

    /**
     * Steps in the order the BTC connection runs: BLE search, GATT, LSS authentication,
     * characteristics, power check, BT configuration, BTC connect, then opening the PTP session.
     */
    enum Progress {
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

        /** 給電開始確認 開始 */
        CONFIRM_POWER_CONTROL_START,
        /** 給電開始確認 終了（給電許可応答受信時） */
        CONFIRM_POWER_CONTROL_END,

        /** 接続設定BT状態の変更要求 開始 */
        ENABLE_CONNECTION_CONFIGURATION_BLUETOOTH_START,
        /** 接続設定BT状態の変更要求 完了 */
        ENABLE_CONNECTION_CONFIGURATION_BLUETOOTH_END,

        /** BTC接続操作 開始  */
        BTC_CONNECT_START,
        /** BTC接続操作 終了  */
        BTC_CONNECT_END,

        /** セッションのオープン86リクエスト送信 開始 */
        OPEN_PTP_SESSION_START,
        /** セッションのオープン86リクエスト受信 終了 */
        OPEN_PTP_SESSION_END,

        /** 処理完了 */
        END,
    }

    /** ★★★★★ Callback 定義 ★★★★★ */
    interface CameraConnectByBtcCallback {
        /**
         * Called for each Progress step as the connection sequence advances.
         */
        void onProgress(final Progress progress);

        void onSuccess();

        void onError(final ErrorCode errorCode);
    }

    /**
     * ローカルで保持した Bluetooth Socket 情報で接続する
     * カメラ <em>CacheStatus</em> が <strong>Inactive</strong> の場合のみ接続が可能とする
     *
     * @param socket Bluetooth Socket
     * @param cameraBtcCooperationModeCallback コールバック IF
     */
    void connectBySocket(
            final BluetoothSocket socket,
            final CameraConnectByBtcCallback cameraBtcCooperationModeCallback
    );

    /**
     * アクションカメラ接続
     *
     * @param bleScanAbility Ability
     * @param advertiseCameraInfo 対象のカメラ情報
     * @param cameraBtcCooperationModeCallback コールバック
     */
    void connectByBle(
            final BleScanAbility bleScanAbility,
            final AdvertiseCameraInfo advertiseCameraInfo,
            final CameraConnectByBtcCallback cameraBtcCooperationModeCallback
    );

    /**
     * 処理実行からBTCブロードキャスト検知
     *
     * @param bleScanAbility Ability
     * @param cameraBtcCooperationModeCallback コールバック
     */
    void connectByScan(
            final BleScanAbility bleScanAbility,
            final CameraConnectByBtcCallback cameraBtcCooperationModeCallback
    );

    /**
     * カメラ重複防止フロートＵＩ自動起動用の再接続処理
     *
     * @param bleScanAbility Ability
     * @param advertiseCameraInfo 対象のカメラ情報
     * @param cameraConnectByBtcCallback コールバック
     */
    void reconnectByBle(BleScanAbility bleScanAbility, AdvertiseCameraInfo advertiseCameraInfo, final CameraConnectByBtcCallback cameraConnectByBtcCallback);

    /**
     * カメラ検索と再接続の一括実行
     *
     * @param bleScanAbility Ability
     * @param cameraBtcCooperationModeCallback コールバック
     */
    void reconnect(final BleScanAbility bleScanAbility, final CameraConnectByBtcCallback cameraBtcCooperationModeCallback);

    /**
     * カメラ状態のコールバック登録処理
     *
     * @param cameraStateListener コールバック
     */
    void registerListener(final CameraStateListener cameraStateListener);
}
