package solreza.backend;

import android.content.Context;

/**
 * Provider that builds a new RetryRegisterProductReceiver from the source's Context on every call
 * to get.
 */
public final class ContextDependentProviderFactory implements ProviderApi.Provider {
    private static final boolean $assertionsDisabled;
    public final ProviderKit.DependencyProvider source;

    static {
        $assertionsDisabled = true;
    }

    public ContextDependentProviderFactory(DependencyModule2 dependencyModule2, ProviderKit.DependencyProvider source) {
        // Never fires while assertions are hard-wired off.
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
