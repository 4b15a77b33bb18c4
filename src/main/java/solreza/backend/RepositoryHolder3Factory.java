package solreza.backend;

/**
 * Builds a new RepositoryHolder3 on every get from the provided credential store.
 */
public final class RepositoryHolder3Factory implements K3.b_2 {

    private final L3.a_2 remoteRepositoryProvider;

    public RepositoryHolder3Factory(DependencyModule2 module, L3.a_2 provider) {
        // Checked only when assertions are enabled; otherwise a null provider fails on the first
        // get.
        assert provider != null;
        this.remoteRepositoryProvider = provider;
    }

    @Override
    public Object get() {
        return new RepositoryHolder3((ClmCredentialStore) remoteRepositoryProvider.get());
    }
}
