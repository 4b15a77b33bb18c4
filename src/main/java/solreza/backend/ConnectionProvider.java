package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

/**
 * Provides a new CameraRemoteRepository2 for each get, wrapping the camera connection repository.
 */
public final class ConnectionProvider implements ProviderApi.Provider {
    private static final boolean assertionsOff;
    public final DependencyApi.DependencyProvider connectionProvider;

    static {
        // Always true, so the constructor's null check is skipped entirely.
        assertionsOff = true;
    }

    public ConnectionProvider(DependencyModule dependencyModule, DependencyApi.DependencyProvider dependencyProvider) {
        if (!assertionsOff) {
            boolean bl = dependencyProvider != null;
            if (!bl) {
                throw new AssertionError();
            }
        }
        this.connectionProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        CameraConnectionRepository cameraConnectionRepository = (CameraConnectionRepository)this.connectionProvider.get();
        return new CameraRemoteRepository2(cameraConnectionRepository);
    }
}
