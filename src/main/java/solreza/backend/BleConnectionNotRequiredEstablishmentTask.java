/*
 * Runs as a lowest-priority camera service task. When the owner's BLE connection is up, it writes
 * a connection establishment record with the connection-not-required flag set. call() marks the
 * task started, checks the connection through the owner's controller, fetches the
 * CONNECTION_ESTABLISHMENT characteristic and writes the data, and each failure along that path is
 * only logged. The task returns true whatever happens, so a caller cannot tell a failed write from
 * a successful one.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.bleclient.BleConnection;
import com.belvelia.solreza.cmru.bleclient.characteristics.BleCharacteristicType;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleConnectionEstablishment;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleConnectionEstablishmentData;

public final class BleConnectionNotRequiredEstablishmentTask extends com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask {
    public static final BackendLogger logger = new BackendLogger(BleConnectionNotRequiredEstablishmentTask.class);

    /**
     * Supplies the connection; its connection field is cast to BleConnectionController on each
     * access, so it must hold that type or call() throws ClassCastException.
     */
    public final ConnectionNotRequiredSupport connectionOwner;

    public BleConnectionNotRequiredEstablishmentTask(ConnectionNotRequiredSupport owner) {
        super();

        this.connectionOwner = owner;
    }

    @Override
    public final int getPriority() {
        // Reports the LOWEST priority value to whatever orders the camera service tasks.
        return CameraServiceTask.Priority.LOWEST.value;
    }

    @Override
    public final Object call() {
        // Set before any check, so started is true even when nothing ends up written.
        this.started = true;

        logger.t("Start BleConnectionNotRequiredEstablishmentTask");

        // When the controller is not connected, the whole write is skipped without any log besides
        // the start and finish traces.
        if (((BleConnectionController) connectionOwner.connection).isConnected()) {
            // Writes the "connection not required" flag to the connection establishment characteristic
            BleConnectionController controller = (BleConnectionController) connectionOwner.connection;
            if (!controller.isConnected()) {
                BleConnectionController.logger.e("[%s] failed to setConnectionNotRequiredEstablishment: no connection", "v2.6");
            } else {
                BleConnection connection = controller.bleConnection;
                BleCharacteristicType type = BleCharacteristicType.CONNECTION_ESTABLISHMENT;
                // A null result means the connection has no such characteristic; that case is
                // logged and nothing is written.
                IBleConnectionEstablishment characteristic = (IBleConnectionEstablishment) connection.getCharacteristic(type);
                if (characteristic == null) {
                    BleConnectionController.logger.e("[%s] failed to setConnectionNotRequiredEstablishment: no characteristic", "v2.6");
                } else {
                    BleConnectionEstablishmentData data = new BleConnectionEstablishmentData();
                    data.setConnectionNotRequiredEstablishment(true);
                    // write returns false on failure, and the connection's last error for this
                    // characteristic type is put into the log.
                    if (!characteristic.write(data)) {
                        BleConnectionController.logger.e("Can not write BleConnectionEstablishmentData. [lastError=%s]", controller.bleConnection.getLastError(type));
                    }
                }
            }
        }

        logger.t("Finished BleConnectionNotRequiredEstablishmentTask");

        // True in every case, including when nothing was written.
        return true;
    }
}
