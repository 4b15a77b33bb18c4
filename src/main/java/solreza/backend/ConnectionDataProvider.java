/*
 * Dagger factory that builds a new RemoteCameraRepository on each get() call. The repository is
 * wrapped around the CameraConnectionRepository that the stored provider supplies at that moment.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

public final class ConnectionDataProvider implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final javax.inject.Provider connectionRepository;

    public ConnectionDataProvider(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider) {
        // The flag is the constant true, so this branch is always taken and the provider is stored
        // exactly as passed. The module argument is not kept.
        if ($assertionsDisabled || dependencyProvider != null) {
            this.connectionRepository = dependencyProvider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // No instance is cached here, so each call both asks the provider for a repository and
        // creates a fresh wrapper.
        return new RemoteCameraRepository((CameraConnectionRepository) this.connectionRepository.get());
    }
}
