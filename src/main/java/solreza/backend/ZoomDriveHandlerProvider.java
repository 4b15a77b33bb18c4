/*
 * Dagger factory that creates a new ZoomDriveHandler on each get call, passing it the
 * ZoomDriveRepository from the injected provider.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ZoomDriveRepository;

public final class ZoomDriveHandlerProvider implements dagger.internal.Factory {
    private static final boolean $assertionsOff = true;
    public final javax.inject.Provider remoteProvider;

    public ZoomDriveHandlerProvider(DependencyModule t, javax.inject.Provider a1) {
        // The flag is constant true, so the field is always assigned and the throw never runs.
        if ($assertionsOff || a1 != null) {
            this.remoteProvider = a1;
        } else {
            throw new AssertionError();
        }
    }

    @Override
    public final Object get() {
        return new ZoomDriveHandler((ZoomDriveRepository) this.remoteProvider.get());
    }
}
