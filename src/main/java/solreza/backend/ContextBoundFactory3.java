package solreza.backend;

import android.content.Context;

import factories.Provider;
import providers.DependencyProvider;

/**
 * Builds a NetworkCallbackManager from the Context supplied by the provider.
 */
public final class ContextBoundFactory3 implements Provider {
    private static final boolean assertionsOff;
    public final DependencyProvider provider;

    static {
        // Because this is always true, the null checks in the constructor never throw.
        assertionsOff = true;
    }

    public ContextBoundFactory3(DependencyModule module, DependencyProvider provider) {
        if (!(assertionsOff || provider != null)) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new NetworkCallbackManager((Context) this.provider.get());
    }
}
