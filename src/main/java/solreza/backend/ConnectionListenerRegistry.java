/*
 * Adds and removes connection-request listeners on the listener collection held by the repository,
 * which it reaches by casting the repository to BleCameraConnector2. Both methods lock on the
 * collection itself, so any code that iterates it under the same lock never sees it change partway
 * through.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.ConnectionRequestListener;

public final class ConnectionListenerRegistry {
    public final BleLibConnectionRepository repository;

    public ConnectionListenerRegistry(BleLibConnectionRepository bleLibConnectionRepository) {
        this.repository = bleLibConnectionRepository;
    }

    public final void addListener(ConnectionRequestListener connectionRequestListener) {
        // A repository of any other type throws ClassCastException here, before the lock is taken.
        BleCameraConnector2 bleCameraConnector2 = (BleCameraConnector2) this.repository;
        synchronized (bleCameraConnector2.connectionRequestListeners) {
            bleCameraConnector2.connectionRequestListeners.add(connectionRequestListener);
        }
    }

    public final void removeListener(ConnectionRequestListener connectionRequestListener) {
        BleCameraConnector2 bleCameraConnector2 = (BleCameraConnector2) this.repository;
        synchronized (bleCameraConnector2.connectionRequestListeners) {
            bleCameraConnector2.connectionRequestListeners.remove(connectionRequestListener);
        }
    }
}
