package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.impl.CommandFeatureRepositoryState;

/**
 * Dagger factory returning a new CommandFeatureRepositoryState around the
 * CameraConnectionRepository its provider yields.
 */
public final class SyncManagerProvider implements dagger.internal.Factory {
    private static final boolean $assertionsOff = true;
    
    public final javax.inject.Provider connectionState;
    
    public SyncManagerProvider(DependencyModule pModule, javax.inject.Provider pConnectionState) {
        // The constant flag disables this check, so the constructor accepts a null provider
        // without throwing.
        if (!$assertionsOff && pConnectionState == null) {
            throw new AssertionError();
        }
        connectionState = pConnectionState;
    }
    
    @Override
    public Object get() {
        // The provider is queried on every get(), not once at construction.
        return new CommandFeatureRepositoryState((CameraConnectionRepository) connectionState.get());
    }
}
