/*
 * Runs as a middle-priority camera service task that asks the zoom drive handler whether zoom
 * drive is possible, handing it a CanZoomDriveCallback built on this task. call() returns TRUE
 * once the query has started without throwing. If any exception is thrown, it is logged, reported
 * to the remote listener as SYSTEM_ERROR, and call() returns FALSE.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ZZoomDriveRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraCanZZoomListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraCanZZoomErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CameraCanZoomTask
extends BaseCameraServiceTask
{
    public static final BackendLogger logger = new BackendLogger(CameraCanZoomTask.class);

    public final ZoomDriveHandler driver;

    public final ICameraCanZZoomListener listener;

    public CameraCanZoomTask(final ZoomDriveHandler driver, final ICameraCanZZoomListener listener) {
        this.driver = driver;
        this.listener = listener;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final Object call() {
        // running is set before the query, so the flag is already up even if the query throws.
        this.running = true;
        try {
            // The handler is cast to ZoomDriveHandlerImpl; a handler of another type raises
            // ClassCastException, which the catch below turns into a SYSTEM_ERROR report.
            final ZoomDriveHandler zoomDriver = this.driver;
            ((ZoomDriveHandlerImpl) zoomDriver).queryCanZoomDrive(new CanZoomDriveCallback(this));
        }
        catch (Exception ex) {
            CameraCanZoomTask.logger.e(ex, "CanZZoomDrive call error");
            try {
                final ICameraCanZZoomListener zoomListener = this.listener;
                // The type is fixed at SYSTEM_ERROR, so the switch lands on default and the
                // listener receives CameraCanZZoomErrorCode.SYSTEM_ERROR.
                final ZZoomDriveRepository.ErrorType type = ZZoomDriveRepository.ErrorType.SYSTEM_ERROR;
                final CameraCanZZoomErrorCode code;
                switch (type) {
                    case FAILED_COMMUNICATION_TO_CAMERA:
                        code = CameraCanZZoomErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                        break;
                    case NOT_STARTED_LIVE_VIEW:
                        code = CameraCanZZoomErrorCode.NOT_STARTED_LIVE_VIEW;
                        break;
                    case DEVICE_BUSY:
                        code = CameraCanZZoomErrorCode.DEVICE_BUSY;
                        break;
                    default:
                        code = CameraCanZZoomErrorCode.SYSTEM_ERROR;
                        break;
                }
                zoomListener.onError(code);
            }
            catch (RemoteException ex2) {
                // A failed remote onError is only logged; the task still returns FALSE.
                CameraCanZoomTask.logger.e(ex2, "CanZZoomDriveTask onError error");
            }
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }
}
