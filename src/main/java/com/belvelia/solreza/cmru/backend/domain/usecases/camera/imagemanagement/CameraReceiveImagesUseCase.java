/*
 * Declares how to receive image data for one summary, with a chosen size and its
 * CameraImageDetail. Results come through a Callback with onProgress carrying a long count, plus
 * onReceived and onFinished, which each pair a summary with a ResultCode. There is no separate
 * error method, so failures arrive as non-SUCCESS codes in onReceived or onFinished.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;

public interface CameraReceiveImagesUseCase {

    void receiveImages(CameraImageSummary imageSummary, CameraReceiveImageSize imageDataType, CameraImageDetail imageDetail, Callback callback);

    interface Callback {

        /**
         * receivedCount is a long whose unit, images or bytes, this interface does not fix.
         */
        void onProgress(long receivedCount);

        void onReceived(CameraImageSummary imageSummary, ResultCode resultCode);

        void onFinished(CameraImageSummary imageSummary, ResultCode resultCode);

    }

    /**
     * Shares its leading values with CameraAutoTransferImageUseCase.ResultCode but lacks
     * TRANSFER_CANCELED and IMPOSSIBLE_TO_CONTINUE, so ordinals split after ACCESS_DENIED, which
     * is 17 in both. UNSUPPORTED_ACTION is 18 here but 19 there, so convert by name, never by
     * ordinal, and give those two a mapping.
     */
    enum ResultCode {
        // 成功
        SUCCESS,
        // キャンセルされた
        CANCEL,
        // 再接続で失敗
        FAILED_RECONNECTION,
        // 対応していないパラメータが渡された
        PARAMETER_NOT_SUPPORTED,
        // セッションが開いていないのにオペレーションを設定した
        SESSION_NOT_OPEN,
        // 有効範囲外のトランザクションIDでのリクエスト
        INVALID_TRANSACTION_ID,
        // 転送が完了していない
        INCOMPLETE_TRANSFER,
        // 再転送リクエストが失敗
        FAILED_RETRY_RECEIVE,
        // DeviceとCamera間での通信が失敗
        FAILED_COMMUNICATION_TO_CAMERA,
        // PhoneのBluetoothが無効
        DISABLED_BLUETOOTH,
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
        //SubImage未対応
        NO_THUMBNAIL_PRESENT,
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
