/*
 * Builds a new CameraRemoteSessionRepository on each get() call, taking a connection repository
 * and a battery callback from two injected providers.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteBatteryCallback;

public final class CameraSessionFactory implements Factories.Provider {
    public final Providers.DependencyProvider connectionProvider;
    public final Providers.DependencyProvider remoteProvider;

    /**
     * The module argument is not kept; both providers must be non-null, which is checked only when
     * assertions are enabled.
     */
    public CameraSessionFactory(DependencyModule dependencyModule, Providers.DependencyProvider dependencyProvider, Providers.DependencyProvider dependencyProvider2) {
        assert dependencyProvider != null;
        this.connectionProvider = dependencyProvider;
        assert dependencyProvider2 != null;
        this.remoteProvider = dependencyProvider2;
    }

    @Override
    public final Object get() {
        return new CameraRemoteSessionRepository((CameraConnectionRepository) this.connectionProvider.get(), (RemoteBatteryCallback) this.remoteProvider.get());
    }
}
