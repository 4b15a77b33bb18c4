/*
 * Tears down the connector's camera link. While holding the lock object, it closes the session,
 * disconnects the controller, clears the controller, connection type and connected id, and stops
 * the connection checker. After that it calls onDisconnect on each connect listener.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.ConnectListener;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.Iterator;

public final class DisconnectTask implements Runnable {
    public final CameraConnector connector;
    public final CameraConnector lock;

    public DisconnectTask(CameraConnector connector, CameraConnector lock) {
        super();
        this.connector = connector;
        this.lock = lock;
    }

    @Override
    public void run() {
        synchronized(this.lock) {
            CameraController controller = this.connector.cameraController;
            // With no controller, the task returns before notifying anyone, so running it again
            // after a teardown fires no second round of onDisconnect.
            if(controller == null) {
                return;
            }

            this.connector.closeSession(controller);
            this.connector.disconnectController(this.connector.cameraController);
            this.connector.cameraController = null;
            this.connector.connectionType = null;
            this.connector.connectedId = null;
            this.connector.connectionChecker.stop();
        }
        // Listeners are notified only after the synchronized block ends, so their callbacks never
        // run while the lock is held.
        Iterator iterator = this.connector.connectListeners.iterator();
        while(iterator.hasNext()) {
            ((ConnectListener)iterator.next()).onDisconnect();
        }
    }
}
