/*
 * Dagger factory that, on each get call, wraps the BleLibConnectionRepository from the injected
 * provider in a new ConnectionRepositoryHolder2; the module argument is not kept.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;

public final class CameraConnectionProvider9 implements dagger.internal.Factory {

    public final javax.inject.Provider provider;

    public CameraConnectionProvider9(DependencyModule module, javax.inject.Provider provider) {
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Throws ClassCastException if the provider yields any other type.
        return new ConnectionRepositoryHolder2((BleLibConnectionRepository) provider.get());
    }
}
