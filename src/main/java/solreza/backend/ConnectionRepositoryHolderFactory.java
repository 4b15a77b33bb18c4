/*
 * Dagger factory that builds a new ConnectionRepositoryHolder on each get call. It uses an
 * LssSecretCipher and a CameraConnectionRepository, both fetched from their providers at that
 * moment.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

public final class ConnectionRepositoryHolderFactory implements dagger.internal.Factory {
    public final javax.inject.Provider secretCipherProvider;
    public final javax.inject.Provider connectionProvider;

    /**
     * The module is only part of the signature. The null checks are asserts and do nothing when
     * assertions are disabled.
     */
    public ConnectionRepositoryHolderFactory(DependencyModule module, javax.inject.Provider secretCipherProvider, javax.inject.Provider connectionProvider) {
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
