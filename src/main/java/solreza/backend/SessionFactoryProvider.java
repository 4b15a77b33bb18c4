package solreza.backend;

public final class SessionFactoryProvider implements ProviderApi.Provider {
    private static final boolean $assertionsDisabled = true;
    public final ProviderKit.ProviderHolder sessionSource;

    public SessionFactoryProvider(DependencyContainer moduleComponent, ProviderKit.ProviderHolder sessionSource) {
        // Because the flag is always true, the null check never runs and a null source is stored
        // without error.
        if ($assertionsDisabled || sessionSource != null) {
            this.sessionSource = sessionSource;
            return;
        }
        throw new AssertionError();
    }

    @Override // solreza.backend.ProviderApi.Provider
    public final Object get() {
        return new OwnerHolder((CameraImageModel) this.sessionSource.get());
    }
}
