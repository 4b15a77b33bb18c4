/*
 * Dagger factory that returns a new ProviderHolder4 per get() call. Each holder wraps whatever
 * BackendMarker7 the stored provider yields at that moment.
 */
package solreza.backend;

public final class ProviderHolderProvider implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final javax.inject.Provider backendMarkerProvider;

    public ProviderHolderProvider(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider) {
        // Because the flag is constant true, the provider is always assigned as passed.
        if ($assertionsDisabled || dependencyProvider != null) {
            this.backendMarkerProvider = dependencyProvider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return new ProviderHolder4((BackendMarker7) this.backendMarkerProvider.get());
    }
}
