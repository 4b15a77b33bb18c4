package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;

import java.util.List;

/**
 * シャッタースピード制御API Getterコールバックです。
 */
public interface ShutterSpeedGetCallback {

    /**
     * シャッタースピード制御Getterへの要求が成功した時に呼び出されます。
     */
    void onCompleted(CameraShutterSpeed shutterSpeed, List shutterSpeedList);

    /**
     * シャッタースピード制御Getterの操作に失敗したときに呼び出されます。
     */
    void onShutterSpeedGetError(ShutterSpeedRepository.GetterErrorCode errorCode);
}
