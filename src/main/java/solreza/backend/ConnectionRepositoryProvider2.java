package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;

/**
 * Each get call builds a fresh BleLocationSyncer around the BLE connection repository.
 */
public final class ConnectionRepositoryProvider2 implements K3.b_2 {
    public final L3.a_2 repositoryProvider;

    public ConnectionRepositoryProvider2(BackendModule module, L3.a_2 dependencyProvider) {
        assert dependencyProvider != null;
        this.repositoryProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        return new BleLocationSyncer((BleLibConnectionRepository) this.repositoryProvider.get());
    }
}
