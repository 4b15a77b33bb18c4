package com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection;

import android.bluetooth.BluetoothSocket;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraBtcCooperationModeSettingRepository;

/**
 * Connects over Bluetooth Classic and changes the camera's cooperation mode.
 */
public interface CameraBtcCooperationModeSettingUseCase {
    /**
     * Error codes include PTP-style responses such as SESSION_NOT_OPEN and INVALID_TRANSACTION_ID,
     * as well as Bluetooth setup failures.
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
        /** セッションが開始されていない */
        SESSION_NOT_OPEN,
        /** トランザクションID不正 */
        INVALID_TRANSACTION_ID,
        /** カメラがサポートしていないパラメータ */
        PARAMETER_NOT_SUPPORTED,
        /** アクセスが禁止されている */
        ACCESS_DENIED,
        /** カメラとの通信失敗 */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** タイムアウト */
        TIMEOUT,
        /** サポートしていない操作 */
        UNSUPPORTED_ACTION,
        /** カメラ側でエラーが発生 */
        CAMERA_ERROR,
        /** SystemError */
        SYSTEM_ERROR,
    }

    /**
     * Receives progress steps, then ends with onSuccess or onError.
     */
    interface CameraBtcCooperationModeCallback {
        void onProgress(final Progress progress);
        void onSuccess();
        void onError(final ErrorCode errorCode);
    }

    /**
     * The BLE and BTC steps sit inside CONNECT_START and CONNECT_END; the mode-change steps are
     * reported separately.
     */
    enum Progress {
        /** 接続 / 連携モード変更 開始 */
        CONNECT_START,

        /** BLE 接続 開始 */
        BLE_CONNECT_START,
        /** BLE 接続 完了 */
        BLE_CONNECT_END,

        /** Bluetooth Class 開始 */
        BTC_CONNECT_START,
        /** Bluetooth Class 完了 */
        BTC_CONNECT_END,

        /** 接続 / 連携モード変更 終了 */
        CONNECT_END,

        /** カメラ側連協モード変更 開始 */
        CAMERA_BTC_COOPERATION_MODE_CAHANGE_START,
        /** カメラ側連携モード変更 終了 */
        CAMERA_BTC_COOPERATION_MODE_CAHANGE_END,
    }

    /**
     * ローカルで保持した Bluetooth Socket 情報で接続する
     * カメラ <em>CacheStatus</em> が <strong>Inactive</strong> の場合のみ接続が可能とする
     * @param cooperationMode 連携モード
     * @param socket Bluetooth Socket
     * @param cameraBtcCooperationModeCallback コールバック
     */
    void connectByBtcSocket(
            final CameraBtcCooperationModeSettingRepository.CameraBtcCooperationMode cooperationMode,
            final BluetoothSocket socket,
            final CameraBtcCooperationModeCallback cameraBtcCooperationModeCallback);

    /**
     * アクションカメラ接続
     *
     * @param cooperationMode 連携モード
     * @param advertiseCameraInfo 対象のカメラ情報
     * @param cameraBtcCooperationModeCallback コールバック
     */
    void connectByBtc(
            final CameraBtcCooperationModeSettingRepository.CameraBtcCooperationMode cooperationMode,
            final AdvertiseCameraInfo advertiseCameraInfo,
            final CameraBtcCooperationModeCallback cameraBtcCooperationModeCallback);

    /**
     * 繋がっているカメラ側の連携モードを変更する
     *
     * @param cooperationMode 連携モード
     * @param callback コールバック
     */
    void changeCooperationMode(
            final CameraBtcCooperationModeSettingRepository.CameraBtcCooperationMode cooperationMode,
            final CameraBtcCooperationModeCallback callback);

    /**
     * 処理のキャンセル
     */
    void cancel();

}
