/*
 * Dagger factory that builds a new CameraInfoHolder around the repository holder its provider
 * yields, on every get() call.
 */
package solreza.backend;

import javax.inject.Provider;

public final class CameraInfoProviderFactory implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final Provider repositoryHolderProvider;

    public CameraInfoProviderFactory(DependencyModule dependencyModule, Provider dependencyProvider) {
        // $assertionsDisabled is the constant true, so this check is skipped, and a null provider
        // shows up only when get() dereferences it.
        if (!$assertionsDisabled && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.repositoryHolderProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        return new CameraInfoHolder((CameraRepositoryHolder) this.repositoryHolderProvider.get());
    }
}
