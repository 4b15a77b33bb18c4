/*
 * Produces a new ConnectionStatusDataSource on each get call, backed by the camera connection
 * repository from its single upstream provider; the module argument is not kept.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

public final class ConnectionStatusProviderFactory implements Provider {
    private static final boolean $assertionsDisabled = true;
    public final DependencyProvider connectionProvider;

    public ConnectionStatusProviderFactory(DependencyModule module, DependencyProvider connectionProvider2) {
        if (!$assertionsDisabled && connectionProvider2 == null) {
            throw new AssertionError();
        }
        this.connectionProvider = connectionProvider2;
    }

    @Override
    public final Object get() {
        return new ConnectionStatusDataSource((CameraConnectionRepository) this.connectionProvider.get());
    }
}
