/*
 * Camera service task that requests the camera's battery status at the highest priority. call
 * passes a BatteryStatusCallback3 wrapping this task to the use case, and returns TRUE once that
 * request returns. The battery result itself arrives through the callback, not the return value.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.management.CameraManagementCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.CameraManagementTokenB;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetBatteryStatusListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class BatteryStatusTask extends BaseCameraServiceTask {
    public static final BackendLogger logger = new BackendLogger(BatteryStatusTask.class);
    public final CameraManagementTokenB batteryStatusUseCase;
    public final CameraManagementCallback managementRepository;
    public final ICameraGetBatteryStatusListener listener;

    public BatteryStatusTask(CameraManagementTokenB cameraManagementTokenB, CameraManagementCallback cameraManagementCallback, ICameraGetBatteryStatusListener iCameraGetBatteryStatusListener) {
        this.batteryStatusUseCase = cameraManagementTokenB;
        this.managementRepository = cameraManagementCallback;
        this.listener = iCameraGetBatteryStatusListener;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    @Override
    public final Object call() {
        // Set before any work, so the task counts as started even when the request then fails.
        started = true;
        logger.t("Start BatteryStatusTask");
        // The use case is cast to BatteryStatusUseCaseImpl, so another CameraManagementTokenB
        // implementation ends in ClassCastException. The catch turns that, like any other
        // exception here, into a logged FALSE result.
        try {
            ((BatteryStatusUseCaseImpl) this.batteryStatusUseCase).fetchBatteryStatus(new BatteryStatusCallback3(this));
        } catch (Exception e) {
            e.printStackTrace();
            logger.e(e, "Encountered unknown error.");
            return Boolean.FALSE;
        }
        logger.t("Finished BatteryStatusTask");
        return Boolean.TRUE;
    }
}
