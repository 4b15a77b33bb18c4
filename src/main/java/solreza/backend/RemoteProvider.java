/*
 * Dagger factory that wraps the injected RemoteCameraRepository in a new
 * ExposureCompensationController on every get().
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteCameraRepository;

public final class RemoteProvider implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    public final javax.inject.Provider remoteProvider;

    static {
        assertionsOff = true;
    }

    public RemoteProvider(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider) {
        // Because assertionsOff is true from class load, this guard never runs and a null provider
        // is kept.
        if (!assertionsOff) {
            boolean bl = dependencyProvider != null;
            if (!bl) {
                throw new AssertionError();
            }
        }
        this.remoteProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        // The repository is resolved on each call, so each controller is built from the provider's
        // current result.
        RemoteCameraRepository remoteCameraRepository = (RemoteCameraRepository)this.remoteProvider.get();
        return new ExposureCompensationController(remoteCameraRepository);
    }
}
