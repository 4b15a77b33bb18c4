/*
 * Dagger factory: each get() builds a new CameraConnectionHandler5 around the
 * CameraConnectionRepository that the injected provider supplies at that moment.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

/**
 * DI実装クラス
 */
public final class ConnectionRepositoryProvider implements dagger.internal.Factory {
    public final javax.inject.Provider repositoryProvider;

    public ConnectionRepositoryProvider(
        final DependencyModule dependencyModule, final javax.inject.Provider cameraConnectionRepositoryProvider) {
        // The assert only runs when assertions are enabled; otherwise a null provider fails at the
        // first get().
        assert cameraConnectionRepositoryProvider != null;
        this.repositoryProvider = cameraConnectionRepositoryProvider;
    }

    @Override
    public Object get() {
        return new CameraConnectionHandler5(
            (CameraConnectionRepository) repositoryProvider.get());
    }
}
