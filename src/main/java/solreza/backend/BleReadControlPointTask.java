/*
 * Runs one camera-service step that asks the connection repository to read the BLE control point
 * and notify, and reports success or failure as a Boolean.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class BleReadControlPointTask extends CameraServiceTask {
    public static final BackendLogger logger = new BackendLogger(BleReadControlPointTask.class);
    public final ConnectionRepositoryHolder2 controller;

    public BleReadControlPointTask(ConnectionRepositoryHolder2 connectionRepositoryHolder) {
        this.controller = connectionRepositoryHolder;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final Object call() {
        // Set before the try, so the task counts as started even when the read fails.
        this.started = true;
        logger.t("Start BleReadControlPointTask.");
        // A repository that is not a BleCameraConnector2 throws ClassCastException, and the
        // general catch turns that into false.
        try {
            ((BleCameraConnector2) this.controller.repository).readControlPointAndNotify();
        } catch (InterruptedException e) {
            // Interruption counts as cancellation; it is logged apart from other failures but also
            // answered with false.
            logger.e(e, "Cancel BleReadControlPointTask");
            return Boolean.valueOf(false);
        } catch (Exception e2) {
            logger.e(e2, "Failed BleReadControlPointTask");
            return Boolean.valueOf(false);
        }
        logger.t("Finished BleReadControlPointTask.");
        return Boolean.valueOf(true);
    }
}
