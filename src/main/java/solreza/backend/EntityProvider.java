package solreza.backend;

public final class EntityProvider implements ProviderApi.Provider {
    private static final boolean $assertionsDisabled = true;
    public final ProviderKit.ProviderHolder entitySource;

    public EntityProvider(DependencyContainer moduleComponent, ProviderKit.ProviderHolder entitySource) {
        // The flag is always true, so a null entity source is accepted here.
        if ($assertionsDisabled || entitySource != null) {
            this.entitySource = entitySource;
            return;
        }
        throw new AssertionError();
    }

    @Override // solreza.backend.ProviderApi.Provider
    public final Object get() {
        return new FlagStateReader((AutoLinkState) this.entitySource.get());
    }
}
