/*
 * Declares how to switch an auto transfer mode on and off. enable and disable report through a
 * Callback with onSuccess or an ErrorCode, while isEnabled answers synchronously.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement;

public interface CameraAutoTransferModeUseCase {

    void enable(Callback callback);

    boolean isEnabled();

    /**
     * Takes no callback and returns nothing, so nothing reports back whether the cancel took
     * effect.
     */
    void cancel();

    void disable(Callback callback);

    interface Callback {

        void onSuccess();

        void onError(ErrorCode errorCode);

    }

    enum ErrorCode {

        // DeviceとCamera間での通信が失敗
        FAILED_COMMUNICATION_TO_CAMERA,
        // Timeoutエラー
        TIMEOUT,
        //　対応していないパラメータが設定された
        PARAMETER_NOT_SUPPORTED,
        //　セッションが開いていない
        SESSION_NOT_OPEN,
        //　トランザクションIDが無効
        INVALID_TRANSACTION_ID,
        //　このオペレーションは対応していない
        UNSUPPORTED_ACTION,
        //　Cameraエラー
        CAMERA_ERROR,
        //　バックエンドでのシステムエラー
        SYSTEM_ERROR,

    }

}
