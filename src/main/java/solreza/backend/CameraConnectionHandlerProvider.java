/*
 * Dagger factory that builds a new CameraConnectionHandler2 on each get call, from the repository
 * supplied by the injected provider; the module argument is not stored.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

public final class CameraConnectionHandlerProvider implements dagger.internal.Factory {
    /**
     * Fixed true, so the null check in the constructor never runs.
     */
    private static final boolean assertionsDisabled = true;
    public final javax.inject.Provider delegate;

    public CameraConnectionHandlerProvider(DependencyModule cameraModule, javax.inject.Provider provider) {
        if (!assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.delegate = provider;
    }

    @Override
    public final Object get() {
        // A fresh handler per call; nothing is cached here.
        return new CameraConnectionHandler2((CameraConnectionRepository) this.delegate.get());
    }
}
