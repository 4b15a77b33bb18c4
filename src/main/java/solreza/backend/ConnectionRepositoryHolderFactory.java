package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

/**
 * Factory creating a ConnectionRepositoryHolder per get() call from the secret cipher and
 * connection repository providers.
 */
public final class ConnectionRepositoryHolderFactory implements K3.b_2 {
    public final L3.a_2 secretCipherProvider;
    public final L3.a_2 connectionProvider;

    public ConnectionRepositoryHolderFactory(DependencyModule module, L3.a_2 secretCipherProvider, L3.a_2 connectionProvider) {
        assert secretCipherProvider != null;
        this.secretCipherProvider = secretCipherProvider;
        assert connectionProvider != null;
        this.connectionProvider = connectionProvider;
    }

    @Override
    public final Object get() {
        return new ConnectionRepositoryHolder((LssSecretCipher) this.secretCipherProvider.get(), (CameraConnectionRepository) this.connectionProvider.get());
    }
}
