/*
 * Dagger factory that creates a new SessionHolder on each get() call from the current values of
 * its two providers.
 */
package solreza.backend;

public final class SessionHolderProvider implements dagger.internal.Factory {

    public final javax.inject.Provider dependencyProvider;
    public final TimeoutConfigFactoryProvider timeoutConfigFactoryProvider;

    /**
     * The assert guards only dependencyProvider and runs only with assertions enabled, so with
     * assertions off a null value is found at get().
     */
    public SessionHolderProvider(DependencyModule2 module, javax.inject.Provider dependencyProvider, TimeoutConfigFactoryProvider timeoutConfigFactoryProvider) {
        assert dependencyProvider != null;
        this.dependencyProvider = dependencyProvider;
        this.timeoutConfigFactoryProvider = timeoutConfigFactoryProvider;
    }

    @Override
    public final Object get() {
        // The first provider must supply a BackendMarkerInterface3 and the second a
        // TimeoutConfigFactory, or the casts throw ClassCastException.
        return new SessionHolder((BackendMarkerInterface3) this.dependencyProvider.get(), (TimeoutConfigFactory) this.timeoutConfigFactoryProvider.get());
    }
}
