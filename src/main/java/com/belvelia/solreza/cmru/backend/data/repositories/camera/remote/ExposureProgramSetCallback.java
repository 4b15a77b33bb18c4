package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

/**
 * 露出制御API Setterコールバックインタフェースです。
 */
public interface ExposureProgramSetCallback {

    /**
     * 露出制御値の設定が完了した場合に呼び出されます。
     */
    void onCompleted();

    /**
     * 露出制御の操作に失敗したときに呼び出されます。
     *
     * @param errorCode Setterエラー
     */
    void onExposureProgramSetError(ExposureProgramModeRepository.SetterErrorCode errorCode);
}
