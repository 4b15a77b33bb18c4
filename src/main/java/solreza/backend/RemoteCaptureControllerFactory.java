/*
 * Dagger factory that keeps two providers. On each get call it resolves the connection provider
 * first and the remote provider second, and passes the results in that order to a new
 * RemoteCaptureController.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteBatteryCallback;

/**
 * Builds a RemoteCaptureController from a connection repository and a remote battery callback.
 */
public final class RemoteCaptureControllerFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff = true;
    public final javax.inject.Provider remoteProvider;
    public final javax.inject.Provider connectionProvider;

    /**
     * The first provider argument is the connection provider and the second is the remote
     * provider, which is the reverse of the field declaration order.
     */
    public RemoteCaptureControllerFactory(DependencyModule module, javax.inject.Provider eventPipe, javax.inject.Provider eventPipe2) {
        // Because assertionsOff is always true, both conditions short-circuit to true, both fields
        // are assigned and the method returns early. Neither throw is reached, so null providers
        // are stored as given.
        if (assertionsOff || eventPipe != null) {
            this.connectionProvider = eventPipe;
            if (assertionsOff || eventPipe2 != null) {
                this.remoteProvider = eventPipe2;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // Java evaluates arguments left to right, so the connection repository is fetched before
        // the battery callback; a failure in the first means the second is never requested.
        return new RemoteCaptureController((CameraConnectionRepository) this.connectionProvider.get(), (RemoteBatteryCallback) this.remoteProvider.get());
    }
}
