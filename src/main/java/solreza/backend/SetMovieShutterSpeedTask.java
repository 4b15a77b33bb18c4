/*
 * Runs as a highest-priority camera service task that sets the movie shutter speed on the
 * connected camera and reports the outcome. It reaches the camera controller by casting through
 * the use case, its repository and the connection manager, then looks up the
 * set-movie-shutter-speed action on that controller. Success is reported directly to the remote
 * listener's onCompleted. Every failure, from a missing controller or action to a failed action
 * call, goes through a setter callback that wraps a result listener referring back to this task.
 * On every path that completes, call returns true whatever the outcome.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieShutterSpeedRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteConnectionCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.MovieShutterSpeedRepositoryImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieShutterSpeedUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenO;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetMovieShutterSpeedListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetMovieShutterSpeedErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieShutterSpeedAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ShutterSpeed;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class SetMovieShutterSpeedTask extends CameraServiceTask {

    /** Object to get various logs. */
    public static final BackendLogger logger =
     new BackendLogger(SetMovieShutterSpeedTask.class);

    /** Use case error codes mapped to the service error codes. */
    public static final HashMap errorCodeMap
     = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
     MapUtil.newEntry(MovieShutterSpeedUseCase.SetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA,
         CameraSetMovieShutterSpeedErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
     MapUtil.newEntry(MovieShutterSpeedUseCase.SetterErrorCode.DEVICE_BUSY,
         CameraSetMovieShutterSpeedErrorCode.DEVICE_BUSY),
     MapUtil.newEntry(MovieShutterSpeedUseCase.SetterErrorCode.UNSUPPORTED_ACTION,
         CameraSetMovieShutterSpeedErrorCode.UNSUPPORTED_ACTION),
     MapUtil.newEntry(MovieShutterSpeedUseCase.SetterErrorCode.SYSTEM_ERROR,
         CameraSetMovieShutterSpeedErrorCode.SYSTEM_ERROR)}));

    /** Use cases. */
    public final RemoteShootingTokenO useCase;

    /** Callback. */
    public final ICameraSetMovieShutterSpeedListener listener;

    /** Shutter Speed Value. */
    public final CameraShutterSpeed shutterSpeed;

    /**
     * Constructor
     *
     * @param remoteMonitorShutterSpeedUseCase use cases
     * @param mainListener callback
     * @param shutterSpeed Shutter Speed Value
     */
    public SetMovieShutterSpeedTask(final RemoteShootingTokenO remoteMonitorShutterSpeedUseCase,
                                    final ICameraSetMovieShutterSpeedListener mainListener,
                                    final CameraShutterSpeed shutterSpeed) {
        // The use case, remote listener and requested speed are fixed at construction; call reads
        // them once into locals.
        this.useCase = remoteMonitorShutterSpeedUseCase;
        this.listener = mainListener;
        this.shutterSpeed = shutterSpeed;
    }

    @Override
    public final int getPriority() {
        // The task reports the value of the HIGHEST priority level rather than a priority of its
        // own.
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    @Override
    public final Object call() {
        // started is set before any other step, so the task counts as begun even if a later cast
        // or call throws.
        this.started = true;
        logger.t("Start MovieShutterSpeedSetTask");

        final RemoteShootingTokenO useCase = this.useCase;
        final CameraShutterSpeed shutterSpeed = this.shutterSpeed;
        // The result listener is bound to this task and wrapped by the setter callback, which
        // receives every repository-level failure code below.
        final MovieShutterSpeedSetResultListener resultListener = new MovieShutterSpeedSetResultListener(this);
        // These casts require the concrete use case, repository and connection manager types; any
        // other implementation fails here with ClassCastException.
        final RemoteConnectionCallback repository = ((MovieShutterSpeedUseCaseImpl) useCase).repository;
        final MovieShutterSpeedSetterCallback callback = new MovieShutterSpeedSetterCallback(resultListener);
        final CameraController controller =
                ((CameraConnectionManager) ((MovieShutterSpeedRepositoryImpl) repository).cameraConnection).cameraController;
        // A missing controller is reported as FAILED_COMMUNICATION_TO_CAMERA without trying the
        // action.
        if (controller == null) {
            callback.onFailed(MovieShutterSpeedRepository.SetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
        } else {
            final Actions actions = Actions.SET_MOVIE_SHUTTER_SPEED;
            // A controller that lacks the action is reported as UNSUPPORTED_ACTION.
            if (!controller.hasAction(actions)) {
                callback.onFailed(MovieShutterSpeedRepository.SetterErrorCode.UNSUPPORTED_ACTION);
            } else {
                SetMovieShutterSpeedAction action;
                if (controller.hasAction(actions)) {
                    action = (SetMovieShutterSpeedAction) controller.getAction(actions);
                } else {
                    action = null;
                }
                // A null result from getAction is also reported as UNSUPPORTED_ACTION.
                if (action == null) {
                    callback.onFailed(MovieShutterSpeedRepository.SetterErrorCode.UNSUPPORTED_ACTION);
                } else {
                    // The requested speed is copied as numerator and denominator; for example,
                    // 1/60 is passed as 1 over 60.
                    action.setMovieShutterSpeed(new ShutterSpeed(shutterSpeed.getNumerator(), shutterSpeed.getDenominator()));
                    // A true result from call() goes straight to the remote listener and skips the
                    // setter callback.
                    if (action.call()) {
                        try {
                            listener.onCompleted();
                        } catch (RemoteException e) {
                            // A RemoteException from the listener is logged and swallowed, so the
                            // task still logs completion and returns true.
                            logger.e(e, "RemoteException");
                        }
                    } else {
                        // Derive the PTP response code from the failed action's result.
                        final ActionResult result = action.getResult();
                        short responseCode;
                        // An error response supplies its own code; a disconnect uses -4095, and
                        // any other failed result uses 8192.
                        if (result instanceof ErrorResponseActionResult) {
                            responseCode = ((ErrorResponseActionResult) result).getResponseCode();
                        } else if (result instanceof DisconnectedActionResult) {
                            responseCode = -4095;
                        } else {
                            responseCode = 8192;
                        }
                        // The code is logged as an unsigned 16-bit hex value: 8192 prints as
                        // 0x2000 and -4095 as 0xf001.
                        MovieShutterSpeedRepositoryImpl.logger.e("setMovieShutterSpeed responseCode : 0x%04x",
                                Short.valueOf(responseCode));
                        // Only 8217 maps to DEVICE_BUSY; every other code, including both
                        // fallbacks above, is reported as FAILED_COMMUNICATION_TO_CAMERA.
                        callback.onFailed(responseCode != 8217
                                ? MovieShutterSpeedRepository.SetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA
                                : MovieShutterSpeedRepository.SetterErrorCode.DEVICE_BUSY);
                    }
                }
            }
        }

        // Success and failure paths both fall through to this log and the TRUE return.
        logger.t("Finished MovieShutterSpeedSetTask");
        return Boolean.TRUE;
    }

}
