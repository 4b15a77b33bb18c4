/*
 * Dagger factory that pairs a CameraConnectionRepository provider with a RemoteBatteryCallback
 * provider. get resolves them in that order and passes them, in the same order, to a new
 * RemoteShootingRepositoryImpl.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteBatteryCallback;

/**
 * Builds a RemoteShootingRepositoryImpl from the connection repository and the remote battery
 * callback. Each get() makes a new instance.
 */
public final class RemoteShootingRepositoryImplFactory implements dagger.internal.Factory {

    /**
     * Must yield a CameraConnectionRepository; otherwise the cast in get throws
     * ClassCastException.
     */
    public final javax.inject.Provider connectionProvider;
    /**
     * Must yield a RemoteBatteryCallback, which get stores in a local variable named
     * remoteRepository.
     */
    public final javax.inject.Provider remoteProvider;

    public RemoteShootingRepositoryImplFactory(DependencyModule module, javax.inject.Provider connectionProvider, javax.inject.Provider remoteProvider) {
        // Assertions may be disabled, so a null provider can still get through here and only fail
        // in get().
        assert connectionProvider != null;
        this.connectionProvider = connectionProvider;
        assert remoteProvider != null;
        this.remoteProvider = remoteProvider;
    }

    @Override
    public final Object get() {
        // Both dependencies are resolved from their providers on each call, so each instance gets
        // whatever the providers return at that moment.
        CameraConnectionRepository connectionRepository = (CameraConnectionRepository)connectionProvider.get();
        RemoteBatteryCallback remoteRepository = (RemoteBatteryCallback)remoteProvider.get();
        // Nothing is cached, so two get calls return two distinct repository objects.
        return new RemoteShootingRepositoryImpl(connectionRepository, remoteRepository);
    }
}
