/*
 * Stops movie recording on the camera and reports the outcome to an ICameraTakeMovieListener.
 * call() first checks the repository's recording flag, then registers a completion listener on the
 * PTP connection, sends END_MOVIE_REC through the camera controller and waits on a one-count latch
 * for the completion event or a timeout. Each failure before the wait counts the latch down itself
 * so the wait returns at once. Afterwards a result goes out only while errorNotified is false, and
 * the finally block unregisters the listener and resets errorNotified, so the next run starts with
 * it false.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieRecordingRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieRecordingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenN;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraTakeMovieListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraTakeMovieErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.ptpclient.actions.Action;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.EndMovieRecAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class FinishMovieRecordingTask extends CameraServiceTask {
    public static final BackendLogger LOGGER = new BackendLogger(FinishMovieRecordingTask.class);
    /**
     * Holds five pairs from use-case finish error codes to service-level CameraTakeMovieErrorCode
     * values, filled once in the static initializer; SYSTEM_ERROR has no entry.
     */
    public static final HashMap errorCodeMap;
    public final RemoteShootingTokenN useCase;
    public final ICameraTakeMovieListener listener;

    public FinishMovieRecordingTask(RemoteShootingTokenN useCase, ICameraTakeMovieListener listener) {
        super();
        this.useCase = useCase;
        this.listener = listener;
    }

    @Override
    public final int getPriority() {
        // Returns the value of Priority.HIGHEST; how that value orders this task against others is
        // decided by the task scheduler.
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    @Override
    public final Object call() {
        this.started = true;
        LOGGER.t("Start FinishMovieRecordingTask");
        MovieErrorNotifier notifier = new MovieErrorNotifier(this);
        MovieRecordingUseCaseImpl recordingUseCase = (MovieRecordingUseCaseImpl) this.useCase;
        // When the repository is not recording, NOT_STARTED_LIVE_VIEW is reported and nothing else
        // runs: no listener is registered, no command is sent and no wait happens.
        if (!((MovieRecordingRepositoryImpl) recordingUseCase.repository).recording) {
            MovieRecordingUseCaseImpl.LOGGER.w("Movie recording was not started.");
            notifier.notifyError(MovieRecordingUseCase.FinishErrorCode.NOT_STARTED_LIVE_VIEW);
        } else {
            // The count of one is released either by the completion listener, which receives this
            // latch, or by one of the failure branches below.
            CountDownLatch latch = new CountDownLatch(1);
            MovieRecordCompleteListener completeListener = new MovieRecordCompleteListener(recordingUseCase, latch, notifier);
            ((PtpCameraConnection) recordingUseCase.connection).addEventListener(completeListener);
            recordingUseCase.startFinishing();
            // A one-element array whose slot stays null when the end command succeeds; any failure
            // branch stores FAILED_COMMUNICATION_TO_CAMERA here.
            MovieRecordingRepository.FinishErrorCode[] codes = {null};
            MovieRecordingRepositoryImpl repository = (MovieRecordingRepositoryImpl) recordingUseCase.repository;
            CameraController controller = ((PtpCameraConnection) repository.connection).cameraController;
            // Without a controller the command cannot be sent, so the failure is recorded, the
            // latch is released so the wait below does not run to its timeout, and the recording
            // flag is cleared.
            if (controller == null) {
                codes[0] = MovieRecordingRepository.FinishErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                latch.countDown();
                repository.recording = false;
            } else {
                Action action = controller.getAction(Actions.END_MOVIE_REC);
                if (action == null) {
                    MovieRecordingRepositoryImpl.LOGGER.e("END_MOVIE_REC null");
                    codes[0] = MovieRecordingRepository.FinishErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                    latch.countDown();
                    repository.recording = false;
                } else if (!((EndMovieRecAction) action).call()) {
                    ActionResult result = action.getResult();
                    if (result instanceof ErrorResponseActionResult) {
                        short responseCode = ((ErrorResponseActionResult) result).getResponseCode();
                        MovieRecordingRepositoryImpl.LOGGER.e("finishMovieRec response code : 0x%04x", Short.valueOf(responseCode));
                    } else {
                        MovieRecordingRepositoryImpl.LOGGER.e("finishMovieRec was failed.");
                    }
                    codes[0] = MovieRecordingRepository.FinishErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                    latch.countDown();
                    repository.recording = false;
                } else {
                    // On success only the recording flag is cleared; the latch is left for the
                    // completion event, so the wait below lasts until that event or the timeout.
                    repository.recording = false;
                }
            }
            try {
                try {
                    // A timeout is only logged: processing continues with codes[0] unchanged, so a
                    // successful command with no completion event still ends in onFinished.
                    if (!latch.await(MovieRecordingUseCaseImpl.FINISH_TIMEOUT_MILLIS.longValue(), TimeUnit.MILLISECONDS)) {
                        MovieRecordingUseCaseImpl.LOGGER.e("Could not receive MovieRecordCompleteEvent.");
                    }
                    ((MovieRecordingRepositoryImpl) recordingUseCase.repository).endFinishing();
                    // an error already reported by the completion listener needs no further result
                    if (!((MovieRecordingRepositoryImpl) recordingUseCase.repository).errorNotified) {
                        MovieRecordingRepository.FinishErrorCode code = codes[0];
                        if (code != null) {
                            // The repository-level code is translated through ERROR_CODE_MAP into
                            // a use-case code, with SYSTEM_ERROR for any code the map lacks.
                            notifier.notifyError(MapUtil.getOrDefault(MovieRecordingUseCaseImpl.ERROR_CODE_MAP, code,
                                    MovieRecordingUseCase.FinishErrorCode.SYSTEM_ERROR));
                        } else {
                            try {
                                // A RemoteException from the remote listener is logged and not
                                // rethrown, so the task still returns normally.
                                listener.onFinished();
                            } catch (RemoteException e) {
                                LOGGER.e(e, "Encounter RemoteException");
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    // On interruption, finishing is still ended and SYSTEM_ERROR is reported even
                    // when errorNotified is already set.
                    MovieRecordingUseCaseImpl.LOGGER.e(e, "Interrupted on wait for MovieRecordCompleteEvent.");
                    ((MovieRecordingRepositoryImpl) recordingUseCase.repository).endFinishing();
                    notifier.notifyError(MovieRecordingUseCase.FinishErrorCode.SYSTEM_ERROR);
                }
            } finally {
                ((PtpCameraConnection) recordingUseCase.connection).removeEventListener(completeListener);
                ((MovieRecordingRepositoryImpl) recordingUseCase.repository).errorNotified = false;
            }
        }
        LOGGER.t("Finish FinishMovieRecordingTask");
        // Every path that returns normally yields TRUE; failures go only through the notifier or
        // the listener.
        return Boolean.TRUE;
    }

    static {
        errorCodeMap = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{MapUtil.newEntry(MovieRecordingUseCase.FinishErrorCode.NOT_STARTED_LIVE_VIEW, CameraTakeMovieErrorCode.NOT_STARTED_LIVE_VIEW), MapUtil.newEntry(MovieRecordingUseCase.FinishErrorCode.FAILED_COMMUNICATION_TO_CAMERA, CameraTakeMovieErrorCode.FAILED_COMMUNICATION_TO_CAMERA), MapUtil.newEntry(MovieRecordingUseCase.FinishErrorCode.TIMEOUT, CameraTakeMovieErrorCode.TIMEOUT), MapUtil.newEntry(MovieRecordingUseCase.FinishErrorCode.CARD_LOW_SPEED, CameraTakeMovieErrorCode.CARD_LOW_SPEED), MapUtil.newEntry(MovieRecordingUseCase.FinishErrorCode.OTHER_CAMERA_ERROR, CameraTakeMovieErrorCode.OTHER_CAMERA_ERROR)}));
    }
}
