/*
 * Builds a new CameraDataStore on each get call from the registered camera repository and the
 * backend holder that its two upstream providers supply. Nothing is cached, so each call asks both
 * providers again, first then second; the module argument is not stored.
 */
package solreza.backend;

public final class CameraDataProviderFactory implements Provider {
    private static final boolean $assertionsDisabled = true;
    public final DependencyProvider firstProvider;
    public final DependencyProvider secondProvider;

    public CameraDataProviderFactory(DependencyModule module, DependencyProvider firstProvider2, DependencyProvider secondProvider2) {
        if (!$assertionsDisabled && firstProvider2 == null) {
            throw new AssertionError();
        }
        this.firstProvider = firstProvider2;
        if (!$assertionsDisabled && secondProvider2 == null) {
            throw new AssertionError();
        }
        this.secondProvider = secondProvider2;
    }

    @Override
    public final Object get() {
        return new CameraDataStore((RegisteredCameraRepository) this.firstProvider.get(), (BackendEmptyHolder) this.secondProvider.get());
    }
}
