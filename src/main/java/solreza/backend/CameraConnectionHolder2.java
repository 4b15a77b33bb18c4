/*
 * Wraps a camera connection repository, fixed at construction, together with a class-level logger;
 * beyond the marker interface it implements, it adds no behaviour.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

/** Holds a camera connection repository. */
public final class CameraConnectionHolder2 implements CapabilityMarker {
    public static final BackendLogger LOGGER = new BackendLogger(CameraConnectionHolder2.class);
    public final CameraConnectionRepository connectionRepository;

    public CameraConnectionHolder2(final CameraConnectionRepository connectionRepository) {
        this.connectionRepository = connectionRepository;
    }
}
