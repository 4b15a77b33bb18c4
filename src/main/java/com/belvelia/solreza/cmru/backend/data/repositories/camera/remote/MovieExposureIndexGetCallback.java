package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

/**
 * 動画ISOセンシティビティ制御API Getterコールバックです。
 */
public interface MovieExposureIndexGetCallback {

    /**
     * 動画ISOセンシティビティ制御Getterへの要求が成功した時に呼び出されます。
     */
    void onCompleted(int currentIndex, int[] indexList);

    /**
     * 動画ISOセンシティビティ制御Getterの操作に失敗したときに呼び出されます。
     */
    void onMovieExposureIndexGetError(MovieExposureIndexRepository.CameraGetMovieExposureIndexErrorCode errorCode);
}
