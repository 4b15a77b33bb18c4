package solreza.backend;

/**
 * Dagger factory that ignores its module and returns a new BackendConstants on each get().
 */
public final class BackendConstantsProvider implements dagger.internal.Factory {
    public BackendConstantsProvider(DependencyModule pModule) {
    }
    
    @Override
    public Object get() {
        return new BackendConstants();
    }
}
