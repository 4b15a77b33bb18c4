/*
 * Creates a new CameraAutoTransferExchangeDataSource on each get call. It wires in the camera
 * connection repository, the remote status callback and the camera connection listener taken from
 * three injected providers. The module argument is accepted but not kept.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteStatusCallback;

public final class CameraRemoteFactory implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider remoteProvider;
    public final javax.inject.Provider thirdProvider;

    public CameraRemoteFactory(DependencyModule module, javax.inject.Provider firstProvider2, javax.inject.Provider remoteProvider2, javax.inject.Provider thirdProvider2) {
        if (!$assertionsDisabled && firstProvider2 == null) {
            throw new AssertionError();
        }
        this.firstProvider = firstProvider2;
        if (!$assertionsDisabled && remoteProvider2 == null) {
            throw new AssertionError();
        }
        this.remoteProvider = remoteProvider2;
        if (!$assertionsDisabled && thirdProvider2 == null) {
            throw new AssertionError();
        }
        this.thirdProvider = thirdProvider2;
    }

    @Override
    public final Object get() {
        // Providers are queried in constructor order and each result is cast to the expected type.
        // A provider that returns the wrong type fails here with ClassCastException.
        return new CameraAutoTransferExchangeDataSource((CameraConnectionRepository) this.firstProvider.get(), (RemoteStatusCallback) this.remoteProvider.get(), (CameraConnectionListener) this.thirdProvider.get());
    }
}
