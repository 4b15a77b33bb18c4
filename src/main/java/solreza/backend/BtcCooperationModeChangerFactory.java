/*
 * Assembles BtcCooperationModeChanger objects from six sources: a task executor, the connection
 * repository, a camera connection facade, a connection wrapper, a connection event use case and a
 * BLE scan controller. Only five of the values reach the changer. The constructor stores the
 * sources unchanged, and every lookup happens in get(), so each changer is built from the values
 * current at that call.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.ConnectionRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventK;

/**
 * Builds a new BtcCooperationModeChanger from six providers on every get().
 */
public final class BtcCooperationModeChangerFactory implements Factory {

    private static final boolean assertionsDisabled;

    /**
     * Yields the CameraServiceTaskExecutor, the changer's first argument.
     */
    public final Provider executorProvider;
    /**
     * Yields the ConnectionRepository, the changer's second argument.
     */
    public final Provider connectionRepositoryProvider;
    /**
     * Its result is cast to CameraConnectionFacade, the changer's third argument.
     */
    public final CameraConnectionFacadeFactory connectionFacadeProvider;
    public final ConnectionWrapperFactory connectionWrapperProvider;
    /**
     * Its result is cast to ConnectionEventK, the changer's fourth argument.
     */
    public final ConnectionUseCaseFactory connectionUseCaseProvider;
    /**
     * Its result is cast to BleScanController2, the changer's last argument.
     */
    public final Provider bleScanControllerProvider;

    static {
        // Always true, so the nested null checks never run and null providers are kept without
        // error.
        assertionsDisabled = true;
    }

    public BtcCooperationModeChangerFactory(
            final DependencyModule module, final Provider executorProvider,
            final Provider connectionRepositoryProvider,
            final CameraConnectionFacadeFactory connectionFacadeProvider,
            final ConnectionWrapperFactory connectionWrapperProvider,
            final ConnectionUseCaseFactory connectionUseCaseProvider,
            final Provider bleScanControllerProvider) {

        // With the flag false, each provider is checked before it is stored. The first null throws
        // AssertionError, so the later parameters are never checked.
        if (!assertionsDisabled) {
            if (executorProvider != null) {
                this.executorProvider = executorProvider;
                if (connectionRepositoryProvider != null) {
                    this.connectionRepositoryProvider = connectionRepositoryProvider;
                    if (connectionFacadeProvider != null) {
                        this.connectionFacadeProvider = connectionFacadeProvider;
                        if (connectionWrapperProvider != null) {
                            this.connectionWrapperProvider = connectionWrapperProvider;
                            if (connectionUseCaseProvider != null) {
                                this.connectionUseCaseProvider = connectionUseCaseProvider;
                                if (bleScanControllerProvider != null) {
                                    this.bleScanControllerProvider = bleScanControllerProvider;
                                } else {
                                    throw new AssertionError();
                                }
                            } else {
                                throw new AssertionError();
                            }
                        } else {
                            throw new AssertionError();
                        }
                    } else {
                        throw new AssertionError();
                    }
                } else {
                    throw new AssertionError();
                }
            } else {
                throw new AssertionError();
            }
        } else {
            // Because the flag is true, this branch always runs and every argument is stored as
            // given, null or not.
            this.executorProvider = executorProvider;
            this.connectionRepositoryProvider = connectionRepositoryProvider;
            this.connectionFacadeProvider = connectionFacadeProvider;
            this.connectionWrapperProvider = connectionWrapperProvider;
            this.connectionUseCaseProvider = connectionUseCaseProvider;
            this.bleScanControllerProvider = bleScanControllerProvider;
        }
    }

    @Override
    public final Object get() {
        // Providers are queried in field order; reordering changes the order of any side effects
        // they have.
        final CameraServiceTaskExecutor executor = (CameraServiceTaskExecutor) this.executorProvider.get();
        final ConnectionRepository connectionRepository = (ConnectionRepository) this.connectionRepositoryProvider.get();
        final CameraConnectionFacade connectionFacade = (CameraConnectionFacade) this.connectionFacadeProvider.get();
        // Requested for its side effects only; the result is not passed on.
        this.connectionWrapperProvider.get();
        final ConnectionEventK connection = (ConnectionEventK) this.connectionUseCaseProvider.get();
        final BleScanController2 controller = (BleScanController2) this.bleScanControllerProvider.get();
        // The changer takes five arguments, so the wrapper value fetched above has no place among
        // them.
        return new BtcCooperationModeChanger(
                executor, connectionRepository, connectionFacade, connection, controller);
    }
}
