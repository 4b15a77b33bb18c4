package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraWhiteBalance;

import java.util.List;

/**
 * This interface defines the behavior of a class for managing MovieWhiteBalance settings via PTP.
 */
public interface MovieWhiteBalanceUseCase {
    /**
     * Sets MovieWhiteBalance on camera.
     *
     * @param movieWhiteBalance the target MovieWhiteBalance to be set.
     * @param callback          the callback for operation result.
     */
    void setMovieWhiteBalance(CameraWhiteBalance movieWhiteBalance, MovieWhiteBalanceSetCallback callback);

    /**
     * get supported MovieWhiteBalanceValues on camera.
     *
     * @param callback the callback for operation result to get current MovieWhiteBalance and supported movieWhiteBalance list.
     */
    void getMovieWhiteBalance(MovieWhiteBalanceGetCallback callback);

    /**
     * Callback interface of receiving result.
     */
    interface MovieWhiteBalanceSetCallback
    {
        /**
         * Notify success.
         */
        void onSuccess();

        /**
         * Notify failure and a error code.
         *
         * @param error the error codes.
         */
        void onError(CameraSetMovieWhiteBalanceErrorCode error);
    }

    /**
     * Callback interface of receiving result.
     */
    interface MovieWhiteBalanceGetCallback
    {
        /**
         * Notify success.
         *
         * @param currentWhiteBalance   the current white balance value on camera.
         * @param supportedWhiteBalance the supported white balance values on camera.
         */
        void onSuccess(CameraWhiteBalance currentWhiteBalance, List<CameraWhiteBalance> supportedWhiteBalance);

        /**
         * Notify failure and a error code.
         *
         * @param error the error codes.
         */
        void onError(CameraGetMovieWhiteBalanceErrorCode error);
    }

    /**
     * Error Codes for white balance setter operation.
     */
    enum CameraSetMovieWhiteBalanceErrorCode {
        /**
         * Setting can also fail with DEVICE_BUSY, while reading cannot; callers switching on both
         * enums must not assume the same members.
         */
        FAILED_COMMUNICATION_TO_CAMERA,  // failed communication to BLE or Wi-Fi
        DEVICE_BUSY,                     // Device busy
        /**
         * Distinct from a communication failure: the link works but the camera refuses the change
         * in its present state.
         */
        UNSUPPORTED_ACTION,              // not supported on camera in this status
        SYSTEM_ERROR,                    // system error
    }

    /**
     * Error Codes for white balance getter operation.
     */
    enum CameraGetMovieWhiteBalanceErrorCode {
        /**
         * No DEVICE_BUSY here, so a busy camera surfaces to getters as another code, and callers
         * should not wait for it.
         */
        FAILED_COMMUNICATION_TO_CAMERA,  // failed communication to BLE or Wi-Fi
        UNSUPPORTED_ACTION,              // unsupported action
        SYSTEM_ERROR,                    // system error
    }
}
