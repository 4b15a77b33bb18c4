package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a BleScanRepositoryImpl.
 */
public final class ConnectionStateProvider4 implements Factory {
    public final SessionProviderFactory2 sessionProvider;
    public final Provider connectionRepositoryProvider;
    
    private static final boolean assertionsOff = true;
    
    public ConnectionStateProvider4(final DependencyModule module, final SessionProviderFactory2 sessionProvider, final Provider connectionRepositoryProvider) {
        if (!assertionsOff && sessionProvider == null) {
            throw new AssertionError();
        }
        this.sessionProvider = sessionProvider;
        if (!assertionsOff && connectionRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.connectionRepositoryProvider = connectionRepositoryProvider;
    }
    
    @Override
    public final Object get() {
        // The session provider is called for its side effects only; its result is discarded.
        this.sessionProvider.get();
        return new BleScanRepositoryImpl((CameraConnectionRepository)this.connectionRepositoryProvider.get());
    }
}
