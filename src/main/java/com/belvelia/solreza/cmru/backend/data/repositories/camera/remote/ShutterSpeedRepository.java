/*
 * Declares reading and changing the camera's shutter speed, each reporting through its own
 * callback rather than a return value.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;

import java.util.List;

public interface ShutterSpeedRepository {
    interface ShutterSpeedSetCallback {
        void onSuccess();

        void onError(SetterErrorCode errorCode);
    }

    interface ShutterSpeedGetCallback {
        /**
         * Delivers the current value together with the list of shutter speeds in a single success
         * call, so both arrive from one request.
         */
        void onSuccess(final CameraShutterSpeed currentShutterSpeed, final List<CameraShutterSpeed> shutterSpeeds);

        void onError(final GetterErrorCode getterErrorCode);
    }

    enum SetterErrorCode{
        FAILED_COMMUNICATION_TO_CAMERA,
        DEVICE_BUSY,
        UNSUPPORTED_ACTION,
        SYSTEM_ERROR,
    }

    /**
     * Getter errors have no DEVICE_BUSY member; only the setter can report a busy camera.
     */
    enum GetterErrorCode{
        FAILED_COMMUNICATION_TO_CAMERA,
        UNSUPPORTED_ACTION,
        SYSTEM_ERROR,
    }

    void setShutterSpeed(final CameraShutterSpeed cameraShutterSpeed, final ShutterSpeedSetCallback shutterSpeedSetCallback);

    void getShutterSpeed(final ShutterSpeedGetCallback shutterSpeedGetCallback);
}
