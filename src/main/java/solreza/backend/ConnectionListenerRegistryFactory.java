/*
 * Reads the BLE connection repository only when get is called, so each registry wraps whatever
 * instance the provider returns at that time.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;

/**
 * Builds a ConnectionListenerRegistry around the connection repository; a fresh wrapper comes from each get
 * call.
 */
public final class ConnectionListenerRegistryFactory implements dagger.internal.Factory {
    private static final boolean assertionsDisabled = true;
    public final javax.inject.Provider provider;

    /**
     * The DependencyModule argument is only part of the signature and is not kept.
     */
    public ConnectionListenerRegistryFactory(DependencyModule module, javax.inject.Provider provider) {
        // assertionsDisabled is always true, so a null provider is never rejected here.
        if (!assertionsDisabled && provider == null) {
            throw new AssertionError();
        } else {
            this.provider = provider;
        }
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the provider is bound to a type other than
        // BleLibConnectionRepository.
        BleLibConnectionRepository repository = (BleLibConnectionRepository) this.provider.get();
        return new ConnectionListenerRegistry(repository);
    }

}
