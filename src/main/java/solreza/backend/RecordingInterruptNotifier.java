/*
 * Receives movie-recording interrupt and finish events from the camera connection layer and
 * handles each one on a new thread, so the thread that delivers the event is not held up. The
 * availability checker and the recording listener are kept in fields for the tasks, which are
 * constructed with this notifier.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepositoryBase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieRecordingListener;

public final class RecordingInterruptNotifier extends CameraConnectionRepositoryBase {

    public final MovieRecordingAvailabilityChecker listener;
    public final MovieRecordingListener useCase;

    public RecordingInterruptNotifier(MovieRecordingAvailabilityChecker movieRecordingAvailabilityChecker, MovieRecordingListener movieRecordingListener) {
        super();
        this.listener = movieRecordingAvailabilityChecker;
        this.useCase = movieRecordingListener;
    }

    @Override
    public final void onRecordingInterrupted(CameraControllerRepository.RecordingInterruptedErrorCode errorCode) {
        // Each event starts its own thread, so an interrupt and a finish can be handled at the
        // same time, in either order.
        new Thread(new RecordingInterruptedRunnable(this, errorCode)).start();
    }

    @Override
    public final void onRecordingFinished() {
        new Thread(new RecordingCompletedTask(this)).start();
    }
}
