/*
 * Waits until get to obtain the Context, so each HashTagSettingsInitializer is built with whatever
 * the delegate returns then; it implements ProviderContract.Provider rather than the dagger
 * Factory interface.
 */
package solreza.backend;

import android.content.Context;

/**
 * Creates a new HashTagSettingsInitializer on each call, using the Context from the delegate.
 */
public final class HashTagSettingsInitializerFactory implements ProviderContract.Provider {
    private static final boolean assertionsDisabled = true;
    public final DependencyContract.DependencyProvider delegate;

    public HashTagSettingsInitializerFactory(DependencyModule settingsModule, DependencyContract.DependencyProvider provider) {
        // Because the flag is always true, this check is skipped and a null provider is accepted.
        if (!assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.delegate = provider;
    }

    @Override
    public final Object get() {
        // Throws ClassCastException if the delegate returns something other than a Context.
        return new HashTagSettingsInitializer((Context) this.delegate.get());
    }
}
