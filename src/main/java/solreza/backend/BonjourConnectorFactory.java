/*
 * Supplies BonjourConnector objects built from three providers: the camera connection repository,
 * the Wi-Fi station registry and the camera settings transaction repository. The constructor
 * stores the providers in argument order, and get() asks each one for its value in that same order
 * before building the connector.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

/**
 * Builds a BonjourConnector from the connection, station registry and settings transaction
 * providers.
 */
public final class BonjourConnectorFactory implements Factory {
    /**
     * Always true, so the null checks in the constructor never fire.
     */
    private static final boolean $assertionsDisabled = true;
    public final Provider connectionProvider;
    /**
     * Its result is cast to WiFiStationRegistry, the connector's second argument.
     */
    public final Provider stationRegistryProvider;
    /**
     * Its result is cast to CameraSettingsTransactionRepository, the connector's third argument.
     */
    public final Provider transactionRepositoryProvider;

    public BonjourConnectorFactory(DependencyModule dependencyModule, Provider dependencyProvider, Provider dependencyProvider2, Provider dependencyProvider3) {
        // The flag is read once into z. Each provider is stored before the next one is tested, so
        // the first null stops construction with AssertionError only when the flag is false.
        boolean z = $assertionsDisabled;
        if (z || dependencyProvider != null) {
            this.connectionProvider = dependencyProvider;
            if (z || dependencyProvider2 != null) {
                this.stationRegistryProvider = dependencyProvider2;
                if (z || dependencyProvider3 != null) {
                    this.transactionRepositoryProvider = dependencyProvider3;
                    return;
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    /**
     * The order of arguments must match the BonjourConnector constructor; the casts fail at run
     * time if a provider yields another type.
     */
    @Override
    public final Object get() {
        return new BonjourConnector((CameraConnectionRepository) this.connectionProvider.get(), (WiFiStationRegistry) this.stationRegistryProvider.get(), (CameraSettingsTransactionRepository) this.transactionRepositoryProvider.get());
    }
}
