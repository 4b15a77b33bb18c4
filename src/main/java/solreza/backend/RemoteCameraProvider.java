/*
 * Dagger factory that creates a new MovieWhiteBalanceRepositoryImpl over the
 * CameraConnectionRepository taken from its provider, each time get() runs.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.MovieWhiteBalanceRepositoryImpl;

public final class RemoteCameraProvider implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled;
    public final javax.inject.Provider delegate;

    static {
        // Held at true, so the constructor skips the null check and its AssertionError branch
        // cannot be reached.
        $assertionsDisabled = true;
    }

    public RemoteCameraProvider(DependencyModule module, javax.inject.Provider dependencyProvider) {
        if ($assertionsDisabled || dependencyProvider != null) {
            delegate = dependencyProvider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return new MovieWhiteBalanceRepositoryImpl((CameraConnectionRepository) delegate.get());
    }
}
