/*
 * Dagger factory that keeps a Context provider and turns its result into a new
 * NetworkCallbackManager on each get call; the constructor only stores the provider and never
 * calls it.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

/**
 * Builds a NetworkCallbackManager from the Context supplied by the provider.
 */
public final class NetworkCallbackManagerFactory implements Factory {
    private static final boolean assertionsOff;
    public final Provider provider;

    static {
        // Because this is always true, the null checks in the constructor never throw.
        assertionsOff = true;
    }

    public NetworkCallbackManagerFactory(DependencyModule module, Provider provider) {
        if (!(assertionsOff || provider != null)) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Nothing is cached, so every call returns a new manager, and the cast throws
        // ClassCastException if the provider yields anything other than a Context.
        return new NetworkCallbackManager((Context) this.provider.get());
    }
}
