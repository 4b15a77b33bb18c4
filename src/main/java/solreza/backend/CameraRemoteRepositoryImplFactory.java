/*
 * Supplies CameraRemoteRepositoryImpl instances, each built from the connection controller
 * resolved at that moment, with no caching between calls.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionController;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.CameraRemoteRepositoryImpl;

/**
 * Provider that builds a new CameraRemoteRepositoryImpl on every get() from the injected
 * connection controller.
 */
public final class CameraRemoteRepositoryImplFactory implements dagger.internal.Factory {
    /**
     * Always true, so the null checks in the constructor never run.
     */
    private static final boolean assertionsDisabled;

    /**
     * Source of the CameraConnectionController; resolved on every get().
     */
    public final javax.inject.Provider connectionProvider;

    /**
     * The module parameter is neither checked nor stored.
     */
    public CameraRemoteRepositoryImplFactory(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider) {
        if (!assertionsDisabled && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.connectionProvider = dependencyProvider;
    }

    static {
        // Runs at class initialization, so the constructor always sees true and skips its check.
        assertionsDisabled = true;
    }

    @Override // dagger.internal.Factory
    public final Object get() {
        // The dependency must yield a CameraConnectionController, or the cast throws.
        CameraConnectionController connectionController = (CameraConnectionController) this.connectionProvider.get();
        // A null source fails above with NullPointerException before this constructor is reached.
        return new CameraRemoteRepositoryImpl(connectionController);
    }
}
