/*
 * Mutable holder for the active camera connection status, the connection mode and a requested
 * flag. It starts with no status, PAIRING mode and not requested.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.ActiveCameraConnectionStatus;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CameraConnectionState2 {
    /**
     * Null until a status is assigned, so readers must handle the absent case.
     */
    public ActiveCameraConnectionStatus connectionStatus = null;
    public CameraConnectionMode connectionMode = CameraConnectionMode.PAIRING;
    public boolean connectionRequested = false;

    static {
        new BackendLogger(CameraConnectionState2.class);
    }
}
