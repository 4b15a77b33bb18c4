/*
 * Reports a Z zoom drive failure to the task's remote listener, mapping each repository error type
 * to the matching service error code.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ZZoomDriveRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraZZoomDriveListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraZZoomDriveErrorCode;

public final class ZoomDriveErrorHandler {
    public final ZoomDriveTask service;

    public ZoomDriveErrorHandler(ZoomDriveTask zoomDriveTask) {
        this.service = zoomDriveTask;
    }

    /**
     * Four types map one-to-one by name, and any other value becomes SYSTEM_ERROR. A null type
     * makes the switch throw NullPointerException, which the RemoteException handler does not
     * catch.
     */
    public final void handleError(ZZoomDriveRepository.ErrorType zZoomDriveRepository$ErrorType) {
        try {
            ICameraZZoomDriveListener listener = this.service.listener;
            CameraZZoomDriveErrorCode errorCode;
            switch (zZoomDriveRepository$ErrorType) {
                case FAILED_COMMUNICATION_TO_CAMERA:
                    errorCode = CameraZZoomDriveErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                    break;
                case NOT_STARTED_LIVE_VIEW:
                    errorCode = CameraZZoomDriveErrorCode.NOT_STARTED_LIVE_VIEW;
                    break;
                case DEVICE_BUSY:
                    errorCode = CameraZZoomDriveErrorCode.DEVICE_BUSY;
                    break;
                case ACCESS_DENIED:
                    errorCode = CameraZZoomDriveErrorCode.ACCESS_DENIED;
                    break;
                default:
                    errorCode = CameraZZoomDriveErrorCode.SYSTEM_ERROR;
                    break;
            }
            listener.onError(errorCode);
        } catch (RemoteException e) {
            // The listener's RemoteException is logged and swallowed, so the caller of handleError
            // never sees it.
            ZoomDriveTask.LOGGER.e(e, "startZZoomDriveTask onError error");
        }
    }
}
