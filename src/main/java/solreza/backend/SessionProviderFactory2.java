package solreza.backend;

/**
 * Provider that builds a new ListenerRegistry from the two injected providers on every get().
 */
public final class SessionProviderFactory2 implements K3.b_2 {
    public final L3.a_2 advertisedCameraRegistryProvider;
    public final L3.a_2 registeredCameraRepositoryProvider;

    public SessionProviderFactory2(DependencyModule module, L3.a_2 advertisedCameraRegistryProvider, L3.a_2 registeredCameraRepositoryProvider) {
        // Asserts run only when enabled, so a null provider can otherwise pass here and fail later
        // in get().
        assert advertisedCameraRegistryProvider != null;
        this.advertisedCameraRegistryProvider = advertisedCameraRegistryProvider;
        assert registeredCameraRepositoryProvider != null;
        this.registeredCameraRepositoryProvider = registeredCameraRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new ListenerRegistry((AdvertisedCameraRegistry) this.advertisedCameraRegistryProvider.get(), (RegisteredCameraRepository) this.registeredCameraRepositoryProvider.get());
    }
}
