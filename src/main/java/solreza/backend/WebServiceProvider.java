package solreza.backend;

import android.content.Context;

/**
 * Provider that creates a new RetryUploadReceiver bound to the supplied Context on each get call.
 */
public final class WebServiceProvider implements dagger.internal.Factory {
    private static final boolean $assertionsOff = true;
    public final javax.inject.Provider contextProvider;

    public WebServiceProvider(DependencyModule2 moduleComponent, javax.inject.Provider dependencyProvider) {
        // This flag is constant true, so the else branch is never taken and a null provider is
        // accepted here.
        if ($assertionsOff || dependencyProvider != null) {
            this.contextProvider = dependencyProvider;
        } else {
            throw new AssertionError();
        }
    }

    @Override
    public final Object get() {
        return new RetryUploadReceiver((Context) this.contextProvider.get());
    }
}
