/*
 * Declares how to start an auto transfer for one image. The caller gives its summary, its detail,
 * the size of data to receive and a limit date-time, and the result comes back through a Callback.
 * A separate boolean flag can be set and read through setEnabled and isEnabled. ResultCode holds
 * both the success value and the failure reasons, so one type covers each outcome.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;

import java.util.Date;

public interface CameraAutoTransferImageUseCase {

    /**
     * Returns nothing, so each outcome arrives through the callback.
     */
    void startAutoTransfer(CameraImageSummary imageSummary,
                           CameraImageDetail imageDetail,
                           CameraReceiveImageSize imageDataType,
                           Date limitAutoTransferDateTime,
                           Callback callback);

    /**
     * setEnabled and isEnabled are a get/set pair over one boolean. The interface does not tie the
     * flag to startAutoTransfer.
     */
    void setEnabled(boolean enabled);

    boolean isEnabled();

    interface Callback {

        /**
         * ResultCode includes SUCCESS, so a call here does not by itself mean the transfer worked,
         * and the code must be checked.
         */
        void onTransferResult(CameraImageSummary imageSummary, ResultCode resultCode);

        /**
         * Unlike onTransferResult, this carries no image summary, so the failure cannot be tied to
         * a particular image from its arguments alone.
         */
        void onError(ResultCode resultCode);

    }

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
        // 転送キャンセルの通知を受けた
        TRANSFER_CANCELED,
        // このオペレーションは対応していない
        UNSUPPORTED_ACTION,
        //カメラエラーによる接続断
        IMPOSSIBLE_TO_CONTINUE,
        // Camera不正
        CAMERA_ERROR,
        // バックエンドでのシステムエラー
        SYSTEM_ERROR,

    }

}
