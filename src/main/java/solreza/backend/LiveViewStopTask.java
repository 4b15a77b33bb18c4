/*
 * Runs as a middle-priority camera service task that stops the live-view image and reports success
 * as a Boolean.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.LiveViewUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

/**
 * A task of stopping Live View.
 *
 */
public final class LiveViewStopTask extends CameraServiceTask {

    public static final BackendLogger logger = new BackendLogger(LiveViewStopTask.class);

    public final LiveViewUseCase liveViewUseCase;

    public LiveViewStopTask(LiveViewUseCase liveViewUseCase) {
        super();
        this.liveViewUseCase = liveViewUseCase;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final Object call() {
        // started is set before the attempt, so a failed stop still counts as started.
        started = true;

        try {
            ((LiveViewUseCaseImpl) liveViewUseCase).stopLiveViewImage();
            return true;
        } catch (Exception e) {
            // Any exception, including a ClassCastException when the use case is not a
            // LiveViewUseCaseImpl, is logged and turned into false.
            logger.e(e, "Live View image stop error");
            return false;
        }
    }
}
