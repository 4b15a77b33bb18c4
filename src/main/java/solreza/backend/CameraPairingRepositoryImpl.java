/*
 * Implements the pairing-stop callback by keeping the camera connection repository passed to its
 * constructor. It has a class-wide logger and declares no methods besides the constructor.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.pairing.PairingStopCallback;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CameraPairingRepositoryImpl implements PairingStopCallback {
    public static final BackendLogger logger = new BackendLogger(CameraPairingRepositoryImpl.class);
    /**
     * The field is final, so the repository stays fixed for the life of the instance.
     */
    public final CameraConnectionRepository connectionRepository;

    public CameraPairingRepositoryImpl(CameraConnectionRepository cameraConnectionRepository) {
        this.connectionRepository = cameraConnectionRepository;
    }
}
