/*
 * Wraps one CameraConnectionRepository, given at construction, next to a logger shared by the
 * class.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

/**
 * Holds connection repository references.
 */
public final class ConnectionHolder4 implements ShootingMarker {
    /**
     * Created once at class load and shared by every instance. It is tagged with this class.
     */
    public static final BackendLogger logger = new BackendLogger(ConnectionHolder4.class);
    public final CameraConnectionRepository connectionRepository;

    public ConnectionHolder4(CameraConnectionRepository connectionRepository) {
        // The field is final, so the repository cannot be replaced after construction.
        this.connectionRepository = connectionRepository;
    }
}
