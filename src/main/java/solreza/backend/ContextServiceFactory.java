/*
 * Dagger factory that builds a new VersionProvider from the Context supplied by its provider each
 * time get is called. A null provider is caught at construction only when assertions are enabled.
 */
package solreza.backend;

import android.content.Context;

public final class ContextServiceFactory implements dagger.internal.Factory {
    private static final boolean assertionsDisabled = !ContextServiceFactory.class.desiredAssertionStatus();
    public final javax.inject.Provider contextProvider;

    public ContextServiceFactory(DependencyModule dependencyModule, javax.inject.Provider provider) {
        if (assertionsDisabled || provider != null) {
            this.contextProvider = provider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return new VersionProvider((Context) this.contextProvider.get());
    }
}
