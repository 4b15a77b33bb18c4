/*
 * Declares a cancellable, paged request for image summaries that match a CameraImageConditions,
 * with limit and skip as ints. The Callback has four entry points: onStart, onSuccess with a list
 * of summaries, onComplete and onError. The interface fixes no order among them and no count of
 * onSuccess calls. CANCEL is the only cancel-related error code.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageConditions;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;

import java.util.List;

public interface CameraImageUseCase {

    void requestImages(CameraImageConditions imageConditions, int limit, int skip, Callback callback);

    /**
     * Has no callback of its own, and the request's callback is the only place a cancel can
     * surface, as the CANCEL code.
     */
    void cancel();

    interface Callback {

        void onStart();

        void onSuccess(List<CameraImageSummary> summaries);

        void onComplete();

        /**
         * This set holds SPECIFICATION_BY_FORMAT_UNSUPPORTED and CANCEL, which the directory and
         * storage sets do not.
         */
        void onError(ErrorCode errorCode);

    }

    enum ErrorCode {

        // DeviceとCamera間での通信が失敗
        FAILED_COMMUNICATION_TO_CAMERA,
        // Timeoutエラー
        TIMEOUT,
        //　対応していないパラメータが送られた
        PARAMETER_NOT_SUPPORTED,
        //　セッションが無い
        SESSION_NOT_OPEN,
        //　トランザクションIDが無効
        INVALID_TRANSACTION_ID,
        // 転送が完了していない
        INCOMPLETE_TRANSFER,
        //　ObjectHandleが無効
        INVALID_OBJECT_HANDLE,
        //　StorageIDが無効
        STORE_NOT_AVAILABLE,
        //　フォーマット指定に対応していない
        SPECIFICATION_BY_FORMAT_UNSUPPORTED,
        //　Storageへの読み取り権限がない
        ACCESS_DENIED,
        // このオペレーションは対応していない
        UNSUPPORTED_ACTION,
        // カメラが予期しない状態になった(接続断, Timeoutの検知等）
        CAMERA_ERROR,
        // バックエンドでのシステムエラー
        SYSTEM_ERROR,
        // Cancel
        CANCEL,

    }

}
