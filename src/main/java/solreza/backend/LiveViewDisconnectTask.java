/*
 * Camera service task that stops live view in normal mode and then closes the live view pipe. It
 * returns Boolean.TRUE on success and Boolean.FALSE if either step throws.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraStopLiveViewType;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.LiveViewControlUseCase;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class LiveViewDisconnectTask extends BaseCameraServiceTask {
    public static final BackendLogger logger = new BackendLogger(LiveViewDisconnectTask.class);
    public final LiveViewControlUseCase cameraUseCase;
    public final LiveViewPipe liveViewCloser;

    public LiveViewDisconnectTask(LiveViewControlUseCase liveViewControlUseCase, LiveViewPipe liveViewPipe) {
        this.cameraUseCase = liveViewControlUseCase;
        this.liveViewCloser = liveViewPipe;
    }

    @Override
    public final int getPriority() {
        // Runs at the middle priority level of the camera task queue.
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final Object call() {
        // The started flag is set before any work, so the task counts as started even when it
        // later fails.
        started = true;
        logger.t("start LiveViewDisconnectTask");
        // Any exception from either step is logged and turned into Boolean.FALSE, so callers see a
        // result rather than a thrown error; the pipe is closed even if stopping fails.
        try {
            try {
                ((LiveViewUseCaseImpl) this.cameraUseCase).stopLiveView(CameraStopLiveViewType.STOP_LIVE_VIEW_NORMAL);
            } finally {
                // Closing the pipe sits in finally so it runs even when stopping live view throws.
                this.liveViewCloser.closePipe();
            }
        } catch (Exception e) {
            logger.e(e, "Live View disconnect error");
            return Boolean.FALSE;
        }
        // Reached only when both steps completed without an exception.
        logger.t("end LiveViewDisconnectTask");
        return Boolean.TRUE;
    }
}
