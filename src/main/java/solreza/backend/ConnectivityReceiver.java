/*
 * Listens for CONNECTIVITY_CHANGE broadcasts and drops the camera's Wi-Fi link when one arrives
 * while the connector reports a Wi-Fi connection. register() and unregister() share the registered
 * flag under the instance lock, so repeated calls are harmless and the receiver is added to the
 * connector's context at most once at a time.
 */
package solreza.backend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;

public final class ConnectivityReceiver extends BroadcastReceiver {

    public boolean registered = false;

    public final CameraConnector connector;

    public ConnectivityReceiver(CameraConnector cameraConnector) {
        this.connector = cameraConnector;
    }

    public final synchronized void register() {
        // The flag is set before registerReceiver, and the same lock guards unregister, so a
        // register and an unregister cannot interleave.
        if (!this.registered) {
            this.registered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            this.connector.context.registerReceiver(this, intentFilter);
            CameraConnector.LOGGER.t("add ConnectivityReceiver.");
        }
    }

    public final synchronized void unregister() {
        if (this.registered) {
            this.connector.context.unregisterReceiver(this);
            this.registered = false;
            CameraConnector.LOGGER.t("remove ConnectivityReceiver.");
        }
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        CameraConnector.LOGGER.t("onReceive ConnectivityReceiver");
        // A null intent or a null action is logged and ignored.
        if (intent == null) {
            CameraConnector.LOGGER.t("intent is null.");
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            CameraConnector.LOGGER.t("action is null.");
            return;
        }
        if (!action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            CameraConnector.LOGGER.t("This action is not CONNECTIVITY_CHANGE.");
        } else if (this.connector.isConnectedBy(CameraControllerRepository.ConnectionType.WIFI)) {
            CameraConnector.LOGGER.t("Disconnected wifi.");
            this.connector.disconnectWifi();
        }
    }
}
