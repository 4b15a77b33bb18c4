/*
 * Dagger factory whose get() reads both providers on each call, casts their values to
 * CameraConnectionRepository and ConnectionEventL, and passes them in that order to a new
 * ExposureProgramModeRepositoryImpl. Nothing is resolved in the constructor, so every get() builds
 * a separate instance from whatever the providers return then. The module argument is accepted but
 * not stored.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.ExposureProgramModeRepositoryImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventL;

public final class ConnectionRemoteRepositoryFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff = true;

    public final javax.inject.Provider connectionRepositoryProvider;
    public final javax.inject.Provider connectionUseCaseProvider;

    public ConnectionRemoteRepositoryFactory(DependencyModule module, javax.inject.Provider connectionRepositoryProvider, javax.inject.Provider connectionUseCaseProvider) {
        // With assertionsOff fixed at true, neither nested check can throw; both providers are
        // always assigned, the second after the first.
        if (!assertionsOff && connectionRepositoryProvider == null) {
            throw new AssertionError();
        } else {
            this.connectionRepositoryProvider = connectionRepositoryProvider;
            if (!assertionsOff && connectionUseCaseProvider == null) {
                throw new AssertionError();
            } else {
                this.connectionUseCaseProvider = connectionUseCaseProvider;
            }
        }
    }

    @Override
    public final Object get() {
        CameraConnectionRepository connectionRepository = (CameraConnectionRepository)this.connectionRepositoryProvider.get();
        // The casts throw ClassCastException if a provider supplies another type, before any
        // repository is built.
        ConnectionEventL connectionUseCase = (ConnectionEventL)this.connectionUseCaseProvider.get();
        ExposureProgramModeRepositoryImpl result = new ExposureProgramModeRepositoryImpl(
                connectionRepository,
                connectionUseCase
        );
        return result;
    }
}
