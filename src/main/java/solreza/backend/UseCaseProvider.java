package solreza.backend;

public final class UseCaseProvider implements ProviderApi.Provider {
    private static final boolean assertionsOff = true;
    public final ProviderKit.DependencyProvider serviceProvider;

    public UseCaseProvider(DependencyModule dependencyModule, ProviderKit.DependencyProvider serviceProvider0) {
        assert(assertionsOff || serviceProvider0 != null);
        this.serviceProvider = serviceProvider0;
    }

    /**
     * Each call builds a new AutoCollaborationSettings3 around the current StateMarker.
     */
    @Override
    public final Object get() {
        StateMarker stateMarker = ((StateMarker) serviceProvider.get());
        return new AutoCollaborationSettings3(stateMarker);
    }
}
