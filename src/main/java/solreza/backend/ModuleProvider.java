/*
 * Injection factory that, on each get(), takes a MarkerInterface2 from the stored provider and
 * wraps it in a new ListenerRegistrar2.
 */
package solreza.backend;

public final class ModuleProvider
        implements dagger.internal.Factory {
    /**
     * Fixed at true, so the null check in the constructor never throws, and a null provider fails
     * only when get() runs.
     */
    private static final boolean assertionsOff;
    public final javax.inject.Provider sourceProvider;

    static {
        assertionsOff = true;
    }

    public ModuleProvider(final DependencyModule dependencies2,
                          final javax.inject.Provider deviceConditionRepositoryFactory) {
        if (!assertionsOff && deviceConditionRepositoryFactory == null) {
            throw new AssertionError();
        }
        this.sourceProvider = deviceConditionRepositoryFactory;
    }

    @Override
    public final Object get() {
        // The provider is asked again on each call and not cached here.
        final MarkerInterface2 deviceConditionRepository = (MarkerInterface2) this.sourceProvider.get();
        return new ListenerRegistrar2(deviceConditionRepository);
    }
}
