/*
 * Dagger factory that creates a new ServiceBinding on each get() call from the current values of
 * its two providers.
 */
package solreza.backend;

public final class ServiceBindingProvider implements dagger.internal.Factory {

    public final javax.inject.Provider dependencyProvider;
    public final TimeoutConfigFactoryProvider timeoutConfigFactoryProvider;

    /**
     * Only dependencyProvider is checked, and Java assertions run only when enabled, so with
     * assertions off a null provider fails later inside get().
     */
    public ServiceBindingProvider(DependencyModule2 module, javax.inject.Provider dependencyProvider, TimeoutConfigFactoryProvider timeoutConfigFactoryProvider) {
        assert dependencyProvider != null;
        this.dependencyProvider = dependencyProvider;
        this.timeoutConfigFactoryProvider = timeoutConfigFactoryProvider;
    }

    @Override
    public final Object get() {
        // Provider values must be an EmptyMarker8 and a TimeoutConfigFactory, or the casts throw
        // ClassCastException.
        return new ServiceBinding((EmptyMarker8) this.dependencyProvider.get(), (TimeoutConfigFactory) this.timeoutConfigFactoryProvider.get());
    }
}
