/*
 * Dagger factory that builds a new ConnectionHolder4 around the CameraConnectionRepository its
 * provider supplies, once per get() call, without caching.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

public final class ConnectionStatusProvider implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    public final javax.inject.Provider connectionProvider;

    static {
        assertionsOff = true;
    }

    public ConnectionStatusProvider(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider) {
        // This guard never runs, because assertionsOff is true from class load, so a null provider
        // is kept as given.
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
        // The provider must yield a CameraConnectionRepository, or this cast throws
        // ClassCastException.
        CameraConnectionRepository cameraConnectionRepository = (CameraConnectionRepository)this.connectionProvider.get();
        return new ConnectionHolder4(cameraConnectionRepository);
    }
}
