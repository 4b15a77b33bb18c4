package com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;

/**
 * BLEでのカメラ接続を行う
 */
public interface BleConnectUseCase {
    /**
     * Steps reported through onProgress in connection order, from scan through authentication to
     * characteristics access.
     */
    enum Progress {
        /** スキャン開始 */
        SCAN_START,
        /** カメラ発見 */
        FOUND_CAMERA,
        /** スマートデバイス待受モードに切替完了待ち */
        DEEP_SLEEP_WAIT,
        /** 接続要求 */
        CONNECT_REQUEST,
        /** 接続 */
        CONNECTED,
        /** 認証開始 */
        AUTHENTICATION_START,
        /** 認証終了 */
        AUTHENTICATION_END,
        /** <em>CHARACTERISTICS</em> 切替開始 */
        CHARACTERISTICS_ACCESS_START,
        /** <em>CHARACTERISTICS</em> 切替終了 */
        CHARACTERISTICS_ACCESS_END,
    }

    /**
     * CAMERA_IS_DEEP_SLEEP is separate from NOT_FOUND_CAMERA because the target camera is in deep
     * sleep mode.
     */
    enum ErrorCode {
        /** 接続先の情報が見つからない */
        NOT_FOUND_TARGET_CAMERA_INFO,
        /** カメラが見つからない */
        NOT_FOUND_CAMERA,
        /** カメラに登録されていない */
        NOT_REGISTERED_IN_CAMERA,
        /** 接続コールが明らかに無意味 */
        CANT_CONNECT_CALL,
        /** リトライ回数超過 */
        RETRY_OUT,
        /** キャンセル */
        CANCEL,
        /** SystemError */
        SYSTEM_ERROR,
        /** 対象カメラはディープスリープモード中 */
        CAMERA_IS_DEEP_SLEEP,
    }

    /**
     * Receives zero or more onProgress calls, then ends with onSuccess or onError.
     */
    interface BleConnectCallback {
        void onProgress(final Progress state);

        void onSuccess();

        void onError(final ErrorCode errorCode);
    }

    /**
     * BLE で接続を行う
     *
     * @param bleScanAbility Ability
     * @param advertiseCameraInfo 対象のカメラ情報
     * @param bleConnectCallback コールバック
     */
    void connectByBle(final BleScanAbility bleScanAbility, final AdvertiseCameraInfo advertiseCameraInfo, final BleConnectCallback bleConnectCallback);

    /**
     * カメラ検索と再接続のシーケンスを一括で行う
     * 定義されている再接続処理の回数分、失敗時はリトライする
     *
     * @param bleScanAbility Ability
     * @param bleConnectCallback コールバック
     */
    void reconnect(final BleScanAbility bleScanAbility, final BleConnectCallback bleConnectCallback);

    /**
     * カメラ検索とBLE接続を一括で行う
     * 定義されている接続処理の回数分、失敗時はリトライする
     *
     * @param bleScanAbility Ability
     * @param bleConnectCallback コールバック
     */
    void scanAndConnect(final BleScanAbility bleScanAbility, final BleConnectCallback bleConnectCallback);

    /**
     * カメラ重複防止フロートＵＩ自動起動用の再接続リトライ処理（ワンショット処理用）
     *
     * @param bleScanAbility Ability
     * @param advertiseCameraInfo 対象のカメラ情報
     * @param bleConnectCallback コールバック
     */
    void reconnectByBle(final BleScanAbility bleScanAbility, final AdvertiseCameraInfo advertiseCameraInfo, final BleConnectCallback bleConnectCallback);

    /**
     * カメラ接続先切り替え時にリトライなしで1回だけ、引数のカメラ接続情報を使用してBLE接続を行う
     *
     * @param cameraName カメラ名
     * @param bleScanAbility Ability
     * @param bleConnectCallback コールバック
     */
    void connectByCameraName(final String cameraName, final BleScanAbility bleScanAbility, final BleConnectCallback bleConnectCallback);

    /**
     * 接続中にキャンセルするためのコマンド
     */
    void cancelConnect();
}
