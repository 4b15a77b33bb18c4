package solreza.backend;

public final class ConfigHolderFactory implements ProviderApi.Provider {
    private static final boolean assertionsDisabled;
    public final ProviderKit.DependencyProvider connectionProvider;

    static {
        assertionsDisabled = true;
    }

    public ConfigHolderFactory(DependencyModule dependencyModule, ProviderKit.DependencyProvider dependencyProvider) {
        // The flag is always true, so a null provider is stored rather than rejected here.
        if (assertionsDisabled || dependencyProvider != null) {
            this.connectionProvider = dependencyProvider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // Each call builds a new holder from the token the provider returns at that moment.
        return new ConfigHolder3((ConnectionToken) this.connectionProvider.get());
    }
}
