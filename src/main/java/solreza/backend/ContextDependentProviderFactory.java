/*
 * A Dagger factory that, on each get(), builds a new RetryRegisterProductReceiver from the Context
 * its provider yields. Because $assertionsDisabled is fixed to true, a null provider is not caught
 * until get() runs.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class ContextDependentProviderFactory implements Factory {
    private static final boolean $assertionsDisabled;
    public final Provider source;

    static {
        $assertionsDisabled = true;
    }

    public ContextDependentProviderFactory(DependencyModule2 dependencyModule2, Provider source) {
        if (!$assertionsDisabled && source == null) {
            throw new AssertionError();
        }
        this.source = source;
    }

    @Override
    public final Object get() {
        return new RetryRegisterProductReceiver((Context) this.source.get());
    }
}
