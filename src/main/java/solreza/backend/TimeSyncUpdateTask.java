/*
 * Low-priority camera-service task that calls syncBleTime(false) on the use case, cast to
 * CameraServiceBundle, and turns its result into TRUE or FALSE.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class TimeSyncUpdateTask extends BaseCameraServiceTask {

    public final TimeSyncContainer timeSyncUseCase;

    public static final BackendLogger LOGGER = new BackendLogger(TimeSyncUpdateTask.class);

    public TimeSyncUpdateTask(final TimeSyncContainer timeSyncUseCase) {
        this.timeSyncUseCase = timeSyncUseCase;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.LOW.value;
    }

    @Override
    public final Object call() {
        LOGGER.t("Start TimeSyncUpdateTask");
        // started is set before the sync, so it is true whatever the outcome.
        started = true;
        final Object result;
        // A non-null return from syncBleTime signals failure and yields FALSE; null means success,
        // which is logged as finished and yields TRUE.
        if (((CameraServiceBundle) this.timeSyncUseCase).syncBleTime(false) != null) {
            LOGGER.e("Failed update time info...");
            result = Boolean.FALSE;
        } else {
            LOGGER.t("Finish TimeSyncUpdateTask");
            result = Boolean.TRUE;
        }
        return result;
    }
}
