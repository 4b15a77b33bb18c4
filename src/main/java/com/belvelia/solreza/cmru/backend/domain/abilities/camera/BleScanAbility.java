package com.belvelia.solreza.cmru.backend.domain.abilities.camera;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibScannerRepository;

/**
 * カメラのBLEを探索するAbility
 */
public interface BleScanAbility {

    /**
     * スキャンするデータのモード
     * @return モード enumで定義
     */
    BleLibScannerRepository.ScanMode getCurrentScanMode();

    /**
     * 通知コールバックの登録処理
     *
     * @param listener リスナー
     */
    void registerListener(Listener listener);

    /**
     * 通知コールバックの解除処理
     *
     * @param listener リスナー
     */
    void unregisterListener(Listener listener);

    /**
     * Generic通知停止処理
     */
    void interruptGenericNotification(Listener listener);

    /**
     * Generic通知再開処理
     */
    void resumeGenericNotification();

    /**
     * BLEスキャン起動処理
     */
    void start(BleLibScannerRepository.ScanMode scanMode) throws InterruptedException;

    /**
     * BLEスキャン停止処理
     */
    void stop();

    /**
     * BLEスキャンコールバック
     */
    interface Listener {

        /**
         * BLEスキャン通知コールバック
         */
        void notify(AdvertiseCameraInfo cameraInfo);

    }

}
