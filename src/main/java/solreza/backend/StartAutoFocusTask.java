/*
 * A camera service task that starts auto focus at a point (x, y) on the live view, at middle
 * priority. A single callback is created with the task and receives the results. call() sends any
 * exception from the start request into that same callback as a communication failure, so thrown
 * errors reach it just like reported ones. convertErrorCode turns repository error codes into
 * listener error codes one to one.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewAutoFocusRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraStartAutoFocusListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraStartAutoFocusErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class StartAutoFocusTask extends AbstractCameraServiceTask {

    public final LiveviewMarker liveview;

    public final int x;

    public final int y;

    /**
     * One callback instance per task, shared by the normal path and the exception path of call().
     */
    public final LiveViewAutoFocusCallback callback = new LiveViewAutoFocusCallback(this);

    public final ICameraStartAutoFocusListener listener;

    public static final BackendLogger logger = new BackendLogger(StartAutoFocusTask.class);

    public StartAutoFocusTask(LiveviewMarker liveviewMarker, int x, int y, ICameraStartAutoFocusListener iCameraStartAutoFocusListener) {
        this.liveview = liveviewMarker;
        this.x = x;
        this.y = y;
        this.listener = iCameraStartAutoFocusListener;
    }

    /**
     * Maps each of the eight repository codes to the listener code of the same name. Any other
     * constant throws IllegalArgumentException carrying its name, and a null argument throws
     * NullPointerException at the switch.
     */
    public static CameraStartAutoFocusErrorCode convertErrorCode(LiveViewAutoFocusRepository.ErrorCode errorCode) {
        switch (errorCode) {
            case NOT_STARTED_LIVE_VIEW:
                return CameraStartAutoFocusErrorCode.NOT_STARTED_LIVE_VIEW;
            case DEVICE_BUSY:
                return CameraStartAutoFocusErrorCode.DEVICE_BUSY;
            case FAILED_COMMUNICATION_TO_CAMERA:
                return CameraStartAutoFocusErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
            case UNSUPPORTED_ACTION:
                return CameraStartAutoFocusErrorCode.UNSUPPORTED_ACTION;
            case ALREADY_STARTED_AUTO_FOCUS:
                return CameraStartAutoFocusErrorCode.ALREADY_STARTED_AUTO_FOCUS;
            case OUT_OF_FOCUS:
                return CameraStartAutoFocusErrorCode.OUT_OF_FOCUS;
            case UNKNOWN_CAMERA_ERROR:
                return CameraStartAutoFocusErrorCode.UNKNOWN_CAMERA_ERROR;
            case SYSTEM_ERROR:
                return CameraStartAutoFocusErrorCode.SYSTEM_ERROR;
            default:
                throw new IllegalArgumentException(errorCode.name());
        }
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final Object call() {
        this.started = true;
        try {
            ((LiveviewAutoFocusStarter) this.liveview).startAutoFocusAtPoint(this.x, this.y, this.callback);
        } catch (Exception e) {
            logger.e(e, "Live View auto focus error");
            // A thrown exception becomes FAILED_COMMUNICATION_TO_CAMERA, which convertErrorCode
            // maps to the listener code of the same name, and call() then returns FALSE.
            this.callback.onLiveViewAutoFocusError(LiveViewAutoFocusRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }
}
