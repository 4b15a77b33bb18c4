package solreza.backend;

/**
 * Creates a new ListenerRegistrar2 around the provided repository on each get().
 */
public final class ModuleProvider
        implements ProviderApi.Provider {
    private static final boolean assertionsOff;
    public final ProviderKit.DependencyProvider sourceProvider;

    static {
        // Always true, so the null assertion below is never thrown.
        assertionsOff = true;
    }

    public ModuleProvider(final DependencyModule dependencies2,
                          final ProviderKit.DependencyProvider deviceConditionRepositoryFactory) {
        if (!assertionsOff && deviceConditionRepositoryFactory == null) {
            throw new AssertionError();
        }
        this.sourceProvider = deviceConditionRepositoryFactory;
    }

    @Override
    public final Object get() {
        final MarkerInterface2 deviceConditionRepository = (MarkerInterface2) this.sourceProvider.get();
        return new ListenerRegistrar2(deviceConditionRepository);
    }
}
