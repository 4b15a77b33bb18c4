/*
 * Declares a single pairing flow that covers both BLE and BTC (classic Bluetooth) for one camera.
 * startPairing takes the selected camera id, one scan ability per transport and a
 * CameraPairingCallback, so every step and failure of both transports reaches the caller through
 * that one callback. The Progress and ErrorCode constants merge the separate BLE and BTC pairing
 * vocabularies, and prefixes show which transport a value belongs to. cancelPairing takes no
 * argument, so it acts on whatever pairing the implementation currently runs.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing;

import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BtcScanAbility;

/**
 * カメラペアリングユースケース
 */
public interface CameraPairingUseCase {

    /**
     * BLE_ constants match BlePairingUseCase.Progress with a prefix added (DEEP_SLEEP_WAIT becomes
     * BLE_DEEP_SLEEP_WAIT, COMPLETE becomes BLE_COMPLETE). BTC_SEARCH_START, BTC_BOND_START and
     * BTC_COMPLETE match BtcPairingUseCase.Progress, and BLE2ND_ constants belong to a second BLE
     * round. BTC_COMPLETE is declared after the BLE2ND_ group, so declaration order does not group
     * constants by prefix. Inserting a constant shifts the ordinal of every later one.
     */
    enum Progress {

        /**
         * ペアリングを開始した
         */
        PAIRING_START,

        /**
         * カメラがDeep Sleepからの復帰を待っている状態
         */
        BLE_DEEP_SLEEP_WAIT,

        /**
         * BLEの接続要求を送った
         */
        BLE_CONNECT_REQUEST,

        /**
         * 接続を受け付けた
         */
        BLE_CONNECTED,

        /**
         * LSS認証開始
         */
        BLE_LSS_AUTHENTICATION_START,

        /**
         * LSS認証完了
         */
        BLE_LSS_AUTHENTICATION_END,

        /**
         * BLEクライアントデバイス名更新開始
         */
        BLE_CLIENT_DEVICE_NAME_START,

        /**
         * BLEクライアントデバイス名更新完了
         */
        BLE_CLIENT_DEVICE_NAME_END,

        /**
         * BLEサーバーデバイス名公開開始
         */
        BLE_SERVER_DEVICE_NAME_START,

        /**
         * BLEサーバーデバイス名公開完了
         */
        BLE_SERVER_DEVICE_NAME_END,

        /**
         * BLE日時更新開始
         */
        BLE_CURRENT_TIME_START,

        /**
         * BLE日時更新完了
         */
        BLE_CURRENT_TIME_END,

        /**
         * BLE完了
         */
        BLE_COMPLETE,

        /**
         * ペアリングBTC検索を開始した
         */
        BTC_SEARCH_START,

        /**
         * BTCのペアリング登録を開始した
         */
        BTC_BOND_START,

        /**
         * BLE2周目でのカメラBLE検索開始
         */
        BLE2ND_FIND_CAMERA_BLE_START,

        /**
         * BLE2周目でのカメラBLE検索完了
         */
        BLE2ND_FIND_CAMERA_BLE_END,

        /**
         * BLE2周目でのGATT接続開始
         */
        BLE2ND_GATT_CONNECT_REQUEST,

        /**
         * BLE2周目でのGATT接続完了
         */
        BLE2ND_GATT_CONNECTED,

        /**
         * BLE2周目でのLSS認証開始
         */
        BLE2ND_LSS_AUTHENTICATION_REQUEST,

        /**
         * BLE2周目でのLSS認証完了
         */
        BLE2ND_LSS_AUTHENTICATION_COMPLETE,

        /**
         * BLE2周目でのキャラクタリスティクスアクセス開始
         */
        BLE2ND_CHARACTERISTICS_ACCESS_START,

        /**
         * BLE2周目でのキャラクタリスティクスアクセス完了
         */
        BLE2ND_CHARACTERISTICS_ACCESS_END,

        /**
         * ペアリングBTCが完了した
         */
        BTC_COMPLETE,

        /**
         * 未定義
         */
        UNDEFINED
    }


    /**
     * Merges BlePairingUseCase.ErrorCode and BtcPairingUseCase.ErrorCode. CAMERA_NOT_FOUND from
     * each becomes BLE_NOT_FOUND or BTC_NOT_FOUND, and RETRY_OUT becomes BLE_RETRY_OUT. CANCEL and
     * SYSTEM_ERROR appear once for both transports, so those two values do not tell the caller
     * which transport failed.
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
         * BLEのリトライアウト
         */
        BLE_RETRY_OUT,

        /**
         * 対象となるカメラがない(BLE)
         */
        BLE_NOT_FOUND,

        /**
         * 対象となるカメラがない(BTC)
         */
        BTC_NOT_FOUND,

        /**
         * ボンディングができなかった
         */
        COULD_NOT_BOND,

        /**
         * システムエラー
         */
        SYSTEM_ERROR
    }

    /**
     * onProgress receives the merged Progress values. onResult carries only the isErrorReport flag
     * and no code, so the reason for a failure reaches the caller as an ErrorCode through onError.
     */
    public interface CameraPairingCallback {

        /**
         * 進捗通知
         *
         * @param event 進捗状態({@link CameraPairingUseCase.Progress})
         */
        void onProgress(CameraPairingUseCase.Progress event);

        /**
         * 結果通知
         */
        void onResult(boolean isErrorReport);

        /**
         * エラー通知
         *
         * @param errorCode エラーコード({@link ErrorCode})
         */
        void onError(ErrorCode errorCode);
    }

    /**
     * ペアリング開始
     *
     * @param selectedCameraId       カメラ固有識別子
     * @param bleScanAbility         BLE通信用のスキャンAbility
     * @param btcScanAbility         BTC通信用のスキャンAbility
     * @param cameraPairingCallback  ペアリング結果を通知するコールバック
     */
    void startPairing(
            String selectedCameraId,
            BleScanAbility bleScanAbility,
            BtcScanAbility btcScanAbility,
            CameraPairingCallback cameraPairingCallback);

    /**
     * ペアリングキャンセル
     */
    void cancelPairing();
}
