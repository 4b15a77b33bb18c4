/*
 * A Dagger factory whose get() builds a new ZoomDriveRepositoryImpl from a camera connection
 * repository and a RemoteBatteryCallback, taking each from its provider on every call.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteBatteryCallback;

public final class CameraRemoteSessionFactory implements dagger.internal.Factory {
    /**
     * Fixed to true in the static block, so the constructor's null checks never run. A null
     * provider shows up only as a NullPointerException inside get(), and a wrongly typed one as a
     * ClassCastException there.
     */
    private static final boolean $assertionsDisabled;
    public final javax.inject.Provider connectionSource;
    public final javax.inject.Provider remoteSource;

    static {
        $assertionsDisabled = true;
    }

    public CameraRemoteSessionFactory(DependencyModule dependencyModule, javax.inject.Provider connectionSource, javax.inject.Provider remoteSource) {
        if (!$assertionsDisabled && connectionSource == null) {
            throw new AssertionError();
        }
        this.connectionSource = connectionSource;
        if (!$assertionsDisabled && remoteSource == null) {
            throw new AssertionError();
        }
        this.remoteSource = remoteSource;
    }

    @Override
    public final Object get() {
        return new ZoomDriveRepositoryImpl((CameraConnectionRepository) this.connectionSource.get(), (RemoteBatteryCallback) this.remoteSource.get());
    }
}
