/*
 * Dagger factory that assembles a new LiveViewUseCaseImpl on each get call from twelve
 * dependencies. Some are held as javax.inject.Provider and some as concrete sibling factories, and
 * each value is cast to the matching constructor parameter type. The constructor only stores these
 * sources through a chain of nested null checks, and nothing is created until get. With assertions
 * enabled for this class, the first null argument aborts construction with an AssertionError. With
 * assertions disabled, nulls are stored and surface only when get dereferences them.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteBatteryCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteTimerCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventL;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenN;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenS;

public final class LiveViewUseCaseFactory implements dagger.internal.Factory {
    /**
     * Computed once at class initialization, so every constructor call either checks all twelve
     * arguments or none of them.
     */
    private static final boolean assertionsDisabled = !LiveViewUseCaseFactory.class.desiredAssertionStatus();
    public final javax.inject.Provider remoteBatteryCallbackProvider;
    public final javax.inject.Provider eventMarkerProvider;
    /**
     * Filled from the cameraTransferFactory parameter; its product is cast to
     * CameraConnectionHolder3.
     */
    public final ConnectionBoundFactory connectionHolderFactory;
    public final CameraConnectionProvider8 connectionFacadeFactory;
    public final javax.inject.Provider registeredCameraRepositoryProvider;
    /**
     * A concrete factory whose product is cast to RemoteShootingTokenN, the sixth constructor
     * argument.
     */
    public final CameraRemoteFactory remoteUseCaseProvider;
    /**
     * Its value is cast to RemoteTimerCallback.
     */
    public final javax.inject.Provider remoteStoreProvider;
    /**
     * Filled from the CameraSettingsProvider parameter; its product is cast to ObservableMarker.
     */
    public final CameraSettingsProvider observableMarkerFactory;
    /**
     * Filled from the remoteRayUseCaseProvider parameter; its product is cast to
     * RemoteShootingTokenS.
     */
    public final RemoteShootingTokenSFactory remoteUseCaseProvider2;
    public final javax.inject.Provider connectionUseCaseProvider;
    public final CameraInteractorFactory stateMarkerFactory;
    /**
     * Last argument checked and last passed to LiveViewUseCaseImpl; its value is cast to
     * WiFiStationRegistry.
     */
    public final javax.inject.Provider wifiStationRegistryProvider;

    public LiveViewUseCaseFactory(DependencyModule dependencyModule, javax.inject.Provider remoteBatteryCallbackProvider, javax.inject.Provider eventMarkerProvider, ConnectionBoundFactory cameraTransferFactory, CameraConnectionProvider8 cameraConnectionProvider8, javax.inject.Provider registeredCameraRepositoryProvider, CameraRemoteFactory cameraRemoteFactory, javax.inject.Provider remoteStoreProvider, CameraSettingsProvider cameraSettingsProvider, RemoteShootingTokenSFactory remoteRayUseCaseProvider, javax.inject.Provider connectionUseCaseProvider, CameraInteractorFactory cameraInteractorFactory, javax.inject.Provider wifiStationRegistryProvider) {
        // Each nested if pairs one null check with one assignment, in constructor-parameter order.
        // When assertionsDisabled is true, the left operand short-circuits and nothing is
        // inspected.
        if (assertionsDisabled || remoteBatteryCallbackProvider != null) {
            this.remoteBatteryCallbackProvider = remoteBatteryCallbackProvider;
            if (assertionsDisabled || eventMarkerProvider != null) {
                this.eventMarkerProvider = eventMarkerProvider;
                if (assertionsDisabled || cameraTransferFactory != null) {
                    this.connectionHolderFactory = cameraTransferFactory;
                    if (assertionsDisabled || cameraConnectionProvider8 != null) {
                        this.connectionFacadeFactory = cameraConnectionProvider8;
                        if (assertionsDisabled || registeredCameraRepositoryProvider != null) {
                            this.registeredCameraRepositoryProvider = registeredCameraRepositoryProvider;
                            if (assertionsDisabled || cameraRemoteFactory != null) {
                                this.remoteUseCaseProvider = cameraRemoteFactory;
                                if (assertionsDisabled || remoteStoreProvider != null) {
                                    this.remoteStoreProvider = remoteStoreProvider;
                                    if (assertionsDisabled || cameraSettingsProvider != null) {
                                        this.observableMarkerFactory = cameraSettingsProvider;
                                        if (assertionsDisabled || remoteRayUseCaseProvider != null) {
                                            this.remoteUseCaseProvider2 = remoteRayUseCaseProvider;
                                            if (assertionsDisabled || connectionUseCaseProvider != null) {
                                                this.connectionUseCaseProvider = connectionUseCaseProvider;
                                                if (assertionsDisabled || cameraInteractorFactory != null) {
                                                    this.stateMarkerFactory = cameraInteractorFactory;
                                                    if (assertionsDisabled || wifiStationRegistryProvider != null) {
                                                        this.wifiStationRegistryProvider = wifiStationRegistryProvider;
                                                        // The only exit that finishes construction, reached
                                                        // once all twelve arguments have passed.
                                                        return;
                                                    }
                                                    // Each throw is the failure path of the if just
                                                    // above it. This one means
                                                    // wifiStationRegistryProvider was null, and the
                                                    // outermost one means remoteBatteryCallbackProvider
                                                    // was null. None carries a message.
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
        // Reads every source on each call, in argument order, and returns a fresh
        // LiveViewUseCaseImpl. A source that yields an unexpected type throws ClassCastException
        // here, before any instance is built.
        return new LiveViewUseCaseImpl((RemoteBatteryCallback) this.remoteBatteryCallbackProvider.get(), (EventMarker2) this.eventMarkerProvider.get(), (CameraConnectionHolder3) this.connectionHolderFactory.get(), (CameraConnectionFacade) this.connectionFacadeFactory.get(), (RegisteredCameraRepository) this.registeredCameraRepositoryProvider.get(), (RemoteShootingTokenN) this.remoteUseCaseProvider.get(), (RemoteTimerCallback) this.remoteStoreProvider.get(), (ObservableMarker) this.observableMarkerFactory.get(), (RemoteShootingTokenS) this.remoteUseCaseProvider2.get(), (ConnectionEventL) this.connectionUseCaseProvider.get(), (StateMarker2) this.stateMarkerFactory.get(), (WiFiStationRegistry) this.wifiStationRegistryProvider.get());
    }
}
