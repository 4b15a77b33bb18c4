/*
 * A Dagger factory that builds a new LiveViewAutoFocusController2 from a connection-state
 * repository provider and a remote-shooting repository provider each time get() is called.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionStateRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteShootingRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectionRemoteProvider implements Factory {
    public final Provider connectionRepositoryProvider;
    public final Provider remoteRepositoryProvider;
    
    private static final boolean assertionsOff = true;
    
    public ConnectionRemoteProvider(final DependencyModule module, final Provider connectionRepositoryProvider, final Provider remoteRepositoryProvider) {
        // Because assertionsOff is the constant true, these null checks never throw, and a null
        // provider shows up only when get() calls it.
        if (!assertionsOff && connectionRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.connectionRepositoryProvider = connectionRepositoryProvider;
        if (!assertionsOff && remoteRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.remoteRepositoryProvider = remoteRepositoryProvider;
    }
    
    @Override
    public final Object get() {
        // No instance is cached, and each provider's result is cast to its repository type,
        // throwing ClassCastException on a mismatch.
        return new LiveViewAutoFocusController2((CameraConnectionStateRepository)this.connectionRepositoryProvider.get(), (RemoteShootingRepository)this.remoteRepositoryProvider.get());
    }
}
