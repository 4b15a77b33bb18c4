/*
 * Dagger factory holding one provider of a BleLibConnectionRepository; construction does nothing
 * beyond storing that provider.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;

/**
 * Builds a new RemoteControlService around the BleLibConnectionRepository from the holder on every
 * get.
 */
public final class RemoteControlServiceFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff = true;
    /**
     * Despite its name, this field is just the provider passed in as dependencyProvider, and get
     * reads it on every call.
     */
    public final javax.inject.Provider holder;

    public RemoteControlServiceFactory(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider) {
        // Never runs, because assertionsOff is a constant true.
        if (!assertionsOff && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.holder = dependencyProvider;
    }

    @Override
    public final Object get() {
        // Throws ClassCastException if the provider yields another type, and NullPointerException
        // if the provider was stored as null.
        BleLibConnectionRepository bleLibConnectionRepository = (BleLibConnectionRepository) this.holder.get();
        return new RemoteControlService(bleLibConnectionRepository);
    }
}
