/*
 * Dagger factory whose get call takes a CameraConnectionRepository from the stored provider and
 * returns a new CameraConnectionHandler around it; nothing is cached, so every call yields a fresh
 * handler.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

public final class CameraConnectionHandlerFactory implements dagger.internal.Factory {

    public final javax.inject.Provider provider;

    public CameraConnectionHandlerFactory(DependencyModule dependencyModule, javax.inject.Provider provider) {
        assert null != provider;

        this.provider = provider;
    }

    @Override
    public Object get() {
        CameraConnectionRepository repository = (CameraConnectionRepository) provider.get();
        return new CameraConnectionHandler(repository);
    }
}
