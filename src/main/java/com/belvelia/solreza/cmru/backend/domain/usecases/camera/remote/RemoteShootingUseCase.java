package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.BaseRemoteShootingUseCaseImpl;

/**
 * Use case to for remote control.
 */
public interface RemoteShootingUseCase {
    /**
     * Receiving result listener for startShooting.
     */
    interface RemoteShootingCallback {
        /**
         * Notify success.
         */
        void onSuccess();

        /**
         * Notify failure and a error code.
         *
         * @param errorCode the error codes.
         */
        void onError(RemoteShootingErrorCode errorCode);
    }

    /**
     * Error codes for startShooting.
     */
    enum RemoteShootingErrorCode {
        /**
         * Order of members is part of the enum's ordinal values; append new codes rather than
         * inserting if ordinals are persisted or mapped.
         */
        NOT_STARTED_LIVE_VIEW,
        DEVICE_BUSY,
        FAILED_COMMUNICATION_TO_CAMERA,
        OUT_OF_FOCUS,
        NOT_ENOUGH_CAMERA_STORAGE,
        NOT_AVAILABLE_CAMERA_STORAGE,
        CAMERA_STORAGE_READ_ONLY,
        STORE_ERROR,
        FAILED_TRANSFER_INFO,
        CAMERA_MODE_NOT_ADJUST_F_NUMBER,
        OTHER_CAMERA_ERROR,
        /**
         * Shooting requires still mode; a camera left in movie mode reports this rather than a
         * generic camera error.
         */
        NOT_STILL_SHOOTING_MODE,
        POWER_OFF,
        SYSTEM_ERROR,
    }

    /**
     * Start shooting.
     *
     * @param needCardRecShutterEvent the flag that card RecShutter is needed.
     * @param callback                the callback for operation result.
     * @param receiveCallback         the callback for result of receiving the image.
     */
    void startShooting(boolean needCardRecShutterEvent, RemoteShootingCallback callback,
            BaseRemoteShootingUseCaseImpl.ReceiveCallback receiveCallback);

}
