/*
 * Translates a zoom-drive repository error into a CameraCanZZoomErrorCode and passes it to the
 * listener held by the presenter's delegate. Three errors map to codes of the same name, and every
 * other error becomes SYSTEM_ERROR. A RemoteException from the listener is logged and not
 * rethrown.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ZZoomDriveRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraCanZZoomListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraCanZZoomErrorCode;

public final class CanZoomDriveErrorReporter {

    public final CameraCanZoomTaskWrapper presenter;

    public CanZoomDriveErrorReporter(CameraCanZoomTaskWrapper presenter) {
        this.presenter = presenter;
    }

    public final void reportError(ZZoomDriveRepository.ErrorType error) {
        try {
            // The listener is read on every call, so the error goes to whichever listener the
            // delegate holds at report time.
            ICameraCanZZoomListener listener = this.presenter.delegate.listener;
            CameraCanZZoomErrorCode cameraException;
            switch (error) {
                case FAILED_COMMUNICATION_TO_CAMERA:
                    cameraException = CameraCanZZoomErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                    break;
                case NOT_STARTED_LIVE_VIEW:
                    cameraException = CameraCanZZoomErrorCode.NOT_STARTED_LIVE_VIEW;
                    break;
                case DEVICE_BUSY:
                    cameraException = CameraCanZZoomErrorCode.DEVICE_BUSY;
                    break;
                // For example, any ErrorType other than the three listed above is reported as
                // SYSTEM_ERROR.
                default:
                    cameraException = CameraCanZZoomErrorCode.SYSTEM_ERROR;
                    break;
            }
            listener.onError(cameraException);
        } catch (RemoteException e) {
            CameraCanZoomTask.logger.e(e, "CanZZoomDriveError onError");
        }
    }
}
