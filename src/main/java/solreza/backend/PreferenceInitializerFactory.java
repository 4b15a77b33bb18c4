/*
 * Dagger factory that keeps a Context provider and, on every get call, resolves it and passes the
 * Context to a new PreferenceInitializer; nothing is cached between calls.
 */
package solreza.backend;

import android.content.Context;

/**
 * Creates a new PreferenceInitializer for the provided Context on every get().
 */
public final class PreferenceInitializerFactory implements dagger.internal.Factory {

    private static final boolean assertionsDisabled;

    public final javax.inject.Provider contextProvider;

    static {
        // Always true, so a null context provider is accepted.
        assertionsDisabled = true;
    }

    public PreferenceInitializerFactory(final DependencyModule module, final javax.inject.Provider contextProvider) {
        // Each branch assigns the final field exactly once, as Java requires of a final field, and
        // because the flag is always true the else branch is the one taken.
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
