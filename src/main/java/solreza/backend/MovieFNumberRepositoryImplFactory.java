/*
 * Reads the camera connection repository lazily, pulling it from the provider inside get rather
 * than in the constructor, and wraps it in a MovieFNumberRepositoryImpl.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.MovieFNumberRepositoryImpl;

/**
 * Builds a new MovieFNumberRepositoryImpl on the connection repository each time get is called.
 */
public final class MovieFNumberRepositoryImplFactory implements dagger.internal.Factory {

    /**
     * It is read once per get, and the factory itself caches nothing.
     */
    public final javax.inject.Provider connectionRepositoryProvider;

    /**
     * The DependencyModule argument is ignored.
     */
    public MovieFNumberRepositoryImplFactory(DependencyModule module,
                                 javax.inject.Provider connectionRepositoryProvider) {
        // A null connectionRepositoryProvider is only caught when assertions are enabled.
        assert connectionRepositoryProvider != null;
        this.connectionRepositoryProvider = connectionRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Fails with ClassCastException if the provider yields something other than a
        // CameraConnectionRepository.
        return new MovieFNumberRepositoryImpl(
            (CameraConnectionRepository) this.connectionRepositoryProvider.get()
        );
    }
}
