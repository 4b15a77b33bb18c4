package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.ConnectionRepository;

/**
 * Holds one connection repository so it can be injected as a single value.
 */
public final class CameraRepositoryHolder2 {
    public final ConnectionRepository repository;

    public CameraRepositoryHolder2(ConnectionRepository connectionRepository) {
        this.repository = connectionRepository;
    }
}
