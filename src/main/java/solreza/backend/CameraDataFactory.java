/*
 * Supplies a new DependencyBundle on each get() call, built from a RegisteredCameraRepository and
 * a BackendEmptyHolder pulled from the two stored providers.
 */
package solreza.backend;

public final class CameraDataFactory implements dagger.internal.Factory {
    private static final boolean assertionsDisabled;
    public final javax.inject.Provider krProvider;
    public final javax.inject.Provider eeProvider;

    public CameraDataFactory(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider, javax.inject.Provider dependencyProvider2) {
        // assertionsDisabled is always true, so these checks never throw; a null provider is
        // stored anyway and fails only when get() calls it.
        if (!assertionsDisabled && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.krProvider = dependencyProvider;
        if (!assertionsDisabled && dependencyProvider2 == null) {
            throw new AssertionError();
        }
        this.eeProvider = dependencyProvider2;
    }

    static {
        assertionsDisabled = true;
    }

    @Override // dagger.internal.Factory
    public final Object get() {
        // These casts throw ClassCastException if a provider yields another type.
        RegisteredCameraRepository registeredCameraRepository = (RegisteredCameraRepository) krProvider.get();
        BackendEmptyHolder m = (BackendEmptyHolder) eeProvider.get();
        return new DependencyBundle(registeredCameraRepository, m);
    }
}
