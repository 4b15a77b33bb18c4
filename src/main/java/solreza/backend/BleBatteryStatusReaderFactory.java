/*
 * Supplies BleBatteryStatusReader objects to the dependency graph, each wrapping the BLE
 * connection repository obtained from the held provider.
 */
package solreza.backend;

/**
 * Each get() builds a new BleBatteryStatusReader over the connection repository from the held
 * provider.
 */
public final class BleBatteryStatusReaderFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    /**
     * Must yield a BleLibConnectionRepository; get() casts its result, so another type throws
     * ClassCastException.
     */
    public final javax.inject.Provider connectionRepositoryProvider;

    static {
        // Always true, so the constructor never rejects a null provider.
        assertionsOff = true;
    }

    public BleBatteryStatusReaderFactory(DependencyModule dependencyModule, javax.inject.Provider providerHolder) {
        if (!assertionsOff && providerHolder == null) {
            throw new AssertionError();
        }
        this.connectionRepositoryProvider = providerHolder;
    }

    @Override
    public final Object get() {
        // The repository is fetched again on each call, so every reader wraps whatever instance
        // the provider returns at that moment.
        com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository bleLibConnectionRepository = (com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository) this.connectionRepositoryProvider.get();
        return new BleBatteryStatusReader(bleLibConnectionRepository);
    }
}
