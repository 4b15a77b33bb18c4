/*
 * An injection factory that builds a new AutoLinkSettings on each get(), from the context its
 * provider yields at that moment.
 */
package solreza.backend;

import android.content.Context;

public final class ContextDependentProvider implements dagger.internal.Factory {
    /**
     * Constant true, so the constructor's null test never fails and the provider is stored as
     * given.
     */
    private static final boolean assertionsOff = true;
    public final javax.inject.Provider contextProvider;

    public ContextDependentProvider(DependencyModule module, javax.inject.Provider eventPipe) {
        if (assertionsOff || eventPipe != null) {
            this.contextProvider = eventPipe;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return new AutoLinkSettings((Context) this.contextProvider.get());
    }
}
