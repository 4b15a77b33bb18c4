/*
 * Hands out AutoTransferSettingsInitializer objects, each built around the Context that the held
 * provider returns at the moment get() runs.
 */
package solreza.backend;

import android.content.Context;

/**
 * Creates a new AutoTransferSettingsInitializer on each call, using the context current at that
 * time.
 */
public final class AutoTransferSettingsInitializerFactory implements dagger.internal.Factory
{
    private static final boolean assertionsDisabled;
    /**
     * Queried anew on every get(); its result is cast to Context, so a provider of another type
     * throws ClassCastException.
     */
    public final javax.inject.Provider contextSource;

    @Override
    public final Object get() {
        // The provider is called before construction, so if it throws, no initializer is created.
        Context context = (Context)this.contextSource.get();
        return new AutoTransferSettingsInitializer(context);
    }

    /**
     * The assertion flag is always true, so a null source is accepted here and fails only in
     * get().
     */
    public AutoTransferSettingsInitializerFactory(DependencyModule module, javax.inject.Provider source) {
        if (!assertionsDisabled && source == null) {
            throw new AssertionError();
        }
        this.contextSource = source;
    }

    static {
        assertionsDisabled = true;
    }
}
