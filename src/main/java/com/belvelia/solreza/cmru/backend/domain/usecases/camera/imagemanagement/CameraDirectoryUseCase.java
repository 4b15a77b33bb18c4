/*
 * Declares an asynchronous lookup of directories for a storage id and a format code. The result is
 * a CameraDirectory list through Callback.onSuccess, or one ErrorCode through onError. Its
 * ErrorCode set matches CameraStorageUseCase's codes and adds NOT_EXIST_DCIM_DIRECTORY.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraDirectory;

import java.util.List;

public interface CameraDirectoryUseCase {

    /**
     * Both ids are plain ints with no range stated, and a bad storage id can come back as
     * STORE_NOT_AVAILABLE.
     */
    void requestDirectories(int storageId, int formatCode, Callback callback);

    interface Callback {

        void onSuccess(List<CameraDirectory> directories);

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
        //DCIMフォルダが存在しない
        NOT_EXIST_DCIM_DIRECTORY,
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
