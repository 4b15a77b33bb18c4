/*
 * Declares one registration point for remote shooting results: the registered
 * RemoteShootingCallback gets onSuccess, or onError with a code that separates live view, focus,
 * storage and communication failures from generic errors.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

public interface RemoteShootingRepository {

    enum RemoteShootingErrorCode {
        NOT_STARTED_LIVE_VIEW,
        DEVICE_BUSY,
        FAILED_COMMUNICATION_TO_CAMERA,
        OUT_OF_FOCUS,
        NOT_ENOUGH_CAMERA_STORAGE,
        NOT_AVAILABLE_CAMERA_STORAGE,
        CAMERA_STORAGE_READ_ONLY,
        STORE_ERROR,
        CAMERA_MODE_NOT_ADJUST_F_NUMBER,
        OTHER_CAMERA_ERROR,
        SYSTEM_ERROR,
    }

    interface RemoteShootingCallback {
        void onSuccess();

        void onError(final RemoteShootingErrorCode remoteShootingErrorCode);
    }

    void registerCallback(RemoteShootingCallback remoteShootingCallback);
}
