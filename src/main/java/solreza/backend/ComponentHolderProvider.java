/*
 * Dagger factory that builds a new ComponentHolder from the StorageHolder its provider returns, on
 * every get() call.
 */
package solreza.backend;

public final class ComponentHolderProvider implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled;
    public final javax.inject.Provider delegate;

    static {
        // Fixed at true, so the constructor's null check never throws and a null provider is
        // stored as is.
        $assertionsDisabled = true;
    }

    public ComponentHolderProvider(DependencyModule module, javax.inject.Provider dependencyProvider) {
        if ($assertionsDisabled || dependencyProvider != null) {
            delegate = dependencyProvider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return new ComponentHolder((StorageHolder) delegate.get());
    }
}
