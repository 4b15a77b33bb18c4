package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

/**
 * ISOセンシティビティ制御API Getterコールバックインタフェースです。
 */
public interface ExposureIndexGetCallback {

    /**
     * ISOセンシティビティ制御Getterへの要求が成功した時に呼び出されます。
     *
     * @param currentIndex  ISOセンシティビティモード種別のインデックス値
     * @param indexTypeList ISOセンシティビティモード種別のリスト
     */
    void onCompleted(int currentIndex, int[] indexTypeList);

    /**
     * ISOセンシティビティ制御Getterの操作に失敗したときに呼び出されます。
     *
     * @param errorCode Getterエラー
     */
    void onExposureIndexGetError(ExposureIndexRepository.CameraGetExposureIndexErrorCode errorCode);
}
