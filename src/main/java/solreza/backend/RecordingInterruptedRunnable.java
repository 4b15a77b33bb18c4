/*
 * Handles an interrupted movie recording, in this order. It turns off application mode on the
 * recording repository, clears its pending-start flag, cancels any pending recording, and then
 * passes the mapped interrupted error to the use case.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieRecordingUseCase;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

public final class RecordingInterruptedRunnable implements Runnable
{
  public final RecordingInterruptNotifier owner;
  
  public final CameraControllerRepository.RecordingInterruptedErrorCode errorCode;
  
  public RecordingInterruptedRunnable(RecordingInterruptNotifier owner, CameraControllerRepository.RecordingInterruptedErrorCode errorCode)
  {
    this.owner = owner;
    this.errorCode = errorCode;
  }
  
  @Override
  public final void run()
  {
    ((ConnectionDataSource) this.owner.listener.movieRecordingRepository).turnOffApplicationMode();

    // Both repository accesses cast to ConnectionDataSource, so any other implementation fails
    // with ClassCastException.
    MovieRecordingAvailabilityChecker checker = this.owner.listener;
    ((ConnectionDataSource) checker.movieRecordingRepository).pendingStart = false;
    checker.cancelPendingMovieRecording();
    // Codes with no entry in interruptedErrorCodeMap fall back to SYSTEM_ERROR.
    this.owner.useCase.onError(MapUtil.getOrDefault(MovieRecordingAvailabilityChecker.interruptedErrorCodeMap, errorCode, MovieRecordingUseCase.InterruptedErrorCode.SYSTEM_ERROR));
  }
}
