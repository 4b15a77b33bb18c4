/*
 * Reports a zoom drive failure to the listener of the owning ZoomDriveTask, translating the
 * repository error type into a service error code. A RemoteException from the listener is logged
 * and not rethrown.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ZZoomDriveRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraZZoomDriveListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraZZoomDriveErrorCode;

public final class ZoomDriveErrorNotifier {
    public final ZoomDriveTask owner;

    public ZoomDriveErrorNotifier(ZoomDriveTask zoomDriveTask) {
        this.owner = zoomDriveTask;
    }

    public final void notifyError(ZZoomDriveRepository.ErrorType errorType) {
        try {
            ICameraZZoomDriveListener iCameraZZoomDriveListener = owner.listener;
            CameraZZoomDriveErrorCode errorCode;
            // Each of the four named types maps to the code of the same name. A null errorType
            // throws NullPointerException here, which the RemoteException catch does not handle.
            switch (errorType) {
                case FAILED_COMMUNICATION_TO_CAMERA:
                    errorCode = CameraZZoomDriveErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                    break;
                case ACCESS_DENIED:
                    errorCode = CameraZZoomDriveErrorCode.ACCESS_DENIED;
                    break;
                case DEVICE_BUSY:
                    errorCode = CameraZZoomDriveErrorCode.DEVICE_BUSY;
                    break;
                case NOT_STARTED_LIVE_VIEW:
                    errorCode = CameraZZoomDriveErrorCode.NOT_STARTED_LIVE_VIEW;
                    break;
                // Every other type becomes SYSTEM_ERROR.
                default:
                    errorCode = CameraZZoomDriveErrorCode.SYSTEM_ERROR;
                    break;
            }
            iCameraZZoomDriveListener.onError(errorCode);
        } catch (RemoteException e) {
            ZoomDriveTask.LOGGER.e(e, "stopZZoomDriveTask onError error");
        }
    }
}
