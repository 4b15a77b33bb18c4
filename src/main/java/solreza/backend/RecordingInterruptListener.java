/*
 * Connection callback that releases a shared latch when recording completes or is interrupted, so
 * a thread waiting on the latch resumes. An interruption is first reported to the error notifier
 * and flagged as a pending stop on the checker's recording repository.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepositoryBase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieRecordingUseCase;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.concurrent.CountDownLatch;

public final class RecordingInterruptListener extends CameraConnectionRepositoryBase {
    public final MovieErrorNotifier callback;
    public final MovieRecordingAvailabilityChecker controller;
    public final CountDownLatch latch;

    public RecordingInterruptListener(MovieRecordingAvailabilityChecker movieRecordingAvailabilityChecker, CountDownLatch countDownLatch, MovieErrorNotifier movieNotifierCallback) {
        this.controller = movieRecordingAvailabilityChecker;
        this.latch = countDownLatch;
        this.callback = movieNotifierCallback;
    }

    @Override
    public final void onComplete() {
        this.latch.countDown();
    }

    @Override
    public final void onRecordingInterrupted(CameraControllerRepository.RecordingInterruptedErrorCode recordingInterruptedErrorCode) {
        // Codes missing from the checker's map are reported as SYSTEM_ERROR.
        this.callback.onFinishError(MapUtil.getOrDefault(MovieRecordingAvailabilityChecker.interruptedToFinishErrorCodeMap, recordingInterruptedErrorCode, MovieRecordingUseCase.FinishErrorCode.SYSTEM_ERROR));
        ((MovieRecStartChecker) this.controller.movieRecordingRepository).pendingStop = true;
        // Counted down last, so the waiting thread resumes only after the error is reported and
        // pendingStop is set.
        this.latch.countDown();
    }
}
