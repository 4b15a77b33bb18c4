package solreza.backend;

import android.content.Context;

/**
 * Provider that creates an AutoTransferSettingsStore bound to the Context it is given.
 */
public final class ContextBoundFactory2 implements K3.b_2 {
    public final L3.a_2 contextProvider;

    public ContextBoundFactory2(DependencyModule module, L3.a_2 context) {
        assert context != null;
        this.contextProvider = context;
    }

    @Override
    public final Object get() {
        return new AutoTransferSettingsStore((Context) this.contextProvider.get());
    }
}
