/*
 * Starts movie recording on a connected camera and reports the outcome to a remote
 * ICameraTakeMovieListener. call() first switches the camera into application mode. It then
 * registers an interrupt observer, checks the camera's movie-recording prohibition conditions, and
 * finally sends the start action. Every failure becomes a list of repository start codes, which is
 * translated to use-case codes and handed to MovieRecordingErrorNotifier; success calls onStarted.
 * call() casts useCase, its repository and the connection managers to concrete implementation
 * classes, so it needs exactly those types.
 */
package solreza.backend;

import android.os.RemoteException;

import solreza.backend.LiveViewStateListener;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieRecordingRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieRecordingListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieRecordingOperation;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieRecordingUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraTakeMovieListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraTakeMovieErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraTakeMovieStartErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.ptpclient.actions.Action;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.ChangeApplicationModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieRecProhibitionConditionAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ApplicationMode;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieRecProhibitionCondition;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.StartMovieRecAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class StartMovieRecordingTask extends AbstractCameraServiceTask
{
    public static final BackendLogger logger = new BackendLogger(StartMovieRecordingTask.class);
    /**
     * Must be a MovieRecordingOperationImpl whose repository is a MovieRecordingRepositoryImpl;
     * call() casts both and would throw ClassCastException otherwise.
     */
    public final MovieRecordingOperation useCase;
    public final ICameraTakeMovieListener listener;

    /**
     * Pairs each of 16 use-case start codes with the listener code of the same name.
     * MovieRecordingUseCase.StartErrorCode.SYSTEM_ERROR, which call() uses as a fallback, has no
     * entry.
     */
    public static final HashMap<MovieRecordingUseCase.StartErrorCode, CameraTakeMovieStartErrorCode> startErrorCodeMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{MapUtil.newEntry(MovieRecordingUseCase.StartErrorCode.FAILED_COMMUNICATION_ERROR, CameraTakeMovieStartErrorCode.FAILED_COMMUNICATION_TO_CAMERA), MapUtil.newEntry(MovieRecordingUseCase.StartErrorCode.NOT_STARTED_LIVE_VIEW, CameraTakeMovieStartErrorCode.NOT_STARTED_LIVE_VIEW), MapUtil.newEntry(MovieRecordingUseCase.StartErrorCode.NOT_MOVIE_SHOOTING_MODE, CameraTakeMovieStartErrorCode.NOT_MOVIE_SHOOTING_MODE), MapUtil.newEntry(MovieRecordingUseCase.StartErrorCode.CARD_NOT_INSERTED, CameraTakeMovieStartErrorCode.CARD_NOT_INSERTED), MapUtil.newEntry(MovieRecordingUseCase.StartErrorCode.CARD_ERROR, CameraTakeMovieStartErrorCode.CARD_ERROR), MapUtil.newEntry(MovieRecordingUseCase.StartErrorCode.CARD_NOT_FORMATTED, CameraTakeMovieStartErrorCode.CARD_NOT_FORMATTED), MapUtil.newEntry(MovieRecordingUseCase.StartErrorCode.NOT_ENOUGH_CAMERA_STORAGE, CameraTakeMovieStartErrorCode.NOT_ENOUGH_CAMERA_STORAGE), MapUtil.newEntry(MovieRecordingUseCase.StartErrorCode.UNRECORDED_IMAGE_IN_BUFFER, CameraTakeMovieStartErrorCode.UNRECORDED_IMAGE_IN_BUFFER), MapUtil.newEntry(MovieRecordingUseCase.StartErrorCode.RECORD_IN_PROGRESS, CameraTakeMovieStartErrorCode.RECORD_IN_PROGRESS), MapUtil.newEntry(MovieRecordingUseCase.StartErrorCode.CARD_PROTECTED, CameraTakeMovieStartErrorCode.CARD_PROTECTED), MapUtil.newEntry(MovieRecordingUseCase.StartErrorCode.ENLARGED_LIVE_VIEW_IN_PROGRESS, CameraTakeMovieStartErrorCode.ENLARGED_LIVE_VIEW_IN_PROGRESS), MapUtil.newEntry(MovieRecordingUseCase.StartErrorCode.STILL_IMAGE_LIVE_VIEW_IN_PROGRESS, CameraTakeMovieStartErrorCode.STILL_IMAGE_LIVE_VIEW_IN_PROGRESS), MapUtil.newEntry(MovieRecordingUseCase.StartErrorCode.NOT_APPLICATION_MODE, CameraTakeMovieStartErrorCode.NOT_APPLICATION_MODE), MapUtil.newEntry(MovieRecordingUseCase.StartErrorCode.MOVIE_LOG_OUTPUT, CameraTakeMovieStartErrorCode.MOVIE_LOG_OUTPUT), MapUtil.newEntry(MovieRecordingUseCase.StartErrorCode.NOT_COMPATIBLE, CameraTakeMovieStartErrorCode.NOT_COMPATIBLE), MapUtil.newEntry(MovieRecordingUseCase.StartErrorCode.OTHER_CAMERA_ERROR, CameraTakeMovieStartErrorCode.OTHER_CAMERA_ERROR)}));

    /**
     * Covers four interruption codes; reportInterruptedError turns any other code into
     * CameraTakeMovieErrorCode.SYSTEM_ERROR.
     */
    public static final HashMap<MovieRecordingUseCase.InterruptedErrorCode, CameraTakeMovieErrorCode> interruptedErrorCodeMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{MapUtil.newEntry(MovieRecordingUseCase.InterruptedErrorCode.FAILED_COMMUNICATION_TO_CAMERA, CameraTakeMovieErrorCode.FAILED_COMMUNICATION_TO_CAMERA), MapUtil.newEntry(MovieRecordingUseCase.InterruptedErrorCode.CARD_LOW_SPEED, CameraTakeMovieErrorCode.CARD_LOW_SPEED), MapUtil.newEntry(MovieRecordingUseCase.InterruptedErrorCode.INTERRUPTED_RECORDING_MOVIE_BY_CAMERA, CameraTakeMovieErrorCode.INTERRUPTED_RECORDING_MOVIE_BY_CAMERA), MapUtil.newEntry(MovieRecordingUseCase.InterruptedErrorCode.OTHER_CAMERA_ERROR, CameraTakeMovieErrorCode.OTHER_CAMERA_ERROR)}));

    public StartMovieRecordingTask(MovieRecordingOperation useCase, ICameraTakeMovieListener listener) {
        this.useCase = useCase;
        this.listener = listener;
    }

    /**
     * Reports the top value of CameraServiceTask.Priority for this task.
     */
    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    /**
     * Runs the whole start sequence on the calling thread and always returns TRUE. Success or
     * failure reaches the caller only through the listener, either via the notifier or via
     * onStarted.
     */
    @Override
    public final Boolean call() {
        // The started flag is set before any camera work begins.
        this.started = true;
        logger.t("start StartMovieRecordingTask");
        MovieRecordingOperation useCase = this.useCase;
        // Failures in every branch below are reported through this notifier.
        MovieRecordingErrorNotifier notifier = new MovieRecordingErrorNotifier(this);
        MovieRecordingListener callback = createCallback();
        MovieRecordingOperationImpl operation = (MovieRecordingOperationImpl) useCase;
        // A null controller means there is no camera link, and it is handled like a failed mode
        // switch.
        CameraController controller = ((CameraConnectionManager) ((MovieRecordingRepositoryImpl) operation.repository).connectionManager).cameraController;
        // The camera has to be switched into application mode before recording can start
        if (controller == null ? true
                : ChangeApplicationModeAction.Companion.isSupportAction(controller)
                ? !MovieRecordingRepositoryImpl.changeApplicationMode(controller, ChangeApplicationModeAction.Mode.ON) : !MovieRecordingRepositoryImpl.changeApplicationMode(controller, ApplicationMode.ON)) {
            // Either a null controller or a false result from the mode switch yields a single
            // FAILED_COMMUNICATION_ERROR; then no observer is installed and no camera action runs.
            // The Mode.ON variant is used when the controller supports
            // ChangeApplicationModeAction, and the ApplicationMode.ON variant otherwise.
            notifier.onStartError(Collections.singletonList(MovieRecordingUseCase.StartErrorCode.FAILED_COMMUNICATION_ERROR));
        } else {
            // The observer, built with the callback, is stored on the repository and registered
            // with the operation's connection manager before the camera is asked to record.
            RecordingInterruptObserver observer = new RecordingInterruptObserver(operation, callback);
            ((MovieRecordingRepositoryImpl) operation.repository).interruptObserver = observer;
            ((CameraConnectionManager) operation.connectionManager).addListener(observer);
            // Collects repository start codes; an empty list at the end means recording started.
            ArrayList errors = new ArrayList<>();
            MovieRecordingRepositoryImpl repository = (MovieRecordingRepositoryImpl) operation.repository;
            CameraController repositoryController = ((CameraConnectionManager) repository.connectionManager).cameraController;
            // The repository's controller is read again, and null here also counts as a
            // communication failure.
            if (repositoryController == null) {
                ArrayList failure = new ArrayList<>();
                failure.add(MovieRecordingRepository.StartErrorCode.FAILED_COMMUNICATION_ERROR);
                errors.addAll(failure);
            } else {
                ArrayList prohibitionErrors = new ArrayList<>();
                Action action = repositoryController.getAction(Actions.GET_MOVIE_REC_PROHIBITION_CONDITION);
                // A controller without the prohibition-condition action, or a failed query, is
                // reported as FAILED_COMMUNICATION_ERROR.
                if (action == null) {
                    MovieRecordingRepositoryImpl.logger.e("GET_MOVIE_REC_PROHIBITION_CONDITION null");
                    prohibitionErrors.add(MovieRecordingRepository.StartErrorCode.FAILED_COMMUNICATION_ERROR);
                } else {
                    GetMovieRecProhibitionConditionAction conditionAction = (GetMovieRecProhibitionConditionAction) action;
                    if (conditionAction.call()) {
                        Set<MovieRecProhibitionCondition.ProhibitionType> bitTypes = conditionAction.getCondition()
                                .getBitTypes();
                        // Each reported prohibition type becomes one error through
                        // prohibitionErrorMap, and types with no entry become OTHER_CAMERA_ERROR.
                        // For example, two types, one mapped and one not, give two errors, the
                        // second being OTHER_CAMERA_ERROR.
                        if (bitTypes.size() > 0) {
                            for (MovieRecProhibitionCondition.ProhibitionType type : bitTypes) {
                                prohibitionErrors.add((MovieRecordingRepository.StartErrorCode) MapUtil.getOrDefault(MovieRecordingRepositoryImpl.prohibitionErrorMap, type,
                                        MovieRecordingRepository.StartErrorCode.OTHER_CAMERA_ERROR));
                                MovieRecordingRepositoryImpl.logger.d("MovieRecProhibitionCondition Error : %s", type.name());
                            }
                        } else {
                            // No prohibition types means nothing blocks recording.
                            prohibitionErrors = new ArrayList<>();
                        }
                    } else {
                        MovieRecordingRepositoryImpl.logger.e("MovieRecProhibitionCondition null");
                        prohibitionErrors.add(MovieRecordingRepository.StartErrorCode.FAILED_COMMUNICATION_ERROR);
                    }
                }
                // Any prohibition error skips the start action entirely, so the camera is asked to
                // record only when the query succeeded with an empty set.
                if (prohibitionErrors.size() > 0) {
                    errors.addAll(prohibitionErrors);
                } else {
                    Action startAction = repositoryController.getAction(Actions.START_MOVIE_REC);
                    // A missing start action, or a false result from it, becomes
                    // FAILED_COMMUNICATION_ERROR whatever the camera replied; an error response
                    // code is only logged, as four hex digits.
                    if (startAction == null) {
                        ArrayList failure = new ArrayList<>();
                        failure.add(MovieRecordingRepository.StartErrorCode.FAILED_COMMUNICATION_ERROR);
                        errors.addAll(failure);
                    } else if (!((StartMovieRecAction) startAction).call()) {
                        ActionResult result = startAction.getResult();
                        if (result instanceof ErrorResponseActionResult) {
                            short responseCode = ((ErrorResponseActionResult) result).getResponseCode();
                            MovieRecordingRepositoryImpl.logger.e("startMovieRec response code : 0x%04x", responseCode);
                        } else {
                            MovieRecordingRepositoryImpl.logger.e("startMovieRec was failed.");
                        }
                        ArrayList failure = new ArrayList<>();
                        failure.add(MovieRecordingRepository.StartErrorCode.FAILED_COMMUNICATION_ERROR);
                        errors.addAll(failure);
                    } else {
                        // The repository's recording flag is set only on this path, where the
                        // camera accepted the start.
                        repository.recording = true;
                    }
                }
            }
            // On failure, the repository state is cleared and the operation's listener is removed
            // before the caller is told.
            if (errors.size() != 0) {
                MovieRecordingOperationImpl.logger.t("startMovie error");
                ((MovieRecordingRepositoryImpl) operation.repository).clearState();
                operation.removeListener();
                ArrayList useCaseErrors = new ArrayList<>();
                // Translates each repository code, in list order, through
                // MovieRecordingOperationImpl.startErrorCodeMap. A code with no entry becomes
                // MovieRecordingUseCase.StartErrorCode.SYSTEM_ERROR, so the list keeps its length.
                for (MovieRecordingRepository.StartErrorCode code : (ArrayList<MovieRecordingRepository.StartErrorCode>) errors) {
                    useCaseErrors.add((MovieRecordingUseCase.StartErrorCode) MapUtil.getOrDefault(MovieRecordingOperationImpl.startErrorCodeMap, code,
                            MovieRecordingUseCase.StartErrorCode.SYSTEM_ERROR));
                }
                notifier.onStartError(useCaseErrors);
            } else {
                // On success, onStarted is called; a RemoteException from the remote listener is
                // logged and the task still finishes normally.
                try {
                    notifier.task.listener.onStarted();
                } catch (RemoteException e) {
                    logger.e(e, "Encounter RemoteException");
                }
            }
        }
        logger.t("finish StartMovieRecordingTask");
        return Boolean.TRUE;
    }

    /**
     * Builds the recording listener handed to the interrupt observer, a LiveViewStateListener
     * bound to this task.
     */
    public final MovieRecordingListener createCallback() {
        return new LiveViewStateListener(this, 8);
    }

    /**
     * Maps an interruption code through interruptedErrorCodeMap and passes the result to
     * onTakeMovieError. For example, CARD_LOW_SPEED becomes
     * CameraTakeMovieErrorCode.CARD_LOW_SPEED, and any unmapped code becomes SYSTEM_ERROR. A
     * RemoteException is logged, not rethrown.
     */
    public final void reportInterruptedError(MovieRecordingUseCase.InterruptedErrorCode errorCode) {
        try {
            this.listener.onTakeMovieError((CameraTakeMovieErrorCode) MapUtil.getOrDefault(interruptedErrorCodeMap, errorCode, CameraTakeMovieErrorCode.SYSTEM_ERROR));
        } catch (RemoteException e) {
            logger.e(e, "Encounter RemoteException");
        }
    }
}
