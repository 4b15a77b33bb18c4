package solreza.backend;

import inject.DependencyProvider;

/**
 * Builds a CameraInfoHolder around the repository holder; a new holder is made on every get().
 */
public final class CameraInfoProviderFactory implements ProviderApi.Provider {
    private static final boolean $assertionsDisabled = true;
    public final DependencyProvider repositoryHolderProvider;

    public CameraInfoProviderFactory(DependencyModule dependencyModule, DependencyProvider dependencyProvider) {
        // The flag is always true, so this null check never runs and a null provider is stored as
        // is.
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
