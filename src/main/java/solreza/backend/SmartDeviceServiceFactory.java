/*
 * Dagger factory that builds a new StorageSizeChecker on every get() from three providers: a smart
 * device repository, an image transfer observer and a ProviderHolder4. The constructor stores them
 * in argument order and keeps nothing from the module argument. Its null checks are gated by a
 * constant that is always true.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.smartdevice.SmartDeviceRepositoryMarker;

public final class SmartDeviceServiceFactory implements dagger.internal.Factory {
    /**
     * Always true, so the constructor can never throw AssertionError.
     */
    private static final boolean assertionsOff = true;
    public final javax.inject.Provider smartDeviceRepositoryProvider;

    public final javax.inject.Provider observerProvider;
    public final HolderProviderFactory holderProvider;

    public SmartDeviceServiceFactory(DependencyModule dependencyModule,
                                     javax.inject.Provider dependencyProvider,
                                     javax.inject.Provider dependencyProvider2,
                                     HolderProviderFactory holderProviderFactory) {
        if (!assertionsOff && dependencyProvider == null) {
            throw new AssertionError();
        } else {
            this.smartDeviceRepositoryProvider = dependencyProvider;
            if (!assertionsOff && dependencyProvider2 == null) {
                throw new AssertionError();
            } else {
                this.observerProvider = dependencyProvider2;
                if (!assertionsOff && holderProviderFactory == null) {
                    throw new AssertionError();
                } else {
                    this.holderProvider = holderProviderFactory;
                }
            }
        }
    }

    @Override
    public final Object get() {
        // The providers are queried in constructor order on every call and each result is cast, so
        // a provider yielding a mismatched type fails with ClassCastException.
        SmartDeviceRepositoryMarker smartDeviceRepositoryMarker = (SmartDeviceRepositoryMarker)this.smartDeviceRepositoryProvider.get();
        ImageTransferObserver imageTransferObserver = (ImageTransferObserver)this.observerProvider.get();
        ProviderHolder4 providerHolder4 = (ProviderHolder4)this.holderProvider.get();
        return new StorageSizeChecker(smartDeviceRepositoryMarker, imageTransferObserver, providerHolder4);
    }

}
