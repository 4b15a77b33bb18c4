/*
 * Injection factory that builds a new CameraSessionContext on each get(), taking a credential
 * store and a session source from its two providers.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CameraSessionContextFactory implements Factory {
    public final Provider credentialStoreProvider;
    public final Provider sessionSourceProvider;
    private static final boolean assertionsDisabled = true;

    public CameraSessionContextFactory(DependencyModule2 dependencyModule, Provider dependencyProvider, Provider dependencyProvider2) {
        // The flag is fixed at true, so both checks short-circuit and never throw. Null providers
        // are stored as they are and only fail later in get().
        if (assertionsDisabled || dependencyProvider != null) {
            this.credentialStoreProvider = dependencyProvider;
            if (assertionsDisabled || dependencyProvider2 != null) {
                this.sessionSourceProvider = dependencyProvider2;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // The providers must yield a ClmCredentialStore and a CameraSessionSource, or the casts
        // throw.
        ClmCredentialStore clmCredentialStore = (ClmCredentialStore) this.credentialStoreProvider.get();
        CameraSessionSource cameraSessionSource = (CameraSessionSource) this.sessionSourceProvider.get();
        return new CameraSessionContext(clmCredentialStore, cameraSessionSource);
    }
}
