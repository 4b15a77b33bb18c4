/*
 * Ties a CameraStorageFinder to the camera image repository from a provider, which is read only
 * inside get and not when the factory is built.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageRepository;

/**
 * Builds a new CameraStorageFinder on every get call from the supplied image repository.
 */
public final class CameraStorageFinderFactory implements dagger.internal.Factory {
    public final javax.inject.Provider dependencyProvider;

    public CameraStorageFinderFactory(DependencyModule module, javax.inject.Provider dependencyProvider) {
        // This is checked only when the JVM runs with assertions enabled; otherwise a null
        // provider is kept, and get throws NullPointerException.
        assert dependencyProvider != null;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        return new CameraStorageFinder((CameraImageRepository) this.dependencyProvider.get());
    }
}
