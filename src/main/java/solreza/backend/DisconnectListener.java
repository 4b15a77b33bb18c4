/*
 * Listens for camera connection changes: a connect does nothing, and a disconnect clears the
 * notifier's set of notified cameras.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.ConnectListener;

public final class DisconnectListener implements ConnectListener {

    public final AutoTransferWaitListNotifier notifier;

    public DisconnectListener(AutoTransferWaitListNotifier host) {
        this.notifier = host;
    }

    @Override
    public final void onConnect() {
    }

    @Override
    public final void onDisconnect() {
        // The lock is this listener's own monitor, so it guards only against code that
        // synchronizes on the same listener.
        synchronized (this) {
            this.notifier.notifiedCameras.clear();
        }
    }
}
