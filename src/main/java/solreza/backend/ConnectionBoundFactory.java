package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

/**
 * Factory returning a fresh CameraConnectionHolder3 per get() call around the connection
 * repository the provider currently supplies.
 */
public final class ConnectionBoundFactory implements K3.b_2 {
    public final L3.a_2 connectionProvider;

    public ConnectionBoundFactory(DependencyModule module, L3.a_2 connectionProvider) {
        assert connectionProvider != null;
        this.connectionProvider = connectionProvider;
    }

    @Override
    public final Object get() {
        return new CameraConnectionHolder3((CameraConnectionRepository) this.connectionProvider.get());
    }
}
