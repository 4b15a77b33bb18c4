/*
 * Dagger factory that creates a new CameraConnectionHolder on each get() call. The holder wraps
 * the BleLibConnectionRepository taken from the stored provider at that moment.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;

public final class ConnectionGatewayProvider implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final javax.inject.Provider connectionDataSource;

    public ConnectionGatewayProvider(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider) {
        // With the flag fixed to true, the provider is always stored as given. The module
        // parameter plays no part in what the factory builds.
        if ($assertionsDisabled || dependencyProvider != null) {
            this.connectionDataSource = dependencyProvider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return new CameraConnectionHolder((BleLibConnectionRepository) this.connectionDataSource.get());
    }
}
