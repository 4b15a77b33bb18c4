/*
 * Implements BleScanRepository by holding the CameraConnectionRepository passed in at
 * construction, along with a class-wide logger. The class declares no methods of its own.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleScanRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class BleScanRepositoryImpl
    implements BleScanRepository
{
    public static final BackendLogger LOGGER = new BackendLogger(BleScanRepositoryImpl.class);
    public final CameraConnectionRepository repository;

    public BleScanRepositoryImpl(CameraConnectionRepository cameraconnectionrepository)
    {
        repository = cameraconnectionrepository;
    }
}
