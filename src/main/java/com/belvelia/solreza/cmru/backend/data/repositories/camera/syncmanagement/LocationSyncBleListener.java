/*
 * Callback contract through which BLE location sync reports either an error code or successful
 * completion.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement;

public interface LocationSyncBleListener {

    /**
     * エラー発生時の通知
     * @param locationSyncError エラー情報
     */
    void onError(LocationSyncBleRepository.ErrorCode locationSyncError);

    /**
     * 正常処理完了
     */
    void onSuccess();
}
