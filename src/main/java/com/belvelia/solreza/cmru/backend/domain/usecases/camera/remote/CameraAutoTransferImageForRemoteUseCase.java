/*
 * Declares how images shot during remote shooting are moved from the camera to the device.
 * startAutoTransfer takes the number of images, a CameraImageAutoTransferImageSize and a callback,
 * and the outcome arrives later through AutoTransferImageCallback as either onTransferred or
 * onError.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;

public interface CameraAutoTransferImageForRemoteUseCase {
    /**
     * 画像受信エラーコード
     */
    enum ReceiveImageErrorCode {
        /**
         * キャンセル
         */
        CANCEL,
        /**
         * カメラとの通信を切断した. <br/>
         * カメラとの通信が出来ない.
         */
        FAILED_COMMUNICATION_TO_CAMERA,
        /**
         * タイムアウト
         */
        TIMEOUT,
        /**
         * Bluetoothがオフになっている場合
         */
        DISABLED_BLUETOOTH,
        /**
         * ストレージの空き容量が足りない
         */
        NOT_ENOUGH_STORAGE,
        /**
         * 想定外のオブジェクト情報
         */
        UNEXPECTED_OBJECT_INFO,
        /**
         * 画像情報取得失敗
         */
        FAILED_IMAGE_DETAIL,
        /**
         * 画像保存失敗
         */
        FAILED_SAVE_IMAGE,
        /**
         * サムネイルが存在しない
         */
        NO_THUMBNAIL_PRESENT,
        /**
         * 不正なフォーマット
         */
        INVALID_FORMAT,
        /**
         * 書き込み権限がない
         */
        WRITE_STORAGE_PERMISSION_DENIED,
        /**
         * システムエラー
         */
        SYSTEM_ERROR
    }

    /**
     * 画像転送コールバック
     */
    interface AutoTransferImageCallback {

        /**
         * 画像転送完了
         */
        void onTransferred();

        /**
         * The ReceiveImageErrorCode values fall into three groups. Link problems are cancellation,
         * lost communication, timeout and Bluetooth turned off. Image problems are unexpected
         * object info, failed detail lookup, missing thumbnail and invalid format. Local saving
         * problems are lack of storage space, a denied write permission and a failed save. This
         * grouping lets a handler tell transfer failures apart from saving failures.
         */
        void onError(ReceiveImageErrorCode errorCode);
    }

    /**
     * @param sequence             転送する画像枚数
     * @param imageSize            転送画像サイズ
     * @param autoTransferCallback 結果コールバック
     */
    void startAutoTransfer(int sequence, CameraImageAutoTransferImageSize imageSize, AutoTransferImageCallback autoTransferCallback);
}
