package solreza.backend;

/**
 * Dagger factory that, on each get, combines the service object and the timeout configuration
 * factory from its two providers into a new HttpClientBuilderHolder. Only the first provider is
 * asserted non-null, and the module instance is not kept.
 */
public final class XpFactory implements dagger.internal.Factory {
    public final javax.inject.Provider tpProvider;
    public final TimeoutConfigFactoryProvider hkProvider;

    public XpFactory(final DependencyModule2 instance,
                           final javax.inject.Provider tpProvider,
                           final TimeoutConfigFactoryProvider hkProvider) {
        assert (tpProvider != null);
        this.tpProvider = tpProvider;
        this.hkProvider = hkProvider;
    }

    @Override
    public final Object get() {
        final ServiceMarkerInterface interfaceA = (ServiceMarkerInterface) tpProvider.get();
        final TimeoutConfigFactory c = (TimeoutConfigFactory) hkProvider.get();
        return new HttpClientBuilderHolder(interfaceA, c);
    }
}
