/*
 * Dagger factory that turns an Android Context into a settings store; the module argument is
 * ignored and only the context provider is kept.
 */
package solreza.backend;

import android.content.Context;

/**
 * Factory that builds a new DorvoLioSettingsStore2 from the provided Context on each get().
 */
public final class DorvoLioSettingsStoreFactory implements dagger.internal.Factory {
    /**
     * Always true, so the constructor's null check never runs.
     */
    private static final boolean assertionsOff = true;
    public final javax.inject.Provider contextProvider;

    public DorvoLioSettingsStoreFactory(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider) {
        if (!assertionsOff && dependencyProvider == null) {
            throw new AssertionError();
        } else {
            this.contextProvider = dependencyProvider;
        }
    }

    @Override
    public final Object get() {
        // The provider is asked again on every call, so each store gets whatever Context it
        // returns at that moment.
        Context context = (Context)this.contextProvider.get();
        return new DorvoLioSettingsStore2(context);
    }

}
