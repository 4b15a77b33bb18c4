/*
 * Declares an asynchronous request for the camera's storages that takes only a callback. It
 * answers with a CameraStorage list through onSuccess or one ErrorCode through onError. Its
 * ErrorCode set is the common camera one, without the thumbnail, directory or format codes that
 * sibling enums add.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraStorage;

import java.util.List;

public interface CameraStorageUseCase {

    void requestStorages(Callback callback);

    interface Callback {

        void onSuccess(List<CameraStorage> storages);

        void onError(ErrorCode errorCode);

    }

    /**
     * These twelve values appear in each of the directory, detail, image and thumbnail sets too.
     */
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
        //　Storageへの読み取り権限がない
        ACCESS_DENIED,
        // このオペレーションは対応していない
        UNSUPPORTED_ACTION,
        // カメラが予期しない状態になった(接続断, Timeoutの検知等）
        CAMERA_ERROR,
        // バックエンドでのシステムエラー
        SYSTEM_ERROR,

    }

}
