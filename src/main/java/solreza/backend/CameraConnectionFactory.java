/*
 * Dagger factory that builds a new DeepSleepConnector on every get() from five injected providers:
 * a pairing start callback, the connect and connection use cases, collaboration settings and a
 * marker value. The constructor stores the providers in argument order and keeps nothing from the
 * DependencyModule argument. Its null checks are gated by a constant that is always true, so a
 * null provider is stored without complaint.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.pairing.PairingStartCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionUseCase;

public final class CameraConnectionFactory implements dagger.internal.Factory {
    /**
     * Always true, so each !assertionsOff guard is false and the constructor never throws
     * AssertionError.
     */
    private static final boolean assertionsOff = true;
    public final javax.inject.Provider pairingRepositoryProvider;

    public final ConnectionSessionFactory connectUseCaseProvider;
    public final QueryProviderFactory connectionUseCaseProvider;
    public final UseCaseProvider cameraProvider;
    public final MarkerProvider markerProvider;

    public CameraConnectionFactory(DependencyModule dependencyModule,
                                           javax.inject.Provider dependencyProvider,
                                           ConnectionSessionFactory connectionSessionFactory,
                                           QueryProviderFactory queryProviderFactory,
                                           UseCaseProvider useCaseProvider,
                                           MarkerProvider markerProvider) {
        if (!assertionsOff && dependencyProvider == null) {
            throw new AssertionError();
        } else {
            this.pairingRepositoryProvider = dependencyProvider;
            if (!assertionsOff && connectionSessionFactory == null) {
                throw new AssertionError();
            } else {
                this.connectUseCaseProvider = connectionSessionFactory;
                if (!assertionsOff && queryProviderFactory == null) {
                    throw new AssertionError();
                } else {
                    this.connectionUseCaseProvider = queryProviderFactory;
                    if (!assertionsOff && useCaseProvider == null) {
                        throw new AssertionError();
                    } else {
                        this.cameraProvider = useCaseProvider;
                        if (!assertionsOff && markerProvider == null) {
                            throw new AssertionError();
                        } else {
                            this.markerProvider = markerProvider;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final Object get() {
        // Each provider's get() is called in constructor order and its result is cast to the
        // parameter type, so a provider yielding the wrong type fails here with
        // ClassCastException.
        return new DeepSleepConnector(
                (PairingStartCallback)this.pairingRepositoryProvider.get(),
                (ConnectUseCase)this.connectUseCaseProvider.get(),
                (ConnectionUseCase)this.connectionUseCaseProvider.get(),
                (AutoCollaborationSettings3)this.cameraProvider.get(),
                (EmptyMarker2)this.markerProvider.get());
    }
}
