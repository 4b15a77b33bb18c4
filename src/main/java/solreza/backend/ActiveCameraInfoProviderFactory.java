/*
 * Dagger factory: each get call fetches a RegisteredCameraRepository from the stored provider and
 * wraps it in a new ActiveCameraInfoProvider.
 */
package solreza.backend;

public final class ActiveCameraInfoProviderFactory implements dagger.internal.Factory {

    public final javax.inject.Provider provider;

    public ActiveCameraInfoProviderFactory(DependencyModule dependencyModule, javax.inject.Provider provider) {
        // The null check runs only when JVM assertions are enabled.
        assert null != provider;

        this.provider = provider;
    }

    @Override
    public Object get() {
        RegisteredCameraRepository repository = (RegisteredCameraRepository) provider.get();
        return new ActiveCameraInfoProvider(repository);
    }
}
