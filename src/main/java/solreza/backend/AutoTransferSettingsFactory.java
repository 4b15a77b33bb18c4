/*
 * Supplies AutoTransferSettings objects to the dependency graph. On each get it takes a Context
 * from the held provider and wraps it in a new instance, caching nothing between calls.
 */
package solreza.backend;

import android.content.Context;

/**
 * Builds a new AutoTransferSettings from the context given by the holder on every get.
 */
public final class AutoTransferSettingsFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff = true;
    /**
     * Queried on every get(); its result is cast to Context, so a provider yielding another type
     * fails with ClassCastException.
     */
    public final javax.inject.Provider holder;

    public AutoTransferSettingsFactory(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider) {
        // Dead check, because assertionsOff is always true.
        if (!assertionsOff && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.holder = dependencyProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.holder.get();
        return new AutoTransferSettings(context);
    }
}
