/*
 * Pairs an advertised camera registry with the registered camera repository in a new
 * ListenerRegistry, pulling both from providers only when get runs.
 */
package solreza.backend;

/**
 * Provider that builds a new ListenerRegistry from the two injected providers on every get().
 */
public final class ListenerRegistryFactory implements dagger.internal.Factory {
    public final javax.inject.Provider advertisedCameraRegistryProvider;
    public final javax.inject.Provider registeredCameraRepositoryProvider;

    /**
     * The DependencyModule argument is not stored.
     */
    public ListenerRegistryFactory(DependencyModule module, javax.inject.Provider advertisedCameraRegistryProvider, javax.inject.Provider registeredCameraRepositoryProvider) {
        // Asserts run only when enabled, so a null provider can otherwise pass here and fail later
        // in get().
        assert advertisedCameraRegistryProvider != null;
        this.advertisedCameraRegistryProvider = advertisedCameraRegistryProvider;
        assert registeredCameraRepositoryProvider != null;
        this.registeredCameraRepositoryProvider = registeredCameraRepositoryProvider;
    }

    @Override
    public final Object get() {
        // The advertised registry provider is read before the registered repository provider; each
        // value is cast, so a provider bound to the wrong type fails with ClassCastException.
        return new ListenerRegistry((AdvertisedCameraRegistry) this.advertisedCameraRegistryProvider.get(), (RegisteredCameraRepository) this.registeredCameraRepositoryProvider.get());
    }
}
