package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteFlashCallback;

/**
 * Remote data source holding the camera connection objects.
 */
public final class CameraRemoteDataSource implements RemoteFlashCallback {
    /**
     * Object to get logs
     */
    public static final BackendLogger logger =
            new BackendLogger(CameraRemoteDataSource.class);

    /**
     * {@link CameraConnectionRepository} instance for camera connection
     */
    public final CameraConnectionRepository cameraConnection;

    /**
     * {@link CameraConnectionListener} instance
     */
    public final CameraConnectionListener connectionState;

    /**
     * Constructor.
     *
     * @param connection {@link CameraConnectionRepository} object managed outside class
     * @param connectionState {@link CameraConnectionListener} object managed outside class
     */
    public CameraRemoteDataSource(final CameraConnectionRepository connection,
                                  final CameraConnectionListener connectionState) {
        // Both objects are only held here; their lifecycle is managed by the caller.
        this.cameraConnection = connection;
        this.connectionState = connectionState;
    }
}
