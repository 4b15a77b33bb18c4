/*
 * Declares an asynchronous request for a large thumbnail of one image, given by its
 * CameraImageSummary. The Callback offers onStart, onSuccess with raw bytes, and onError with one
 * ErrorCode. Its ErrorCode values match CameraThumbnailUseCase's one for one, but the two enums
 * are separate types and need mapping by name.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;

public interface CameraLargeThumbnailUseCase {

    void requestLargeThumbnail(CameraImageSummary summary, Callback callback);

    interface Callback {

        void onStart();

        /**
         * The bytes come with no format or size information, so decoding is up to the receiver.
         */
        void onSuccess(byte[] thumbnail);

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
        //　画像にThumbnailは含まれていない
        NO_THUMBNAIL_PRESENT,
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
