package solreza.backend;

import android.content.Context;

/**
 * Builds a SmartDeviceFileRepositoryImpl from a Context and a client provider.
 */
public final class ContextAwareProvider implements FactoryKit.Provider {
    private static final boolean $assertionsDisabled = true;
    public final ProviderKit.DependencyProvider clientProvider;
    public final ProviderKit.DependencyProvider contextProvider;

    public ContextAwareProvider(DependencyModule dependencyModule, ProviderKit.DependencyProvider dependencyProvider, ProviderKit.DependencyProvider dependencyProvider2) {
        boolean z = $assertionsDisabled;
        if (z || dependencyProvider != null) {
            // The first provider goes to contextProvider and the second to clientProvider;
            // swapping them breaks the casts in get().
            this.contextProvider = dependencyProvider;
            if (z || dependencyProvider2 != null) {
                this.clientProvider = dependencyProvider2;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return new SmartDeviceFileRepositoryImpl((Context) this.contextProvider.get(), (BackendMarker7) this.clientProvider.get());
    }
}
