/*
 * Declares the white balance contract. setWhiteBalance and getWhiteBalance report through separate
 * callbacks, each with its own error enum, while isWhiteBalanceSupported returns its answer
 * directly instead of through a callback.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraWhiteBalance;

import java.util.List;

public interface WhiteBalanceRepository {

    enum CameraSetWhiteBalanceErrorCode {
        /** カメラと通信できない */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** カメラがビジー状態 */
        DEVICE_BUSY,
        /** サポートされていないオペレーション */
        UNSUPPORTED_ACTION,
        /** システムエラー */
        SYSTEM_ERROR,
    }

    /**
     * Unlike the set errors, the get errors have no DEVICE_BUSY member, so a busy camera cannot be
     * reported on a read.
     */
    enum CameraGetWhiteBalanceErrorCode {
        FAILED_COMMUNICATION_TO_CAMERA,
        UNSUPPORTED_ACTION,
        SYSTEM_ERROR,
    }

    interface WhiteBalanceSetCallback {
        void onSuccess();
        void onError(final CameraSetWhiteBalanceErrorCode errorCode);
    }

    interface WhiteBalanceGetCallback {
        /**
         * currentWhiteBalanceMode is the active setting, and whiteBalances is the list delivered
         * alongside it in the same success call.
         */
        void onSuccess(final CameraWhiteBalance currentWhiteBalanceMode,
                       final List<CameraWhiteBalance> whiteBalances);
        void onError(final CameraGetWhiteBalanceErrorCode errorCode);
    }

    /**
     * ホワイトバランス設定
     * @param cameraWhiteBalance ホワイトバランス
     * @param whiteBalanceSetCallback コールバック
     */
    void setWhiteBalance(final CameraWhiteBalance cameraWhiteBalance, final WhiteBalanceSetCallback whiteBalanceSetCallback);

    /**
     * ホワイトバランス取得
     * @param whiteBalanceGetCallback コールバック
     */
    void getWhiteBalance(final WhiteBalanceGetCallback whiteBalanceGetCallback);

    /**
     * 対応状況取得
     * @return WhiteBalance の設定がサポートされているかどうか
     */
    boolean isWhiteBalanceSupported();
}
