/*
 * Dagger factory that creates a new AutoCollaborationSettings on each get call, using the Context
 * from the injected provider.
 */
package solreza.backend;

import android.content.Context;

public final class ContextBoundServiceProvider implements dagger.internal.Factory {
    private static final boolean $assertionsOff = true;
    public final javax.inject.Provider contextProvider;

    public ContextBoundServiceProvider(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider) {
        // The flag is constant true, so the field is assigned and the throw is never reached.
        if ($assertionsOff || dependencyProvider != null) {
            this.contextProvider = dependencyProvider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return new AutoCollaborationSettings((Context) this.contextProvider.get());
    }
}
