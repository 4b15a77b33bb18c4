/*
 * Dagger factory that stores two providers, the first for an Android Context and the second for a
 * session cast to EventMarker, and does not keep the DependencyModule2 argument.
 */
package solreza.backend;

import android.content.Context;

import javax.inject.Provider;

/**
 * Builds a new BackendServiceHolder from the context and session providers on every get().
 */
public final class ServiceProviderFactory implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final Provider contextProvider;
    public final Provider sessionProvider;

    public ServiceProviderFactory(DependencyModule2 dependencyModule2, Provider dependencyProvider, Provider dependencyProvider2) {
        // Skipped because $assertionsDisabled is the constant true, so null providers are stored
        // as given.
        if (!$assertionsDisabled && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = dependencyProvider;
        if (!$assertionsDisabled && dependencyProvider2 == null) {
            throw new AssertionError();
        }
        this.sessionProvider = dependencyProvider2;
    }

    @Override
    public final Object get() {
        // The session provider's value must be an EventMarker, or this cast throws
        // ClassCastException.
        return new BackendServiceHolder((Context) this.contextProvider.get(), (EventMarker) this.sessionProvider.get());
    }
}
