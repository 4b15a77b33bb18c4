/*
 * Dagger factory that builds a new CameraConnectionHolder4 on each get call, from the repository
 * supplied by the injected provider; the module argument is not stored.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

public final class ConnectionStateProvider3 implements dagger.internal.Factory {
    /**
     * Fixed true, so the constructor's null check never runs.
     */
    private static final boolean assertionsDisabled = true;
    public final javax.inject.Provider delegate;

    public ConnectionStateProvider3(DependencyModule cameraModule, javax.inject.Provider provider) {
        if (!assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.delegate = provider;
    }

    @Override
    public final Object get() {
        // The provider's value must be a CameraConnectionRepository, or the cast throws.
        return new CameraConnectionHolder4((CameraConnectionRepository) this.delegate.get());
    }
}
