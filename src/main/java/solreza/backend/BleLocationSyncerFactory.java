/*
 * Supplies BleLocationSyncer objects to the dependency graph from a provider of the BLE connection
 * repository.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;

/**
 * Each get call builds a fresh BleLocationSyncer around the BLE connection repository.
 */
public final class BleLocationSyncerFactory implements dagger.internal.Factory {
    public final javax.inject.Provider repositoryProvider;

    public BleLocationSyncerFactory(DependencyModule module, javax.inject.Provider dependencyProvider) {
        // A Java assert runs only when the runtime enables assertions, so a null provider is
        // normally stored and fails only in get().
        assert dependencyProvider != null;
        this.repositoryProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        return new BleLocationSyncer((BleLibConnectionRepository) this.repositoryProvider.get());
    }
}
