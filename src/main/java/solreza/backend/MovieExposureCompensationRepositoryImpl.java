/*
 * Reads and writes the movie exposure compensation through the CameraController reached via the
 * remote repository's connection repository. Each call wraps the caller's callback in a listener
 * and reports a supported list with the current value, a completion, or an error type. Reading
 * prefers the set action, which reports both configurable values and the current value. It falls
 * back to a static read helper when that action is missing or its state refresh fails recoverably.
 * Writing needs the set action and turns a failed call into a busy or communication error.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieExposureBiasCompensationRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteCustomSettingCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.BaseCameraRepositoryImpl;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.MovieExposureBiasCompensationRepositoryImpl;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Action;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieExposureCompensationAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieExposureCompensationAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.ArrayList;

public final class MovieExposureCompensationRepositoryImpl implements MovieExposureCompensationRepository {
    /**
     * Both methods cast this to MovieExposureBiasCompensationRepositoryImpl to reach its
     * connection repository, so another implementation throws ClassCastException.
     */
    public final RemoteCustomSettingCallback cameraRemote;

    static {
        new BackendLogger(MovieExposureCompensationRepositoryImpl.class);
    }

    public MovieExposureCompensationRepositoryImpl(final RemoteCustomSettingCallback cameraRemote) {
        this.cameraRemote = cameraRemote;
    }

    public final void getExposureCompensation(final ProviderHolder3 callback) {
        final RemoteCustomSettingCallback cameraRemote = this.cameraRemote;
        // Every outcome of this method goes through this listener, either directly or via the
        // static read helper.
        final MovieExposureBiasCompensationCallback listener = new MovieExposureBiasCompensationCallback(callback);
        // Looked up on every call rather than cached, so the controller current at call time is
        // used; null reports a communication failure.
        final CameraController controller = ((CameraConnectionRepositoryImpl) ((MovieExposureBiasCompensationRepositoryImpl) cameraRemote).connectionRepository).cameraController;
        if (controller == null) {
            listener.sendError(MovieExposureBiasCompensationRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA);
        } else {
            final Action action = controller.getAction(Actions.SET_MOVIE_EXPOSURE_COMPENSATION);
            // Narrows to the set action only when one is registered; a registered action of
            // another class would throw ClassCastException here.
            final SetMovieExposureCompensationAction setAction;
            if (action == null) {
                setAction = null;
            } else {
                setAction = (SetMovieExposureCompensationAction) action;
            }
            if (setAction == null) {
                // Set が無い場合は Get アクションで取得する
                if (!GetMovieExposureCompensationAction.isSupportAction(controller)) {
                    // Neither the set nor the get action is available, so the value cannot be read
                    // at all.
                    listener.sendError(MovieExposureBiasCompensationRepository.ErrorType.NOT_SUPPORT_ACTION);
                } else {
                    MovieExposureBiasCompensationRepositoryImpl.getMovieExposureCompensation(controller, listener);
                }
            } else if (setAction.updateLatestState()) {
                // Reached after updateLatestState succeeded; configurable values are sent only
                // when isConfigurable is true, otherwise an empty list goes with the current
                // value.
                if (setAction.isConfigurable()) {
                    listener.sendSupportedList(setAction.getConfigurableValues(), setAction.getCurrentValue().shortValue());
                } else {
                    listener.sendSupportedList(new ArrayList(), setAction.getCurrentValue().shortValue());
                }
            } else {
                BaseCameraRepositoryImpl.logActionResult("SetMovieExposureCompensationAction", setAction.getResult());
                // A recoverable result retries through the static read helper instead of failing;
                // any other result is reported as a communication failure.
                if (BaseCameraRepositoryImpl.isRecoverableResult(setAction.getResult())) {
                    MovieExposureBiasCompensationRepositoryImpl.getMovieExposureCompensation(controller, listener);
                } else {
                    listener.sendError(MovieExposureBiasCompensationRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA);
                }
            }
        }
    }

    public final void setExposureCompensation(final int exposureCompensationValue, final MovieExposureBiasTaskHolder callback) {
        final RemoteCustomSettingCallback cameraRemote = this.cameraRemote;
        // Errors go through this notifier, but success bypasses it and calls the callback task's
        // listener directly.
        final MovieExposureBiasErrorNotifier listener = new MovieExposureBiasErrorNotifier(callback);
        final CameraController controller = ((CameraConnectionRepositoryImpl) ((MovieExposureBiasCompensationRepositoryImpl) cameraRemote).connectionRepository).cameraController;
        if (controller == null) {
            listener.notifyError(MovieExposureBiasCompensationRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA);
        } else if (!SetMovieExposureCompensationAction.isSupportAction(controller)) {
            listener.notifyError(MovieExposureBiasCompensationRepository.ErrorType.NOT_SUPPORT_ACTION);
        } else {
            final Action action = controller.getAction(Actions.SET_MOVIE_EXPOSURE_COMPENSATION);
            final SetMovieExposureCompensationAction setAction;
            if (action == null) {
                setAction = null;
            } else {
                setAction = (SetMovieExposureCompensationAction) action;
            }
            if (setAction == null) {
                listener.notifyError(MovieExposureBiasCompensationRepository.ErrorType.NOT_SUPPORT_ACTION);
            } else {
                // The int is cast to short, so only -32768..32767 pass unchanged; 32768 would
                // arrive as -32768.
                setAction.setMovieExposureCompensation((short) exposureCompensationValue);
                if (setAction.call()) {
                    try {
                        // A RemoteException from the listener is only logged and not rethrown.
                        callback.task.listener.onCompleted();
                    } catch (final RemoteException e) {
                        MovieExposureBiasCompensationSetTask.LOGGER.e(e, "MovieExposureBiasCompensationSet error");
                    }
                } else {
                    final ActionResult result = setAction.getResult();
                    // Only an ErrorResponseActionResult carries a camera response code; any other
                    // failure result maps straight to a communication failure.
                    if (result instanceof ErrorResponseActionResult) {
                        // The code is logged, then compared with 8217 alone; every other response
                        // code is reported as a communication failure.
                        final short responseCode = ((ErrorResponseActionResult) result).getResponseCode();
                        MovieExposureBiasCompensationRepositoryImpl.LOGGER.e("SetMovieExposureBiasCompensationError:%d",
                                Short.valueOf(responseCode));
                        // 8217 (0x2019) はデバイスビジー
                        listener.notifyError(responseCode != 8217
                                ? MovieExposureBiasCompensationRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA
                                : MovieExposureBiasCompensationRepository.ErrorType.DEVICE_BUSY);
                    } else {
                        listener.notifyError(MovieExposureBiasCompensationRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA);
                    }
                }
            }
        }
    }
}
