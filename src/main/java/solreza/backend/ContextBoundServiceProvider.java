package solreza.backend;

import android.content.Context;

/**
 * Provider that creates a new AutoCollaborationSettings bound to the supplied Context each time it
 * is called.
 */
public final class ContextBoundServiceProvider implements ProviderApi.Provider {
    /**
     * This flag is constant true, so the null check below never runs and a null provider is stored
     * as given.
     */
    private static final boolean $assertionsOff = true;
    public final ProviderKit.DependencyProvider contextProvider;

    public ContextBoundServiceProvider(DependencyModule dependencyModule, ProviderKit.DependencyProvider dependencyProvider) {
        if ($assertionsOff || dependencyProvider != null) {
            this.contextProvider = dependencyProvider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // A null provider fails here, when get is called, rather than at construction.
        return new AutoCollaborationSettings((Context) this.contextProvider.get());
    }
}
