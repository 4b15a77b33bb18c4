package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

/**
 * ISOセンシティビティ制御API Setterコールバックインタフェースです。
 */
public interface ExposureIndexSetCallback {

    /**
     * ISOセンシティビティ制御値の設定が完了した場合に呼び出されます。
     */
    void onCompleted();

    /**
     * ISOセンシティビティ制御の操作に失敗したときに呼び出されます。
     *
     * @param errorCode Setterエラー
     */
    void onExposureIndexSetError(ExposureIndexRepository.CameraSetExposureIndexErrorCode errorCode);
}
