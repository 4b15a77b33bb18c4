/*
 * Supplies MovieExposureBiasCompensationRepositoryImpl instances built on the camera connection
 * repository, which is taken from a provider only at get time; the DependencyModule argument is
 * not kept.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.MovieExposureBiasCompensationRepositoryImpl;

public final class MovieExposureBiasCompensationRepositoryImplFactory implements dagger.internal.Factory {
    private static final boolean assertionsDisabled;
    public final javax.inject.Provider connectionProvider;

    static {
        // This is set at class initialization, before any constructor reads it.
        assertionsDisabled = true;
    }

    public MovieExposureBiasCompensationRepositoryImplFactory(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider) {
        // The null check never fires, because the flag is always true, so a null provider is
        // stored and only fails later in get.
        if (assertionsDisabled || dependencyProvider != null) {
            this.connectionProvider = dependencyProvider;
            return;
        }
        // Reached only if assertionsDisabled were false and dependencyProvider were null.
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // Each call pulls the current connection repository from the provider and wraps it in a
        // new repository instance.
        return new MovieExposureBiasCompensationRepositoryImpl((CameraConnectionRepository) this.connectionProvider.get());
    }
}
