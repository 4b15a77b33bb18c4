/*
 * Dagger factory that builds a new CameraBonjourPairing on each get() call. It feeds that object
 * from five providers: the connection repository, the pairing-stop callback, the Wi-Fi station
 * registry, the empty holder and the connection listener. The module argument is accepted but not
 * kept. The asserts check for null providers only when assertions are enabled.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CameraConnectionProviderFactory implements Factory {
    public final Provider connectionRepositoryProvider;
    public final Provider pairingStopCallbackProvider;
    public final Provider wifiStationRegistryProvider;
    public final Provider emptyHolderProvider;
    public final Provider connectionListenerProvider;

    public CameraConnectionProviderFactory(DependencyModule module, Provider connectionRepositoryProvider, Provider pairingStopCallbackProvider, Provider wifiStationRegistryProvider, Provider emptyHolderProvider, Provider connectionListenerProvider) {
        assert connectionRepositoryProvider != null;
        this.connectionRepositoryProvider = connectionRepositoryProvider;
        assert pairingStopCallbackProvider != null;
        this.pairingStopCallbackProvider = pairingStopCallbackProvider;
        assert wifiStationRegistryProvider != null;
        this.wifiStationRegistryProvider = wifiStationRegistryProvider;
        assert emptyHolderProvider != null;
        this.emptyHolderProvider = emptyHolderProvider;
        assert connectionListenerProvider != null;
        this.connectionListenerProvider = connectionListenerProvider;
    }

    @Override
    public final Object get() {
        // Every call asks each provider again, so callers get a fresh pairing object. Arguments
        // are passed in the same order as the constructor fields. Each cast throws
        // ClassCastException if a provider yields an object of another type.
        return new CameraBonjourPairing((com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository) this.connectionRepositoryProvider.get(), (com.belvelia.solreza.cmru.backend.data.repositories.camera.pairing.PairingStopCallback) this.pairingStopCallbackProvider.get(), (WiFiStationRegistry) this.wifiStationRegistryProvider.get(), (BackendEmptyHolder) this.emptyHolderProvider.get(), (com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener) this.connectionListenerProvider.get());
    }
}
