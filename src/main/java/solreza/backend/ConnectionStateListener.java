/*
 * Sends both connect and disconnect events to the same updateConnectionStatus call on the owning
 * WebServiceInterfaceManager, so one handler covers both transitions.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.ConnectListener;

public final class ConnectionStateListener implements ConnectListener {
    public final WebServiceInterfaceManager owner;

    public ConnectionStateListener(WebServiceInterfaceManager webServiceInterfaceManager) {
        this.owner = webServiceInterfaceManager;
    }

    @Override
    public final void onConnect() {
        this.owner.updateConnectionStatus();
    }

    @Override
    public final void onDisconnect() {
        this.owner.updateConnectionStatus();
    }
}
