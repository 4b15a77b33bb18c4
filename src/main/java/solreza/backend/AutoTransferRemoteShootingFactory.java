/*
 * Dagger factory that builds a new AutoTransferRemoteShooting on every get call. It takes each of
 * the fourteen constructor arguments from a stored javax.inject.Provider or sibling factory and
 * casts it to the matching parameter type. The constructor only stores these sources, and nothing
 * is fetched until get runs. With assertions enabled for this class, each source is null-checked
 * in parameter order, and the first null aborts construction with an AssertionError. With
 * assertions disabled, nulls are stored as given.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteBatteryCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteEventCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventL;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenE;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenJ;

public final class AutoTransferRemoteShootingFactory implements dagger.internal.Factory {
    /**
     * Computed once when the class initializes from desiredAssertionStatus, so every constructor
     * call uses the same setting for its null checks.
     */
    private static final boolean assertionsDisabled = !AutoTransferRemoteShootingFactory.class.desiredAssertionStatus();
    /**
     * Filled from the connectionEventCallback parameter. get casts its value to
     * RemoteEventCallback, the first argument of AutoTransferRemoteShooting.
     */
    public final javax.inject.Provider remoteDataSourceProvider;
    public final javax.inject.Provider connectionRepositoryProvider;
    /**
     * Held as a concrete sibling factory rather than a Provider; get casts its product to
     * RemoteShootingTokenE.
     */
    public final RemoteUseCaseFactory remoteUseCaseProvider;
    public final LiveviewMarkerFactory liveviewMarkerFactory;
    public final ImageSizeSettingFactory imageSizeSettingFactory;
    /**
     * Filled from the cameraTransferFactory parameter; its product is cast to
     * RemoteShootingTokenJ.
     */
    public final LiveViewUseCaseFactory remoteShootingFactory;
    /**
     * Its product is cast to CameraConnectionFacade, the seventh constructor argument.
     */
    public final CameraConnectionProvider8 connectionFacadeFactory;
    /**
     * Its value is cast to RemoteBatteryCallback.
     */
    public final javax.inject.Provider remoteStoreProvider;
    public final javax.inject.Provider observerMarkerProvider;
    public final javax.inject.Provider registeredCameraRepositoryProvider;
    public final MarkerInterfaceTwoFactory markerFactory;
    public final javax.inject.Provider connectionUseCaseProvider;
    /**
     * Filled from the cameraInteractorFactory parameter; its product is cast to StateMarker2.
     */
    public final CameraInteractorFactory stateMarkerFactory;
    /**
     * Distinct from connectionRepositoryProvider. This one's value is cast to
     * CameraConnectionListener, the other's to CameraConnectionRepository.
     */
    public final javax.inject.Provider connectionRepoProvider;

    public AutoTransferRemoteShootingFactory(DependencyModule dependencyModule, javax.inject.Provider connectionEventCallback, javax.inject.Provider connectionRepositoryProvider, RemoteUseCaseFactory remoteUseCaseFactory, LiveviewMarkerFactory liveviewMarkerFactory, ImageSizeSettingFactory imageSizeSettingFactory, LiveViewUseCaseFactory cameraTransferFactory, CameraConnectionProvider8 cameraConnectionProvider8, javax.inject.Provider remoteStoreProvider, javax.inject.Provider observerMarkerProvider, javax.inject.Provider registeredCameraRepositoryProvider, MarkerInterfaceTwoFactory markerFactory, javax.inject.Provider connectionUseCaseProvider, CameraInteractorFactory cameraInteractorFactory, javax.inject.Provider connectionRepoProvider) {
        // Each nested if pairs one null check with one assignment. When assertionsDisabled is
        // true, the left operand short-circuits and no argument is inspected.
        if (assertionsDisabled || connectionEventCallback != null) {
            this.remoteDataSourceProvider = connectionEventCallback;
            if (assertionsDisabled || connectionRepositoryProvider != null) {
                this.connectionRepositoryProvider = connectionRepositoryProvider;
                if (assertionsDisabled || remoteUseCaseFactory != null) {
                    this.remoteUseCaseProvider = remoteUseCaseFactory;
                    if (assertionsDisabled || liveviewMarkerFactory != null) {
                        this.liveviewMarkerFactory = liveviewMarkerFactory;
                        if (assertionsDisabled || imageSizeSettingFactory != null) {
                            this.imageSizeSettingFactory = imageSizeSettingFactory;
                            if (assertionsDisabled || cameraTransferFactory != null) {
                                this.remoteShootingFactory = cameraTransferFactory;
                                if (assertionsDisabled || cameraConnectionProvider8 != null) {
                                    this.connectionFacadeFactory = cameraConnectionProvider8;
                                    if (assertionsDisabled || remoteStoreProvider != null) {
                                        this.remoteStoreProvider = remoteStoreProvider;
                                        if (assertionsDisabled || observerMarkerProvider != null) {
                                            this.observerMarkerProvider = observerMarkerProvider;
                                            if (assertionsDisabled || registeredCameraRepositoryProvider != null) {
                                                this.registeredCameraRepositoryProvider = registeredCameraRepositoryProvider;
                                                if (assertionsDisabled || markerFactory != null) {
                                                    this.markerFactory = markerFactory;
                                                    if (assertionsDisabled || connectionUseCaseProvider != null) {
                                                        this.connectionUseCaseProvider = connectionUseCaseProvider;
                                                        if (assertionsDisabled || cameraInteractorFactory != null) {
                                                            this.stateMarkerFactory = cameraInteractorFactory;
                                                            if (assertionsDisabled || connectionRepoProvider != null) {
                                                                this.connectionRepoProvider = connectionRepoProvider;
                                                                // The only exit that finishes construction, reached
                                                                // once all fourteen arguments have passed their
                                                                // checks.
                                                                return;
                                                            }
                                                            // Each throw sits in the else path of the if just
                                                            // above it. This innermost one means
                                                            // connectionRepoProvider was null, and the outermost
                                                            // means connectionEventCallback was null. The
                                                            // AssertionError carries no message, so only the
                                                            // stack trace tells them apart.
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
        // Calls each source's get in constructor-argument order on every invocation, so each call
        // returns a new AutoTransferRemoteShooting. Whether its dependencies are shared depends on
        // how each provider is scoped. A source that yields the wrong type fails here with
        // ClassCastException.
        return new AutoTransferRemoteShooting((RemoteEventCallback) this.remoteDataSourceProvider.get(), (CameraConnectionRepository) this.connectionRepositoryProvider.get(), (RemoteShootingTokenE) this.remoteUseCaseProvider.get(), (LiveviewMarker) this.liveviewMarkerFactory.get(), (AutoTransferImageSizeSetting) this.imageSizeSettingFactory.get(), (RemoteShootingTokenJ) this.remoteShootingFactory.get(), (CameraConnectionFacade) this.connectionFacadeFactory.get(), (RemoteBatteryCallback) this.remoteStoreProvider.get(), (EmptyObserverMarker) this.observerMarkerProvider.get(), (RegisteredCameraRepository) this.registeredCameraRepositoryProvider.get(), (MarkerInterfaceTwo) this.markerFactory.get(), (ConnectionEventL) this.connectionUseCaseProvider.get(), (StateMarker2) this.stateMarkerFactory.get(), (CameraConnectionListener) this.connectionRepoProvider.get());
    }
}
