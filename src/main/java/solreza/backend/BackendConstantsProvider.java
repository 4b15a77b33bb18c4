package solreza.backend;

/**
 * Returns a new BackendConstants on every get(). The module argument is ignored.
 */
public final class BackendConstantsProvider implements Providers.Provider {
    public BackendConstantsProvider(DependencyModule pModule) {
    }
    
    @Override
    public Object get() {
        return new BackendConstants();
    }
}
