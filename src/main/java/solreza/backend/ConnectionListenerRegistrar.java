/*
 * Adds and removes connection-mode listeners on the listener list held by the injected
 * CameraConnectionModeStore2, locking that list around each change. Add and remove take different
 * listener types, ConnectionModeListener and CameraConnectionModeListener2.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class ConnectionListenerRegistrar implements StateMarker2 {
    public static final BackendLogger logger = new BackendLogger(ConnectionListenerRegistrar.class);
    public final BleLibConnectionRepository connectionRepository;
    public final CameraConnectionHolder3 connectionListener;
    public final CameraConnectionModeStore2 registry;

    public ConnectionListenerRegistrar(CameraConnectionModeStore2 cameraConnectionModeStore2, BleLibConnectionRepository bleLibConnectionRepository, CameraConnectionHolder3 cameraConnectionHolder) {
        this.registry = cameraConnectionModeStore2;
        this.connectionRepository = bleLibConnectionRepository;
        this.connectionListener = cameraConnectionHolder;
    }

    /**
     * Duplicates are not checked here, so adding the same listener twice stores it twice if the
     * list allows it.
     */
    public final void addListener(ConnectionModeListener connectionModeListener) {
        CameraConnectionModeStore2 cameraConnectionModeStore2 = this.registry;
        // Synchronizing on the list object keeps this change from interleaving with any other code
        // that locks the same list.
        synchronized (cameraConnectionModeStore2.listeners) {
            cameraConnectionModeStore2.listeners.add(connectionModeListener);
        }
    }

    /**
     * Removal relies on the list's own equality test, so only a listener matching one that was
     * added is removed; others are a no-op.
     */
    public final void removeListener(CameraConnectionModeListener2 cameraConnectionModeListener2) {
        CameraConnectionModeStore2 cameraConnectionModeStore2 = this.registry;
        synchronized (cameraConnectionModeStore2.listeners) {
            cameraConnectionModeStore2.listeners.remove(cameraConnectionModeListener2);
        }
    }
}
