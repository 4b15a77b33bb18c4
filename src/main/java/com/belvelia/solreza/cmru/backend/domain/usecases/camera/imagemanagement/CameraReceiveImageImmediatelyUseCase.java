/*
 * Declares how to receive one image right away, given its summary, the data size to receive and a
 * forwardImage flag. The Callback has onStart, onProgress with a float and onError, but no success
 * or completion method. ReceiveErrorCode holds FILE_TOO_LARGE, which
 * CameraReceiveImagesUseCase.ResultCode lacks, and it has no SUCCESS value.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;

public interface CameraReceiveImageImmediatelyUseCase {

    /**
     * forwardImage is a plain boolean whose effect this interface does not state.
     */
    void receiveImageImmediately(CameraImageSummary imageSummary, CameraReceiveImageSize imageDataType, boolean forwardImage, Callback callback);

    interface Callback {

        void onStart();

        /**
         * progress is a float whose scale, fraction or percent, this interface does not fix.
         */
        void onProgress(float progress);

        void onError(ReceiveErrorCode errorCode);

    }

    enum ReceiveErrorCode {
        // キャンセルされた
        CANCEL,
        // DeviceとCamera間での通信が失敗
        FAILED_COMMUNICATION_TO_CAMERA,
        // PhoneのBluetoothが無効
        DISABLED_BLUETOOTH,
        // 再接続で失敗
        FAILED_RECONNECTION,
        // セッションが開いていないのにオペレーションを設定した
        SESSION_NOT_OPEN,
        // 有効範囲外のトランザクションIDでのリクエスト
        INVALID_TRANSACTION_ID,
        // 転送が完了していない
        INCOMPLETE_TRANSFER,
        // 再転送リクエストが失敗
        FAILED_RETRY_RECEIVE,
        // ImageDetailの取得が失敗
        FAILED_IMAGE_DETAIL,
        // 無効なObjectHandleが送られた
        INVALID_OBJECT_HANDLE,
        // PhoneのStorageに十分な空き容量がなく受信が失敗
        NOT_ENOUGH_STORAGE,
        // PhoneのStorageへアクセスできない
        STORE_NOT_AVAILABLE,
        // 画像データの保存に失敗
        FAILED_SAVE_IMAGE,
        // Timeoutエラー
        TIMEOUT,
        // 対応していないパラメータが送られた
        PARAMETER_NOT_SUPPORTED,
        //SubImage未対応
        NO_THUMBNAIL_PRESENT,
        // ファイルサイズが大きすぎる
        FILE_TOO_LARGE,
        // Storageへの読み取り権限がない
        ACCESS_DENIED,
        // このオペレーションは対応していない
        UNSUPPORTED_ACTION,
        // カメラが予期しない状態になった(接続断, Timeoutの検知等）
        CAMERA_ERROR,
        // バックエンドでのシステムエラー
        SYSTEM_ERROR,

    }

}
