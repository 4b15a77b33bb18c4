/*
 * Factory that wraps the repository from its provider in a new ProviderHolder on each get call.
 */
package solreza.backend;

public final class ProviderHolderFactory implements factory.InstanceFactory {
    public final RegisteredCameraRepositoryProvider source;

    public ProviderHolderFactory(BackendDependencyModule backendDependencyModule, RegisteredCameraRepositoryProvider repositoryProvider) {
        this.source = repositoryProvider;
    }

    @Override
    public final Object get() {
        // The provider's value must be a RegisteredCameraRepository or the cast fails.
        return new ProviderHolder((RegisteredCameraRepository) this.source.get());
    }
}
