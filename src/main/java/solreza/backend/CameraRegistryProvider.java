/*
 * Dagger factory returning a new RegisteredCameraRepository, with an empty listener set, on each
 * get; the module is ignored.
 */
package solreza.backend;

public final class CameraRegistryProvider implements dagger.internal.Factory {
    public CameraRegistryProvider(DependencyModule module) {
    }

    @Override
    public final Object get() {
        return new RegisteredCameraRepository();
    }
}
