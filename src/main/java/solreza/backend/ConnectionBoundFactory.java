/*
 * Dagger factory that wraps the CameraConnectionRepository from its provider in a new
 * CameraConnectionHolder3 on each get call. The module argument is ignored.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

public final class ConnectionBoundFactory implements dagger.internal.Factory {
    public final javax.inject.Provider connectionProvider;

    public ConnectionBoundFactory(DependencyModule module, javax.inject.Provider connectionProvider) {
        // A null provider is rejected only when assertions are enabled.
        assert connectionProvider != null;
        this.connectionProvider = connectionProvider;
    }

    @Override
    public final Object get() {
        return new CameraConnectionHolder3((CameraConnectionRepository) this.connectionProvider.get());
    }
}
