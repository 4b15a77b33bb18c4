/*
 * Camera service task that, when called, casts the connector's current connection to a BTC Wi-Fi
 * connection and disconnects it. It returns true on success and false if anything throws.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

/**
 * A task to disconnect the BTC Wi-Fi connection.
 */
public final class BtcWifiDisconnectTask extends CameraServiceTask {
    public static final BackendLogger LOG = new BackendLogger(BtcWifiDisconnectTask.class);

    public final CameraConnector controller;

    public BtcWifiDisconnectTask(final CameraConnector controller) {
        this.controller = controller;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    @Override
    public final Object call() {
        isCancelable = true;
        LOG.t("Start BtcWifiDisconnectTask");
        // A connection that is not a BtcWifiConnection throws ClassCastException here, which the
        // catch below turns into a false result.
        try {
            ((BtcWifiConnection) controller.connection).disconnect();
        } catch (Exception e) {
            LOG.e(e, "Encountered unknown error.");
            return false;
        }

        LOG.t("Finished BtcWifiDisconnectTask");
        return true;
    }
}
