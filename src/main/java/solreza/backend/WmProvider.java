package solreza.backend;

/**
 * Returns a new WReading on each call.
 */
public final class WmProvider implements ProviderApi.Provider {
    public WmProvider(DependencyModule module) {
    }

    @Override
    public final Object get() {
        return new WReading();
    }

}
