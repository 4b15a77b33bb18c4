/*
 * Dagger factory that builds a new AutoTransferSettingsStore for the provided Context on every
 * get() call. The module argument is not kept.
 */
package solreza.backend;

import android.content.Context;

public final class ContextBoundFactory2 implements dagger.internal.Factory {
    public final javax.inject.Provider contextProvider;

    public ContextBoundFactory2(DependencyModule module, javax.inject.Provider context) {
        assert context != null;
        this.contextProvider = context;
    }

    @Override
    public final Object get() {
        return new AutoTransferSettingsStore((Context) this.contextProvider.get());
    }
}
