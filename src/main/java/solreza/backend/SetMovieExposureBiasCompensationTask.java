/*
 * Runs as a middle-priority camera service task that asks the controller, cast to a movie exposure
 * bias compensation controller, to apply the stored compensation value. The controller is also
 * given a StreamHolder bound to this task. If that call throws, call() reports an error to the
 * listener itself and returns false. Otherwise it returns true and makes no listener call here.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieExposureBiasCompensationRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetMovieExposureBiasCompensationListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetMovieExposureBiasCompensationErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

/**
 * The Task of setting movie exposure bias compensation
 */
public final class SetMovieExposureBiasCompensationTask extends AbstractCameraServiceTask {
    /**
     * Logger
     */
    public static final BackendLogger logger = new BackendLogger(SetMovieExposureBiasCompensationTask.class);
    /**
     * Controller
     */
    public final EventMarker3 controller;
    /**
     * Compensation value
     */
    public final int compensationValue;
    /**
     * Listener
     */
    public final ICameraSetMovieExposureBiasCompensationListener listener;

    /**
     * constructor
     *
     * @param controller controller
     * @param compensationValue compensation value
     * @param listener Listener
     */
    public SetMovieExposureBiasCompensationTask(
            EventMarker3 controller,
            int compensationValue,
            ICameraSetMovieExposureBiasCompensationListener listener) {

        this.controller = controller;
        this.compensationValue = compensationValue;
        this.listener = listener;
    }

    @SuppressWarnings("MissingJavadoc")
    @Override
    public final Object call() {
        // The flag is set before the controller call, so it is true even when that call throws.
        started = true;
        boolean result = true;
        // Any exception is caught below, including a ClassCastException when the controller is not
        // a MovieExposureBiasCompensationController.
        try {
            // Setting exposure bias compensation
            ((MovieExposureBiasCompensationController) controller).setExposureCompensation(compensationValue, new StreamHolder(this));
        } catch (Exception e) {
            result = false;
            // Callback
            try {
                // With the type set to SYSTEM_ERROR, the switch falls to its default case and the
                // listener receives SYSTEM_ERROR.
                MovieExposureBiasCompensationRepository.ErrorType errorCode
                        = MovieExposureBiasCompensationRepository.ErrorType.SYSTEM_ERROR;

                CameraSetMovieExposureBiasCompensationErrorCode errorCode2;
                switch (errorCode) {
                    case DEVICE_BUSY:
                        errorCode2 = CameraSetMovieExposureBiasCompensationErrorCode.DEVICE_BUSY;
                        break;
                    case NOT_SUPPORT_ACTION:
                        // NOT_SUPPORT_ACTION is the only code whose name changes, becoming the
                        // service's UNSUPPORTED_ACTION.
                        errorCode2 = CameraSetMovieExposureBiasCompensationErrorCode.UNSUPPORTED_ACTION;
                        break;
                    case FAILED_COMMUNICATION_TO_CAMERA:
                        errorCode2 = CameraSetMovieExposureBiasCompensationErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                        break;
                    default:
                        errorCode2 = CameraSetMovieExposureBiasCompensationErrorCode.SYSTEM_ERROR;
                        break;
                }
                // A RemoteException from the listener is only logged, and the task still returns
                // false.
                listener.onError(errorCode2);
            } catch (RemoteException e2) {
                logger.e(e2, "MovieExposureBiasCompensationSet error");
            }
        }
        // The result is true only when the controller call returned without throwing.
        return result;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }
}
