/*
 * Dagger factory that, on each get, takes a mode store, a BLE connection repository and a
 * connection holder from its three providers and builds a new ConnectionListenerRegistrar from
 * them. The module argument is not kept.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;

public final class CameraInteractorFactory implements Factory {
    public final Provider s4Provider;
    public final Provider connectionProvider;
    public final ConnectionBoundFactory k5Provider;

    public CameraInteractorFactory(final DependencyModule module,
                            final Provider s4Provider,
                            final Provider connectionProvider,
                            final ConnectionBoundFactory k5Provider
    ) {
        // These assertions run only when Java assertions are enabled; otherwise a null provider is
        // stored and fails later at get.
        assert s4Provider != null;

        this.s4Provider = s4Provider;

        assert connectionProvider != null;

        this.connectionProvider = connectionProvider;
        assert k5Provider != null;
        this.k5Provider = k5Provider;
    }

    @Override
    public final Object get() {
        // The casts throw ClassCastException if a provider yields a different type.
        final CameraConnectionModeStore2 modeStore = (CameraConnectionModeStore2) this.s4Provider.get();
        final BleLibConnectionRepository connectionRepository = (BleLibConnectionRepository) this.connectionProvider
                .get();
        final CameraConnectionHolder3 connectionHolder = (CameraConnectionHolder3) this.k5Provider.get();
        return new ConnectionListenerRegistrar(modeStore, connectionRepository, connectionHolder );
    }
}
