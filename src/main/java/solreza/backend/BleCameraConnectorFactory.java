/*
 * Dagger factory that builds a new BleCameraConnector2 on each get call from three injected
 * providers: a Context, an LssSecretCipher and a ConnectionToken.
 */
package solreza.backend;

import android.content.Context;

public final class BleCameraConnectorFactory implements dagger.internal.Factory {
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider secretCipherProvider;
    public final javax.inject.Provider connectionTokenProvider;

    public BleCameraConnectorFactory(DependencyModule module, javax.inject.Provider contextProvider, javax.inject.Provider secretCipherProvider, javax.inject.Provider connectionTokenProvider) {
        // The module argument is not kept. These asserts reject a null provider only when the JVM
        // runs with assertions enabled.
        assert contextProvider != null;
        assert secretCipherProvider != null;
        assert connectionTokenProvider != null;
        this.contextProvider = contextProvider;
        this.secretCipherProvider = secretCipherProvider;
        this.connectionTokenProvider = connectionTokenProvider;
    }

    @Override
    public final Object get() {
        // Each call asks every provider afresh, so this factory caches no connector.
        return new BleCameraConnector2((Context) this.contextProvider.get(), (LssSecretCipher) this.secretCipherProvider.get(), (ConnectionToken) this.connectionTokenProvider.get());
    }
}
