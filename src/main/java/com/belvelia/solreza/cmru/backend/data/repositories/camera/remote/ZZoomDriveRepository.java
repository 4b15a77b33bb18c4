package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.ZZoomDriveDirection;

/**
 * On the camera side, "drives" (moves) the zoom optical zoom lens.
 */
public interface ZZoomDriveRepository {
    void stopZoomDrive(SuccessCallback callback);

    /**
     * Errors from this drive request are reported through errorCallback; observeErrors registers a
     * separate listener for error events.
     */
    void driveZoom(ZZoomDriveDirection driveDirection, int driveSpeed,
            ErrorCallback errorCallback);

    /**
     * Observes the error event.
     */
    void observeErrors(ErrorCallback callback);

    /**
     * Declares no methods, so a success passed to stopZoomDrive carries no result; only the call
     * arriving signals completion.
     */
    interface SuccessCallback {}

    interface ErrorCallback {
        void onError(ErrorType errorType);
    }

    enum ErrorType {
        FAILED_COMMUNICATION_TO_CAMERA,
        NOT_SUPPORT_ACTION,
        NOT_STARTED_LIVE_VIEW,
        DEVICE_BUSY,
        SYSTEM_ERROR
    }
}
