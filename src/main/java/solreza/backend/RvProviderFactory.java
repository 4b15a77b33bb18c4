/*
 * Dagger factory that builds a new CameraSettingsHolder on each get(). Each holder wraps the
 * repository returned by the provider. A provider value that is not a RegisteredCameraRepository
 * makes the cast throw ClassCastException.
 */
package solreza.backend;

public final class RvProviderFactory implements dagger.internal.Factory {
    public final javax.inject.Provider registeredCameraRepositoryProvider;

    public RvProviderFactory(DependencyModule module, javax.inject.Provider registeredCameraRepositoryProvider) {
        assert registeredCameraRepositoryProvider != null;
        this.registeredCameraRepositoryProvider = registeredCameraRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new CameraSettingsHolder((RegisteredCameraRepository) this.registeredCameraRepositoryProvider.get());
    }
}
