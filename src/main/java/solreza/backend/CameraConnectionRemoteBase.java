/*
 * Remote-file repository that is also its own RemoteFileCallback. It stores the camera connection
 * repository passed to the constructor in a public final field and adds no methods beyond its base
 * class.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteFileCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.BaseCameraRepositoryImpl;

public final class CameraConnectionRemoteBase extends BaseCameraRepositoryImpl implements RemoteFileCallback {
    public final CameraConnectionRepository connection;

    public CameraConnectionRemoteBase(CameraConnectionRepository cameraConnectionRepository) {
        this.connection = cameraConnectionRepository;
    }
}
