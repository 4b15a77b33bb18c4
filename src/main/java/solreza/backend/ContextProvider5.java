package solreza.backend;

import android.content.Context;

/**
 * Creates a new PreferenceInitializer for the provided Context on every get().
 */
public final class ContextProvider5 implements K3.b_2 {

    private static final boolean assertionsDisabled;

    public final L3.a_2 contextProvider;

    static {
        // Always true, so a null context provider is accepted.
        assertionsDisabled = true;
    }

    public ContextProvider5(final DependencyModule module, final L3.a_2 contextProvider) {
        if (!assertionsDisabled) {
            if (contextProvider != null) {
                this.contextProvider = contextProvider;
            } else {
                throw new AssertionError();
            }
        } else {
            this.contextProvider = contextProvider;
        }
    }

    @Override
    public final Object get() {
        return new PreferenceInitializer((Context) contextProvider.get());
    }
}
