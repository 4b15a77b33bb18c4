package solreza.backend;

/**
 * Provider that wraps the auto-link settings in a new AutoLinkModeStore2 on each get().
 */
public final class WrapperFactory implements K3.b_2 {
    private static final boolean assertionsDisabled = !WrapperFactory.class.desiredAssertionStatus();
    public final L3.a_2 settingsProvider;

    public WrapperFactory(DependencyModule dependencyModule, L3.a_2 provider) {
        // Null is rejected only with assertions on.
        if (assertionsDisabled || provider != null) {
            this.settingsProvider = provider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return new AutoLinkModeStore2((AutoLinkSettings) this.settingsProvider.get());
    }
}
