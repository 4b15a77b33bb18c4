/*
 * Stores a successful active-camera query result in a shared global for other code to read. A
 * failure is only logged, so any value stored earlier stays in place.
 */
package app.tasks;

import app.camera.control.AppGlobals;
import app.logging.AppLogger;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.ActiveCameraInfo;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetActiveCameraInfoListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetActiveCameraInfoErrorCode;

public final class ActiveCameraInfoCallback extends ICameraGetActiveCameraInfoListener.Stub {

    @Override
    public final void onCompleted(final ActiveCameraInfo info) {
        AppGlobals.activeCameraInfo = info;
    }

    @Override
    public final void onError(final CameraGetActiveCameraInfoErrorCode code) {
        AppLogger.error("getActiveCameraInfo onError");
    }
}
