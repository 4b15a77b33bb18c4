/*
 * Dagger factory that builds a new ServiceBindingHolder on each get call from a receiver provider
 * and a timeout config factory; the module argument is not kept.
 */
package solreza.backend;

public final class ImageFactoryProvider implements dagger.internal.Factory {

    public final javax.inject.Provider receiverProvider;
    public final TimeoutConfigFactoryProvider timeoutConfigProvider;

    public ImageFactoryProvider(DependencyModule2 module,
                                javax.inject.Provider receiverProvider, TimeoutConfigFactoryProvider timeoutConfigProvider) {

        assert receiverProvider != null;
        this.receiverProvider = receiverProvider;
        // This argument is stored without an assert.
        this.timeoutConfigProvider = timeoutConfigProvider;
    }

    @Override
    public final Object get() {
        // Both values are cast; a provider yielding another type throws ClassCastException.
        return new ServiceBindingHolder(
            (ReceiverMarker) receiverProvider.get(),
            (TimeoutConfigFactory) timeoutConfigProvider.get()
        );
    }
}
