/*
 * Declares an asynchronous request for the detail of one camera object identified by an int
 * handle. A CameraImageDetail reaches Callback.onSuccess, or one ErrorCode reaches onError.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;

public interface CameraImageDetailUseCase {

    /**
     * Declares no exceptions and returns nothing, so failures such as an unknown handle come back
     * only as ErrorCode values through the callback.
     */
    void requestImageDetail(int objectHandle, Callback callback);

    interface Callback {

        void onSuccess(CameraImageDetail imageDetail);

        void onError(ErrorCode errorCode);

    }

    /**
     * Next to the codes shared with the storage request, this set adds UNEXPECTED_OBJECT_INFO and
     * INTERRUPTED_ACTION.
     */
    enum ErrorCode {

        // DeviceとCamera間での通信が失敗
        FAILED_COMMUNICATION_TO_CAMERA,
        // Timeoutエラー
        TIMEOUT,
        // 対応していないパラメータが送られた
        PARAMETER_NOT_SUPPORTED,
        // セッションが無い
        SESSION_NOT_OPEN,
        // トランザクションIDが無効
        INVALID_TRANSACTION_ID,
        // 転送が完了していない
        INCOMPLETE_TRANSFER,
        // ObjectHandleが無効
        INVALID_OBJECT_HANDLE,
        // StorageIDが無効
        STORE_NOT_AVAILABLE,
        // Storageへの読み取り権限がない
        ACCESS_DENIED,
        // 予期しない形式のObjectInfo
        UNEXPECTED_OBJECT_INFO,
        // 受信中断
        INTERRUPTED_ACTION,
        // このオペレーションは対応していない
        UNSUPPORTED_ACTION,
        // カメラが予期しない状態になった(接続断, Timeoutの検知等）
        CAMERA_ERROR,
        // バックエンドでのシステムエラー
        SYSTEM_ERROR,

    }

}
