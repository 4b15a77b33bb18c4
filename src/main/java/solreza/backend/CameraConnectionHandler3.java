/*
 * Keeps the camera connection repository it is given at construction, along with a WmaSettings
 * slot.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CameraConnectionHandler3 implements MarkerInterface3 {
    public static final BackendLogger logger = new BackendLogger(CameraConnectionHandler3.class);

    public final CameraConnectionRepository cameraConnectionRepository;

    /**
     * Public, non-final and initially null, so any reader must cope with null until some code
     * assigns it.
     */
    public WmaSettings wmaSettings = null;

    public CameraConnectionHandler3(CameraConnectionRepository cameraConnectionRepository) {
        this.cameraConnectionRepository = cameraConnectionRepository;
    }
}
