/*
 * Injection factory that, on each get(), takes a BaseService from its provider and a
 * TimeoutConfigFactory from its config provider, and wraps them in a new TimedService.
 */
package solreza.backend;

public final class TimedServiceFactory implements dagger.internal.Factory {
    public final javax.inject.Provider baseServiceProvider;
    public final TimeoutConfigFactoryProvider timeoutConfigFactory;
    private static final boolean assertionsDisabled = true;

    public TimedServiceFactory(DependencyModule2 dependencyModule, javax.inject.Provider dependencyProvider, TimeoutConfigFactoryProvider timeoutConfigFactory) {
        // Only the base provider is checked, and with the flag fixed at true even that check
        // always passes. The timeout provider is stored without any check.
        if (assertionsDisabled || dependencyProvider != null) {
            this.baseServiceProvider = dependencyProvider;
            this.timeoutConfigFactory = timeoutConfigFactory;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        BaseService baseService = (BaseService) this.baseServiceProvider.get();
        TimeoutConfigFactory timeoutConfig = (TimeoutConfigFactory) this.timeoutConfigFactory.get();
        return new TimedService(baseService, timeoutConfig);
    }
}
