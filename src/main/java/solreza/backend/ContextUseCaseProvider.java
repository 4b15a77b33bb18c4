/*
 * Dagger factory that wraps the Context from contextProvider in a new ContextBoundComponent on
 * each get. It takes a DependencyModule2 rather than a DependencyModule and does not store it.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class ContextUseCaseProvider implements Factory
{
    private static final boolean $assertionsDisabled;
    public final Provider contextProvider;

    @Override
    public final Object get() {
        return new ContextBoundComponent((Context)this.contextProvider.get());
    }

    static {
        $assertionsDisabled = true;
    }

    public ContextUseCaseProvider(final DependencyModule2 dependencyModule2, final Provider contextProvider) {
        // The flag is always true, so this never throws.
        if (ContextUseCaseProvider.$assertionsDisabled || contextProvider != null) {
            this.contextProvider = contextProvider;
            return;
        }
        throw new AssertionError();
    }
}
