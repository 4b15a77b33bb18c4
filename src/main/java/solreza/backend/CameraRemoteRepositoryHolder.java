/*
 * Stores a camera connection repository, set once in the constructor, in a type that implements
 * RemoteExposureCallback without declaring any methods of its own.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteExposureCallback;

/** Holds a camera connection repository. */
public final class CameraRemoteRepositoryHolder implements RemoteExposureCallback {
    public final CameraConnectionRepository connectionRepository;

    public CameraRemoteRepositoryHolder(final CameraConnectionRepository connectionRepository) {
        this.connectionRepository = connectionRepository;
    }
}
