/*
 * Dagger factory that, on each get(), takes a CameraConnectionRepository from the injected
 * provider and wraps it in a new CameraRemoteRepository2. No instance is cached here.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

public final class ConnectionProvider implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    public final javax.inject.Provider connectionProvider;

    static {
        assertionsOff = true;
    }

    public ConnectionProvider(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider) {
        // assertionsOff is set true in the static block, so this null check is skipped and the
        // provider is stored unchecked.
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
        // The cast throws ClassCastException if the provider yields any other type.
        CameraConnectionRepository cameraConnectionRepository = (CameraConnectionRepository)this.connectionProvider.get();
        return new CameraRemoteRepository2(cameraConnectionRepository);
    }
}
