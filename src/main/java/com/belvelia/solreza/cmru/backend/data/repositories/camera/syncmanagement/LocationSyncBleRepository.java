/*
 * Declares location sync to the camera over BLE. syncLocation's boolean only says whether the call
 * could be made; the result arrives through onSuccess or onError, with each error naming the BLE
 * step that failed, or CANCEL.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement;

import android.location.Location;

/**
 * 位置情報同期　(BLE用)
 */
public interface LocationSyncBleRepository {
    enum ErrorCode {
        BLE_CONNECT_ERROR,
        BLE_CONNECTION_GET_ERROR,
        BLE_CHARACTERISTICS_ERROR,
        BLE_WRITE_ERROR,
        CANCEL,
    }

    interface LocationSyncBleCallback {
        void onSuccess();
        void onError(final LocationSyncBleRepository.ErrorCode errorCode);
    }

    /**
     * カメラに対して位置情報同期を行う
     * @param location 現在地
     * @param locationSyncBleCallback コールバック
     * @return 関数コールに成功した場合 true を返し、呼び出しに失敗する場合は false を返す。
     */
    boolean syncLocation(final Location location, final LocationSyncBleCallback locationSyncBleCallback);

    void registerCallback(final LocationSyncBleCallback locationSyncBleCallback);
}
