/*
 * Dagger factory that returns a new ContextScopedComponent built from the provided Context on
 * every get. It keeps the DependencyModule in the factory field, but get does not read it.
 */
package solreza.backend;

import android.content.Context;

public final class ContextBoundUseCaseProvider implements dagger.internal.Factory
{
    private static final boolean $assertionsDisabled;
    public final DependencyModule factory;
    public final javax.inject.Provider contextProvider;

    @Override
    public final Object get() {
        return new ContextScopedComponent((Context)this.contextProvider.get());
    }

    static {
        $assertionsDisabled = true;
    }

    public ContextBoundUseCaseProvider(final DependencyModule factory, final javax.inject.Provider contextProvider) {
        this.factory = factory;
        // The flag is always true, so a null contextProvider is accepted.
        if (ContextBoundUseCaseProvider.$assertionsDisabled || contextProvider != null) {
            this.contextProvider = contextProvider;
            return;
        }
        throw new AssertionError();
    }
}
