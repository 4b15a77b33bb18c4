/*
 * Supplies BleScanRepositoryImpl objects built over the CameraConnectionRepository from a held
 * provider. A ListenerRegistryFactory is also held and is invoked on each get() before the
 * repository is fetched.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a BleScanRepositoryImpl.
 */
public final class BleScanRepositoryImplFactory implements Factory {
    public final ListenerRegistryFactory sessionProvider;
    /**
     * Cast to CameraConnectionRepository in get(); a provider of the wrong type throws
     * ClassCastException.
     */
    public final Provider connectionRepositoryProvider;
    
    /**
     * Always true, so both null checks in the constructor are skipped and null arguments are
     * stored as given.
     */
    private static final boolean assertionsOff = true;
    
    public BleScanRepositoryImplFactory(final DependencyModule module, final ListenerRegistryFactory sessionProvider, final Provider connectionRepositoryProvider) {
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
