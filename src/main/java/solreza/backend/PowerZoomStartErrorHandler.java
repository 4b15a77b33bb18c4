/*
 * Translates a power-zoom repository error into a service-level start-power-zoom error code. It
 * reports that code to the listener held by the owner's session.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.PowerZoomRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraStartPowerZoomListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraStartPowerZoomErrorCode;

public final class PowerZoomStartErrorHandler {

    public final SessionHolder5 owner;

    public PowerZoomStartErrorHandler(SessionHolder5 sessionHolder5) {
        this.owner = sessionHolder5;
    }

    public final void handleError(PowerZoomRepository.ErrorType powerZoomRepository$ErrorType) {
        SessionHolder5 sessionHolder5 = this.owner;
        try {
            ICameraStartPowerZoomListener iCameraStartPowerZoomListener = sessionHolder5.session.listener;
            CameraStartPowerZoomErrorCode cameraStartPowerZoomErrorCode;
            // Three error types keep the same name in both enums. Every other type becomes
            // SYSTEM_ERROR. A null type makes the switch throw NullPointerException, which the
            // RemoteException handler does not catch.
            switch (powerZoomRepository$ErrorType) {
                case FAILED_COMMUNICATION_TO_CAMERA:
                    cameraStartPowerZoomErrorCode = CameraStartPowerZoomErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                    break;
                case NOT_STARTED_LIVE_VIEW:
                    cameraStartPowerZoomErrorCode = CameraStartPowerZoomErrorCode.NOT_STARTED_LIVE_VIEW;
                    break;
                case DEVICE_BUSY:
                    cameraStartPowerZoomErrorCode = CameraStartPowerZoomErrorCode.DEVICE_BUSY;
                    break;
                default:
                    cameraStartPowerZoomErrorCode = CameraStartPowerZoomErrorCode.SYSTEM_ERROR;
                    break;
            }
            iCameraStartPowerZoomListener.onError(cameraStartPowerZoomErrorCode);
        } catch (RemoteException e) {
            // A failed remote delivery is logged with StartPowerZoomTask's logger and dropped, so
            // the caller sees no error.
            StartPowerZoomTask.logger.e(e, "PowerZoomStartTask onError error");
        }
    }

}
