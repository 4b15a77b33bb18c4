/*
 * Android network callback that turns network availability, capability changes and network loss
 * into one onNetworkChanged notification on the owner of the manager's monitor. Each handler logs
 * the event, calls the platform's default implementation, and notifies only if a monitor is
 * currently set on the manager.
 */
package solreza.backend;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    public final NetworkCallbackManager manager;

    public NetworkChangeCallback(NetworkCallbackManager networkCallbackManager) {
        this.manager = networkCallbackManager;
    }

    @Override
    public final void onAvailable(Network network) {
        NetworkCallbackManager.logger.t("called NetworkCallback.onAvailable.");
        super.onAvailable(network);
        // The monitor is read from the manager at each event, so events that arrive while no
        // monitor is set are dropped without notice.
        if (this.manager.monitor != null) {
            NetworkCallbackManager.logger.t("called onReceiveListener.onReceive.");
            this.manager.monitor.owner.onNetworkChanged();
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        NetworkCallbackManager.logger.t("called NetworkCallback.onCapabilitiesChanged.");
        super.onCapabilitiesChanged(network, networkCapabilities);
        // Capability changes can arrive repeatedly for the same network, and each one produces a
        // separate notification.
        if (this.manager.monitor != null) {
            NetworkCallbackManager.logger.t("called onReceiveListener.onReceive.");
            this.manager.monitor.owner.onNetworkChanged();
        }
    }

    @Override
    public final void onLost(Network network) {
        NetworkCallbackManager.logger.t("called NetworkCallback.onLost.");
        super.onLost(network);
        if (this.manager.monitor != null) {
            NetworkCallbackManager.logger.t("called onReceiveListener.onReceive.");
            // The owner receives the same notification for loss as for gain, with no indication of
            // which event occurred.
            this.manager.monitor.owner.onNetworkChanged();
        }
    }
}
