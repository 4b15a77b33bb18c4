/*
 * Dagger factory whose get() wraps the CameraConnectionRepository from its provider in a new
 * CameraPairingRepositoryImpl each time it is called.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

public final class ConnectionStateProvider implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled;
    public final javax.inject.Provider delegate;

    static {
        // With this fixed at true, the constructor accepts a null provider. The null only surfaces
        // later, when get() dereferences it.
        $assertionsDisabled = true;
    }

    public ConnectionStateProvider(DependencyModule module, javax.inject.Provider dependencyProvider) {
        if ($assertionsDisabled || dependencyProvider != null) {
            delegate = dependencyProvider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return new CameraPairingRepositoryImpl((CameraConnectionRepository) delegate.get());
    }
}
