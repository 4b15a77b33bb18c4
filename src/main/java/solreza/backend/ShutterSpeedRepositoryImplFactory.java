/*
 * Dagger factory that keeps a connection-repository provider and a connection-use-case provider,
 * and combines their results into a ShutterSpeedRepositoryImpl.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.ShutterSpeedRepositoryImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionUseCase;

/**
 * Each get call builds a new ShutterSpeedRepositoryImpl; both dependencies are resolved at that
 * moment, not in the constructor.
 */
public final class ShutterSpeedRepositoryImplFactory implements dagger.internal.Factory {
    public final javax.inject.Provider connectionRepositoryProvider;
    public final javax.inject.Provider useCaseProvider;

    /**
     * The first provider must yield a CameraConnectionRepository and the second a
     * ConnectionUseCase, or the casts in get fail.
     */
    public ShutterSpeedRepositoryImplFactory(DependencyModule module, javax.inject.Provider dependencyProvider, javax.inject.Provider dependencyProvider2) {
        // These asserts run only when assertions are enabled, so with them off a null provider is
        // stored and later fails in get with a NullPointerException.
        assert dependencyProvider != null;
        this.connectionRepositoryProvider = dependencyProvider;
        assert dependencyProvider2 != null;
        this.useCaseProvider = dependencyProvider2;
    }

    @Override
    public final Object get() {
        // The repository is resolved and passed before the use case, in the same order as the
        // fields.
        return new ShutterSpeedRepositoryImpl((CameraConnectionRepository) this.connectionRepositoryProvider.get(), (ConnectionUseCase) this.useCaseProvider.get());
    }
}
