package solreza.backend;

/**
 * Returns a new BackendComponent on each call. The stored module is not used by get.
 */
public final class BackendComponentProvider implements ProviderContract.Provider {
    public final DependencyModule module;

    public BackendComponentProvider(DependencyModule cameraModule) {
        this.module = cameraModule;
    }

    @Override
    public final Object get() {
        return new BackendComponent();
    }
}
