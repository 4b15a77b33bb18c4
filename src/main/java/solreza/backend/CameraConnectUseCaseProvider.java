/*
 * Dagger factory that assembles a fresh CameraConnectUseCaseImpl each time get() is called. Three
 * dependencies come through plain javax.inject providers and four through concrete factory types.
 * All seven are fetched again on every call, so whether the built use cases share instances
 * depends only on what those providers return.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionSessionUseCase;

public final class CameraConnectUseCaseProvider extends Object implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final javax.inject.Provider backendMarkerProvider;
    public final ConnectionStatusFactory connectionStatusFactory;
    public final ConnectionSessionFactory connectUseCase;
    public final ConnectionListenerRegistryFactory connectionWrapperProvider;
    public final javax.inject.Provider bleScanControllerProvider;
    public final javax.inject.Provider taskExecutorProvider;
    public final CameraConnectionFacadeFactory cameraConnectionFacadeFactory;

    /**
     * Parameters arrive in the same order get() passes them to CameraConnectUseCaseImpl, which
     * differs from the field declaration order. When adding a dependency, keep the constructor and
     * get() in step rather than following the field list.
     */
    public CameraConnectUseCaseProvider(DependencyModule module, javax.inject.Provider backendMarkerProvider2, ConnectionSessionFactory connectUseCase2, javax.inject.Provider bleScanControllerProvider2, CameraConnectionFacadeFactory cameraConnectionFacadeFactory2, ConnectionListenerRegistryFactory connectionWrapperProvider2, ConnectionStatusFactory connectionStatusFactory2, javax.inject.Provider taskExecutorProvider2) {
        // Because $assertionsDisabled is true, none of the nested null guards can fail, and every
        // argument is stored as given.
        if ($assertionsDisabled || backendMarkerProvider2 != null) {
            this.backendMarkerProvider = backendMarkerProvider2;
            if ($assertionsDisabled || connectUseCase2 != null) {
                this.connectUseCase = connectUseCase2;
                if ($assertionsDisabled || bleScanControllerProvider2 != null) {
                    this.bleScanControllerProvider = bleScanControllerProvider2;
                    if ($assertionsDisabled || cameraConnectionFacadeFactory2 != null) {
                        this.cameraConnectionFacadeFactory = cameraConnectionFacadeFactory2;
                        if ($assertionsDisabled || connectionWrapperProvider2 != null) {
                            this.connectionWrapperProvider = connectionWrapperProvider2;
                            if ($assertionsDisabled || connectionStatusFactory2 != null) {
                                this.connectionStatusFactory = connectionStatusFactory2;
                                if ($assertionsDisabled || taskExecutorProvider2 != null) {
                                    this.taskExecutorProvider = taskExecutorProvider2;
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
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // The field named connectionWrapperProvider is a ConnectionListenerRegistryFactory whose
        // result is cast to ConnectionWrapper. Any mismatch between what a provider returns and
        // these casts surfaces here as a ClassCastException at get() time.
        return new CameraConnectUseCaseImpl((BackendMarker) this.backendMarkerProvider.get(), (ConnectionSessionUseCase) this.connectUseCase.get(), (BleScanController2) this.bleScanControllerProvider.get(), (CameraConnectionFacade) this.cameraConnectionFacadeFactory.get(), (ConnectionWrapper) this.connectionWrapperProvider.get(), (ConnectionStatus) this.connectionStatusFactory.get(), (CameraServiceTaskExecutor) this.taskExecutorProvider.get());
    }
}
