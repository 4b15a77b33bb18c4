/*
 * Makes a new ConnectionStateDataSource on each get call. It combines the camera connection
 * repository from the first upstream provider with the connection listener from the second. The
 * dependency module passed to the constructor is not kept.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

public final class ConnectionStateFactory implements Provider {
    private static final boolean $assertionsDisabled = true;
    public final DependencyProvider firstProvider;
    public final DependencyProvider secondProvider;

    public ConnectionStateFactory(DependencyModule module, DependencyProvider firstProvider2, DependencyProvider secondProvider2) {
        if (!$assertionsDisabled && firstProvider2 == null) {
            throw new AssertionError();
        }
        this.firstProvider = firstProvider2;
        if (!$assertionsDisabled && secondProvider2 == null) {
            throw new AssertionError();
        }
        this.secondProvider = secondProvider2;
    }

    @Override
    public final Object get() {
        // Both providers are asked again on each call, first then second, so no instance is shared
        // between calls here.
        return new ConnectionStateDataSource((CameraConnectionRepository) this.firstProvider.get(), (CameraConnectionListener) this.secondProvider.get());
    }
}
