/*
 * Exposes BleScanController construction to the dependency graph, passing in the
 * CameraConnectionRepository taken from a held provider.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

/**
 * Builds a BleScanController from the connection repository each time get() is called.
 */
public final class BleScanControllerFactory extends Object implements dagger.internal.Factory {
    /**
     * Initialized inline, so it is already true by the time the constructor reads it.
     */
    private static final boolean $assertionsDisabled = true;
    /**
     * Queried on each get(); the result is cast to CameraConnectionRepository, so a provider
     * yielding another type throws ClassCastException.
     */
    public final javax.inject.Provider connectionRepositoryProvider;

    public BleScanControllerFactory(DependencyModule module, javax.inject.Provider connectionRepositoryProvider2) {
        // With assertions disabled the null check is skipped, so a null provider is stored and
        // only fails later inside get().
        if ($assertionsDisabled || connectionRepositoryProvider2 != null) {
            this.connectionRepositoryProvider = connectionRepositoryProvider2;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // A new controller instance is created on every call; nothing is cached.
        return new BleScanController((CameraConnectionRepository) this.connectionRepositoryProvider.get());
    }
}
