package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;

import java.util.List;

/**
 * This interface defines the behavior of a class for managing ShutterSpeed settings via PTP.
 */
public interface ShutterSpeedUseCase {
    /**
     * Sets ShutterSpeed on camera.
     *
     * @param shutterSpeed   the target to be set.
     * @param callback       the callback for operation result.
     */
    void setShutterSpeed(CameraShutterSpeed shutterSpeed, ShutterSpeedSetCallback callback);

    /**
     * get current ShutterSpeed from camera.
     *
     * @param callback the callback for operation result.
     */
    void getShutterSpeed(ShutterSpeedGetCallback callback);

    /**
     * Callback interface of receiving result.
     */
    interface ShutterSpeedSetCallback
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
        void onError(SetterErrorCode error);
    }

    /**
     * Callback interface of receiving result.
     */
    interface ShutterSpeedGetCallback
    {
        /**
         * Notify success.
         *
         * @param currentShutterSpeed   the current value on camera.
         * @param supportedShutterSpeeds the supported ShutterSpeeds on camera.
         */
        void onSuccess(CameraShutterSpeed currentShutterSpeed, List<CameraShutterSpeed> supportedShutterSpeeds);

        /**
         * Notify failure and a error code.
         *
         * @param error the error codes.
         */
        void onError(GetterErrorCode error);
    }

    /**
     * Error Codes for setter operation.
     */
    enum SetterErrorCode {
        /**
         * Setter and getter codes are separate enums, so a value from one cannot be passed where
         * the other is expected.
         */
        FAILED_COMMUNICATION_TO_CAMERA,  // failed communication to BLE or Wi-Fi
        DEVICE_BUSY,                     // Device busy
        /**
         * Returned when the camera rejects the speed in its current state, not when the link
         * fails.
         */
        UNSUPPORTED_ACTION,              // not supported on camera in this status
        SYSTEM_ERROR,                    // system error
    }

    /**
     * Error Codes for getter operation.
     */
    enum GetterErrorCode {
        /**
         * Getter has no DEVICE_BUSY member; only setting reports a busy camera.
         */
        FAILED_COMMUNICATION_TO_CAMERA,  // failed communication to BLE or Wi-Fi
        UNSUPPORTED_ACTION,              // unsupported action
        SYSTEM_ERROR,                    // system error
    }
}
