package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

/**
 * シャッタースピード制御API Setterコールバックです。
 */
public interface ShutterSpeedSetCallback {

    /**
     * シャッタースピード制御値の設定が完了した場合に呼び出されます。
     */
    void onCompleted();

    /**
     * シャッタースピード制御の操作に失敗したときに呼び出されます。
     */
    void onShutterSpeedSetError(ShutterSpeedRepository.SetterErrorCode errorCode);
}
