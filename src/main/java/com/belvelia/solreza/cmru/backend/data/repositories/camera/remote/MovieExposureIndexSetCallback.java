package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

/**
 * 動画ISOセンシティビティ制御API Setterコールバックです
 */
public interface MovieExposureIndexSetCallback {

    /**
     * 動画ISOセンシティビティ制御値の設定が完了した場合に呼び出されます。
     */
    void onCompleted();

    /**
     * 動画ISOセンシティビティ制御の操作に失敗したときに呼び出されます。
     */
    void onMovieExposureIndexSetError(MovieExposureIndexRepository.CameraSetMovieExposureIndexErrorCode errorCode);
}
