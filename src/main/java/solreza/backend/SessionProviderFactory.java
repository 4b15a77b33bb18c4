/*
 * Dagger factory that builds a ServicePair from a session service and a timeout config factory,
 * each taken from its provider whenever get() is called.
 */
package solreza.backend;

public final class SessionProviderFactory implements dagger.internal.Factory {

    /**
     * This constant is true, so the null check in the constructor never throws.
     */
    private static final boolean assertionsOff = true;
    public final javax.inject.Provider sessionServiceProvider;
    public final TimeoutConfigFactoryProvider timeoutConfigFactoryProvider;

    public SessionProviderFactory(DependencyModule2 dependencyModule2, javax.inject.Provider sessionServiceProvider, TimeoutConfigFactoryProvider timeoutConfigFactoryProvider) {
        super();
        if (!assertionsOff && sessionServiceProvider == null) {
            throw new AssertionError();
        } else {
            this.sessionServiceProvider = sessionServiceProvider;
            this.timeoutConfigFactoryProvider = timeoutConfigFactoryProvider;
        }
    }

    @Override
    public final Object get() {
        // Each call asks both providers again and returns a new pair; nothing is cached here.
        return new ServicePair((Marker5) this.sessionServiceProvider.get(), (TimeoutConfigFactory) this.timeoutConfigFactoryProvider.get());
    }

}
