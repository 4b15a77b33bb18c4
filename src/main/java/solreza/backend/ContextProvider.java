/*
 * Dagger factory that creates a new WifiScanAbilityImpl from the injected Android Context on every
 * get().
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class ContextProvider implements Factory {
    private static final boolean assertionsOff;
    public final Provider contextProvider;

    static {
        assertionsOff = true;
    }

    public ContextProvider(Provider dependencyProvider) {
        // Skipped at runtime, since assertionsOff is always true, so a null provider is stored as
        // is.
        if (!assertionsOff) {
            boolean bl = dependencyProvider != null;
            if (!bl) {
                throw new AssertionError();
            }
        }
        this.contextProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        // The Context is resolved on each call rather than held, so each instance gets what the
        // provider currently supplies.
        Context context = (Context) this.contextProvider.get();
        return new WifiScanAbilityImpl(context);
    }
}
