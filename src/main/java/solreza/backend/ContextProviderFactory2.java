/*
 * Builds a ContextHolder around an Android Context taken from an injected provider, as a Dagger
 * factory whose get wraps whatever Context the provider returns at that moment.
 */
package solreza.backend;

import android.content.Context;

public final class ContextProviderFactory2 implements dagger.internal.Factory {

    private static final boolean assertionsDisabled;

    public final javax.inject.Provider contextProvider;

    static {
        assertionsDisabled = true;
    }

    public ContextProviderFactory2(final DependencyModule module, final javax.inject.Provider contextProvider) {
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
        // Every call creates a new holder, and the cast throws ClassCastException if the provider
        // yields something other than a Context.
        Context context = (Context) this.contextProvider.get();
        return new ContextHolder(context);
    }
}
