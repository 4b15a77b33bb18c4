/*
 * Wraps a CameraConnectionRepository so callers can register connection listeners and read the
 * current connection type. Both operations reach directly into fields of
 * CameraConnectionRepositoryImpl.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;

public final class CameraConnectionFacade {
    public final CameraConnectionRepository connection;

    public CameraConnectionFacade(CameraConnectionRepository cameraConnectionRepository) {
        this.connection = cameraConnectionRepository;
    }

    /**
     * Both methods cast the stored repository to CameraConnectionRepositoryImpl. Any other
     * implementation passed to the constructor fails here with ClassCastException, not at
     * construction.
     */
    public final void addConnectionListener(CameraConnectionListener cameraConnectionListener) {
        ((CameraConnectionRepositoryImpl) this.connection).listeners.add(cameraConnectionListener);
    }

    public final CameraControllerRepository.ConnectionType getConnectionType() {
        return ((CameraConnectionRepositoryImpl) this.connection).connectionType;
    }
}
