/*
 * Dagger factory that creates a new RemoteControllerRepositoryImpl on each get call from a camera
 * connection repository and a camera remote connection repository.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraRemoteConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.RemoteControllerRepositoryImpl;

public final class RemoteControllerProvider implements dagger.internal.Factory {
    private static final boolean $assertionsOff = true;
    public final javax.inject.Provider connectionProvider;
    public final javax.inject.Provider remoteProvider;

    public RemoteControllerProvider(DependencyModule t, javax.inject.Provider a1, javax.inject.Provider b1) {
        // The flag is constant true, so both checks pass, both fields are assigned and neither
        // AssertionError branch runs.
        if ($assertionsOff || a1 != null) {
            this.connectionProvider = a1;
            if ($assertionsOff || b1 != null) {
                this.remoteProvider = b1;
            } else {
                throw new AssertionError();
            }
        } else {
            throw new AssertionError();
        }
    }

    @Override
    public final Object get() {
        // The first constructor provider supplies the CameraConnectionRepository and the second
        // the CameraRemoteConnectionRepository; both are queried on every call.
        return new RemoteControllerRepositoryImpl((CameraConnectionRepository) this.connectionProvider.get(), (CameraRemoteConnectionRepository) this.remoteProvider.get());
    }
}
