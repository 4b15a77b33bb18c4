package solreza.backend;

public final class EmptyProvider implements ProviderApi.Provider {
    public EmptyProvider(ModuleComponent moduleComponent) {
    }

    @Override // solreza.backend.ProviderApi.Provider
    public final Object get() {
        return new WebNpnsHolder();
    }
}
