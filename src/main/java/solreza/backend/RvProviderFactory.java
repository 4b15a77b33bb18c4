package solreza.backend;

/**
 * Provider that builds a new CameraSettingsHolder from the registered camera repository each time
 * get() is called.
 */
public final class RvProviderFactory implements K3.b_2 {
    public final L3.a_2 registeredCameraRepositoryProvider;

    public RvProviderFactory(DependencyModule module, L3.a_2 registeredCameraRepositoryProvider) {
        assert registeredCameraRepositoryProvider != null;
        this.registeredCameraRepositoryProvider = registeredCameraRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new CameraSettingsHolder((RegisteredCameraRepository) this.registeredCameraRepositoryProvider.get());
    }
}
