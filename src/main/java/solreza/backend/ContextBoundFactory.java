/*
 * Creates a new ClientIdentity on each get() call from the Context given by the injected provider;
 * the module argument is not kept.
 */
package solreza.backend;

import android.content.Context;

public final class ContextBoundFactory implements dagger.internal.Factory {
    public final javax.inject.Provider contextProvider;

    public ContextBoundFactory(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider) {
        assert dependencyProvider != null;
        this.contextProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        return new ClientIdentity((Context) this.contextProvider.get());
    }
}
