package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

/**
 * WhiteBalance Setterコールバックです。
 */
public interface WhiteBalanceSetCallback {

    /**
     * WhiteBalance値の設定が完了した場合に呼び出されます。
     */
    void onCompleted();

    /**
     * WhiteBalance の操作に失敗したときに呼び出されます。
     */
    void onWhiteBalanceSetError(WhiteBalanceRepository.CameraSetWhiteBalanceErrorCode errorCode);
}
