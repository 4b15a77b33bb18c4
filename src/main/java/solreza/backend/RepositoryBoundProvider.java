/*
 * Dagger factory: each get() creates a new PairingUseCaseImpl from the RegisteredCameraRepository
 * that its provider supplies, with the cast failing on any other type.
 */
package solreza.backend;

/**
 * DI実装クラス
 */
public final class RepositoryBoundProvider implements dagger.internal.Factory {
    public final javax.inject.Provider registeredCameraRepoProvider;

    public RepositoryBoundProvider(
        final DependencyModule dependencyModule, final javax.inject.Provider registeredCameraRepoProvider) {
        assert registeredCameraRepoProvider != null;
        this.registeredCameraRepoProvider = registeredCameraRepoProvider;
    }

    @Override
    public final Object get() {
        return new PairingUseCaseImpl((RegisteredCameraRepository) registeredCameraRepoProvider.get());
    }
}
