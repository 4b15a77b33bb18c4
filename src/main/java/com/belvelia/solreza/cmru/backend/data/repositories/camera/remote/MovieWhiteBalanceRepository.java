/*
 * Movie white balance get and set as CameraMovieWhiteBalance values, plus a synchronous
 * availability check.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraMovieWhiteBalance;

import java.util.List;

public interface MovieWhiteBalanceRepository {

    /**
     * Only set failures include DEVICE_BUSY.
     */
    enum CameraSetMovieWhiteBalanceErrorCode{
        /** カメラとの通信に失敗しました */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** デバイスが処理中かビジー状態です。 */
        DEVICE_BUSY,
        /** この状態では動作しません。 */
        UNSUPPORTED_ACTION,
        /** 予期せぬエラーが発生しました。 */
        SYSTEM_ERROR
    }

    enum CameraGetMovieWhiteBalanceErrorCode {
        /** カメラとの通信に失敗しました */
        FAILED_COMMUNICATION_TO_CAMERA,
        /** この状態では動作しません。 */
        UNSUPPORTED_ACTION,
        /** 予期せぬエラーが発生しました。 */
        SYSTEM_ERROR
    }

    interface GetCallback {
        /**
         * The current value and the supported list arrive in one call.
         */
        void onSuccess(CameraMovieWhiteBalance currentWhiteBalance, List<CameraMovieWhiteBalance> supportWhiteBalance);
        void onError(CameraGetMovieWhiteBalanceErrorCode cameraGetMovieWhiteBalanceErrorCode);
    }

    interface SetCallback{
        void onSuccess();
        void onError(CameraSetMovieWhiteBalanceErrorCode cameraSetMovieWhiteBalanceErrorCode);
    }

    /**
     * The outcome is reported only through SetCallback; the method returns nothing.
     */
    void setMovieWhiteBalance(CameraMovieWhiteBalance movieWhiteBalance, SetCallback callback);
    void getMovieWhiteBalance(GetCallback callback);
    /**
     * This answers synchronously, unlike get and set, which report through callbacks.
     */
    boolean isMovieWhiteBalanceAvailable();
}
