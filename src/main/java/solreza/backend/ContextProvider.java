package solreza.backend;

import android.content.Context;

/**
 * Supplies a new WifiScanAbilityImpl for each get, built from the provided Android Context.
 */
public final class ContextProvider implements ProviderApi.Provider {
    private static final boolean assertionsOff;
    public final DependencyApi.DependencyProvider contextProvider;

    static {
        // Always true, so the null assertion below is inert.
        assertionsOff = true;
    }

    public ContextProvider(DependencyApi.DependencyProvider dependencyProvider) {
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
        Context context = (Context) this.contextProvider.get();
        return new WifiScanAbilityImpl(context);
    }
}
