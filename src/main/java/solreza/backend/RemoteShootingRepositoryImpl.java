/*
 * Implements RemoteStateCallback by holding the camera connection repository and a
 * RemoteBatteryCallback, both passed in at construction, plus a class logger. The class declares
 * no methods of its own, and both final references stay fixed for the life of the object.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteBatteryCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteStateCallback;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class RemoteShootingRepositoryImpl implements RemoteStateCallback {
    /**
     * Logger.
     */
    public static final BackendLogger logger = new BackendLogger(RemoteShootingRepositoryImpl.class);

    /**
     * The repository for the connection.
     */
    public final CameraConnectionRepository connectionRepository;

    /**
     * The battery callback supplied by the caller, fixed once the object is built.
     */
    public final RemoteBatteryCallback remoteRepository;

    public RemoteShootingRepositoryImpl(CameraConnectionRepository connectionRepository, RemoteBatteryCallback remoteRepository) {
        this.connectionRepository = connectionRepository;
        this.remoteRepository = remoteRepository;
    }

}
