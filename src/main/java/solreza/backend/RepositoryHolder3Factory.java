/*
 * Dagger factory that builds a new RepositoryHolder3 on each get call from the provider's value,
 * cast to ClmCredentialStore; the module argument is dropped.
 */
package solreza.backend;

public final class RepositoryHolder3Factory implements dagger.internal.Factory {

    private final javax.inject.Provider remoteRepositoryProvider;

    public RepositoryHolder3Factory(DependencyModule2 module, javax.inject.Provider provider) {
        assert provider != null;
        this.remoteRepositoryProvider = provider;
    }

    @Override
    public Object get() {
        return new RepositoryHolder3((ClmCredentialStore) remoteRepositoryProvider.get());
    }
}
