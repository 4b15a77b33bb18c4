package solreza.backend;

/**
 * Wraps the provided BackendEventMarker2 in a new TargetHolder on each get().
 */
public final class WrappingProvider2 implements ProviderApi.Provider {

    /**
     * Always true, so the constructor null check never runs.
     */
    private static final boolean $assertionsOff = true;

    public final ProviderKit.DependencyProvider provider;

    public WrappingProvider2(DependencyModule dependencyModule, ProviderKit.DependencyProvider dependencyProvider) {
        if (!$assertionsOff && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.provider = dependencyProvider;
    }

    @Override
    public final Object get() {
        return new TargetHolder((BackendEventMarker2) this.provider.get());
    }
}
