/*
 * Runs as a camera service task that starts the live view image through the live view use case, at
 * middle priority. call marks the task as started before trying. It returns Boolean true on
 * success, or false after logging any Exception.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.LiveViewUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class LiveViewStartTask extends AbstractCameraServiceTask {
    public static final BackendLogger logger = new BackendLogger(LiveViewStartTask.class);
    public final LiveViewUseCase liveViewUseCase;

    public LiveViewStartTask(LiveViewUseCase liveViewUseCase) {
        this.liveViewUseCase = liveViewUseCase;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final Object call() {
        // Set before the attempt, so the task counts as started even when the start fails.
        this.started = true;
        try {
            ((LiveViewUseCaseImpl) this.liveViewUseCase).startLiveViewImage();
            return Boolean.valueOf(true);
        } catch (Exception e) {
            logger.e(e, "Live View image start error");
            return Boolean.valueOf(false);
        }
    }
}
