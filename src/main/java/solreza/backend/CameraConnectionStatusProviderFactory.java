/*
 * Assembles a CameraConnectionStatusProvider from a BLE connection repository, a camera connection
 * repository, a listener registry and a connection event use case. The constructor stores the four
 * sources in argument order. Each get() resolves them in that same order and casts each result to
 * the type the provider's constructor takes. Nothing is cached, so every get() returns a new
 * provider built from whatever the sources hand back at that moment.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventUseCase;

/**
 * Builds a CameraConnectionStatusProvider from four providers, asking each for a fresh value on
 * every get().
 */
public final class CameraConnectionStatusProviderFactory implements dagger.internal.Factory {
    /**
     * Fixed at true, so none of the null checks below ever throw and null providers are stored as
     * they are.
     */
    private static final boolean $assertionsDisabled = true;
    public final javax.inject.Provider dataProvider;
    public final javax.inject.Provider connectionProvider;
    public final ListenerRegistryFactory stateProvider;
    public final QueryProviderFactory useCaseProvider;

    /**
     * The module argument is not stored. The nested checks only set the order of the assignments,
     * and each field is set before the next argument is checked.
     */
    public CameraConnectionStatusProviderFactory(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider, javax.inject.Provider dependencyProvider2, ListenerRegistryFactory sessionProviderFactory2, QueryProviderFactory queryProviderFactory) {
        boolean z = $assertionsDisabled;
        if (z || dependencyProvider != null) {
            this.dataProvider = dependencyProvider;
            if (z || dependencyProvider2 != null) {
                this.connectionProvider = dependencyProvider2;
                if (z || sessionProviderFactory2 != null) {
                    this.stateProvider = sessionProviderFactory2;
                    if (z || queryProviderFactory != null) {
                        this.useCaseProvider = queryProviderFactory;
                        return;
                    }
                    throw new AssertionError();
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    /**
     * A null provider stored by the constructor fails here with NullPointerException, not at
     * construction.
     */
    @Override
    public final Object get() {
        // A source that yields an object of the wrong type fails here with ClassCastException. The
        // four get() calls run left to right, starting with dataProvider, so a failing source
        // stops the later ones from being resolved.
        return new CameraConnectionStatusProvider((BleLibConnectionRepository) this.dataProvider.get(), (CameraConnectionRepository) this.connectionProvider.get(), (ListenerRegistry) this.stateProvider.get(), (ConnectionEventUseCase) this.useCaseProvider.get());
    }
}
