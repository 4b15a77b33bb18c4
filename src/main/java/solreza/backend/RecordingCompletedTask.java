/*
 * Runnable that, while a movie recording start is still pending, treats the recording as ended by
 * the camera: it turns off application mode, clears the pending flag, cancels the pending
 * recording and reports INTERRUPTED_RECORDING_MOVIE_BY_CAMERA to the use case.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieRecordingUseCase;

public final class RecordingCompletedTask implements Runnable {
    public final RecordingInterruptNotifier owner;

    public RecordingCompletedTask(RecordingInterruptNotifier owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // When pendingStart is already false the task does nothing, so running it again after the
        // flag is cleared reports nothing.
        if (((MovieRecStartChecker) owner.listener.movieRecordingRepository).pendingStart) {
            MovieRecordingAvailabilityChecker.logger.t("completed recording by camera.");
            ((MovieRecStartChecker) owner.listener.movieRecordingRepository).turnOffApplicationMode();
            MovieRecordingAvailabilityChecker checker = owner.listener;
            ((MovieRecStartChecker) checker.movieRecordingRepository).pendingStart = false;
            checker.cancelPendingMovieRecording();
            owner.useCase.onRecordingInterrupted(MovieRecordingUseCase.InterruptedErrorCode.INTERRUPTED_RECORDING_MOVIE_BY_CAMERA);
        }
    }
}
