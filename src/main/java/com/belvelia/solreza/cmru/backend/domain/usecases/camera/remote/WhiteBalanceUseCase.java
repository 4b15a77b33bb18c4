package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraWhiteBalance;

import java.util.List;

/**
 * This interface defines the behavior of a class for managing WhiteBalance settings via PTP.
 */
public interface WhiteBalanceUseCase {
    /**
     * Sets WhiteBalance on camera.
     *
     * @param whiteBalance the target WhiteBalance to be set.
     * @param callback     the callback for operation result.
     */
    void setWhiteBalance(CameraWhiteBalance whiteBalance, WhiteBalanceSetCallback callback);

    /**
     * get supported WhiteBalanceValues on camera.
     *
     * @param callback the callback for operation result to get current WhiteBalance and supported whiteBalance list.
     */
    void getWhiteBalance(WhiteBalanceGetCallback callback);

    /**
     * Callback interface of receiving result.
     */
    interface WhiteBalanceSetCallback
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
        void onError(CameraSetWhiteBalanceErrorCode error);
    }

    /**
     * Callback interface of receiving result.
     */
    interface WhiteBalanceGetCallback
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
        void onError(CameraGetWhiteBalanceErrorCode error);
    }

    /**
     * Error Codes for white balance setter operation.
     */
    enum CameraSetWhiteBalanceErrorCode {
        /**
         * Same four setter codes as the movie white balance use case, but a distinct type, so
         * mapping code cannot be shared without conversion.
         */
        FAILED_COMMUNICATION_TO_CAMERA,  // failed communication to BLE or Wi-Fi
        DEVICE_BUSY,                     // Device busy
        UNSUPPORTED_ACTION,              // not supported on camera in this status
        SYSTEM_ERROR,                    // system error
    }

    /**
     * Error Codes for white balance getter operation.
     */
    enum CameraGetWhiteBalanceErrorCode {
        /**
         * Getter codes omit DEVICE_BUSY, unlike the setter codes above.
         */
        FAILED_COMMUNICATION_TO_CAMERA,  // failed communication to BLE or Wi-Fi
        UNSUPPORTED_ACTION,              // unsupported action
        SYSTEM_ERROR,                    // system error
    }
}
