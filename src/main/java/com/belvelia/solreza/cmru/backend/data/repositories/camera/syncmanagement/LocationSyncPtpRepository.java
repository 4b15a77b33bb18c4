package com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement;

import android.location.Location;

/**
 * 位置情報同期 (WiFi・Bluetooth共通)
 */
public interface LocationSyncPtpRepository {
    /**
     * Sync over PTP reports only an action failure or a system error.
     */
    enum ErrorCode {
        PTP_ACTION_ERROR, SYSTEM_ERROR
    }

    /**
     * Reports the outcome of a PTP location sync.
     */
    interface LocationSyncPtpCallback {
        void onSuccess();
        void onError(final LocationSyncPtpRepository.ErrorCode errorCode);
    }

    /**
     * カメラに対して位置情報同期を行う
     * @param location 現在のロケーション
     * @param locationSyncPtpCallback コールバック
     */
    void syncLocation(final Location location, final LocationSyncPtpCallback locationSyncPtpCallback);

    /**
     * Registers the callback used for PTP sync results.
     */
    void registerCallback(final LocationSyncPtpCallback locationSyncPtpCallback);

    /**
     * PTPの準備ができているかどうか
     * @return　接続待機状態の場合は true を返し、それ以外の場合は false を返す。
     */
    boolean isReady();

}
