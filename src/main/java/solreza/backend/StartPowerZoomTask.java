/*
 * Camera service task that starts a power zoom with a given direction and speed, passing a
 * SessionHolder5 built on this task as the result callback. call marks the task started and
 * returns true once the start request is issued. On any exception it reports an error code to the
 * listener and returns false. The task runs at MIDDLE priority.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraPowerZoomDirection;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.PowerZoomRepository.ErrorType;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraStartPowerZoomListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraStartPowerZoomErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class StartPowerZoomTask extends BaseCameraServiceTask {
    public static final BackendLogger logger = new BackendLogger(StartPowerZoomTask.class);

    public final EmptyMarkerInterfaceC camera;
    public final CameraPowerZoomDirection direction;
    public final int zoomSpeed;
    public final ICameraStartPowerZoomListener listener;

    public StartPowerZoomTask(final EmptyMarkerInterfaceC camera,
                       final CameraPowerZoomDirection direction,
                       final int zoomSpeed,
                       final ICameraStartPowerZoomListener listener) {
        this.camera = camera;
        this.direction = direction;
        this.zoomSpeed = zoomSpeed;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        // started is set before the request, so the task counts as started even when the request
        // throws.
        started = true;
        // The camera is cast to PowerZoomUseCaseImpl, and a ClassCastException from another type
        // is caught below like any other failure.
        try {
            ((PowerZoomUseCaseImpl) this.camera).startPowerZoom(this.direction, this.zoomSpeed, new SessionHolder5(this));
        } catch (final Exception e) {
            logger.e(e, "Start power zoom call error");
            try {
                // The type is fixed to SYSTEM_ERROR, so the switch takes the default branch and
                // the listener receives SYSTEM_ERROR whatever the exception was.
                final ErrorType type = ErrorType.SYSTEM_ERROR;
                // Map the repository error type to the listener's error code
                final CameraStartPowerZoomErrorCode code;
                switch (type) {
                    case FAILED_COMMUNICATION_TO_CAMERA:
                        code = CameraStartPowerZoomErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                        break;
                    case NOT_STARTED_LIVE_VIEW:
                        code = CameraStartPowerZoomErrorCode.NOT_STARTED_LIVE_VIEW;
                        break;
                    case DEVICE_BUSY:
                        code = CameraStartPowerZoomErrorCode.DEVICE_BUSY;
                        break;
                    default:
                        code = CameraStartPowerZoomErrorCode.SYSTEM_ERROR;
                        break;
                }
                listener.onError(code);
            } catch (final RemoteException ex) {
                // A failure to reach the listener is only logged, and the method still returns
                // false.
                logger.e(ex, "PowerZoomStartTask onError error");
            }
            return false;
        }
        return true;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }
}
