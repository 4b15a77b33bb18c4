/*
 * Declares how callers drive a camera's power zoom. startZoom reports the outcome of one request
 * to its PowerZoomActionCallback, while a PowerZoomStateCallback registered separately is told
 * whether the lens is moving; both report failures with the shared ErrorType.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraPowerZoomDirection;

public interface PowerZoomRepository {

    enum ErrorType {
        FAILED_COMMUNICATION_TO_CAMERA,
        NOT_SUPPORT_ACTION,
        NOT_STARTED_LIVE_VIEW,
        DEVICE_BUSY,
        SYSTEM_ERROR,
    }

    interface PowerZoomActionCallback {
        void onSuccess();

        void onError(ErrorType errorType);
    }

    interface PowerZoomStateCallback {
        void onStateChanged(final boolean isMoving);

        void onError(ErrorType errorType);
    }

    void startZoom(final CameraPowerZoomDirection cameraPowerZoomDirection, final int finalZoomMagnification, final PowerZoomActionCallback powerZoomActionCallback);

    void registerStateCallback(PowerZoomStateCallback powerZoomStateCallback);
}
