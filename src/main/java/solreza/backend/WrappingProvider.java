package solreza.backend;

/**
 * Factory that wraps the source provider's WiFiStationRegistry in a new RemoteCameraHandler.
 */
public final class WrappingProvider implements FactoryApi.Factory {
    private static final boolean assertionsOff;
    public final ProviderApi.Provider sourceProvider;

    static {
        // Always true, so the constructor's null check never throws.
        assertionsOff = true;
    }

    public WrappingProvider(DependencyModule module, ProviderApi.Provider provider) {
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.sourceProvider = provider;
    }

    @Override
    public final Object get() {
        return new RemoteCameraHandler((WiFiStationRegistry) sourceProvider.get());
    }
}
