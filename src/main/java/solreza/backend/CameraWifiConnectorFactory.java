/*
 * Collects the twelve collaborators a CameraWifiConnector needs and resolves none of them until
 * get, so each call pulls current instances from the providers and builds a fresh connector. Nine
 * fields are plain javax.inject.Provider instances; sessionHolder, deviceRegistryProvider and
 * timeSyncManagerProvider are held as their concrete factory types, whose get is called the same
 * way. The constructor only stores references, and no provider is touched before get. Every value
 * is cast to the exact type the connector's constructor takes, so a provider bound to another type
 * shows up as a ClassCastException at get time, not at wiring time.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncObserver;

/**
 * Factory to provide objects.
 */
public final class CameraWifiConnectorFactory implements dagger.internal.Factory {
    /**
     * Each constructor assert reads assertionsOff || check, so this constant short-circuits all
     * twelve checks before the argument is looked at.
     */
    private static final boolean assertionsOff = true;
    /**
     * This is held as the concrete CameraInteractorFactory rather than a Provider, and its get
     * result is cast to StateMarker2, the connector's first argument.
     */
    public final CameraInteractorFactory sessionHolder;
    /**
     * Its result is cast to RegisteredCameraRepository.
     */
    public final javax.inject.Provider pairingStoreProvider;
    /**
     * This supplies the CameraConnectionListener argument; the CameraConnectionRepository argument
     * comes from connectionLogProvider instead.
     */
    public final javax.inject.Provider connectionRepoProvider;
    /**
     * This is a concrete ConnectionBoundFactory whose result is cast to CameraConnectionHolder3.
     */
    public final ConnectionBoundFactory deviceRegistryProvider;
    /**
     * Its result is cast to CameraRepositoryHolder2.
     */
    public final javax.inject.Provider cameraSessionProvider;
    /**
     * Its result is cast to CameraConnectionRepository, the sixth constructor argument.
     */
    public final javax.inject.Provider connectionLogProvider;
    /**
     * Its result is cast to CameraSettingsListener.
     */
    public final javax.inject.Provider syncProvider;
    /**
     * Its result is cast to ViewStateHolder.
     */
    public final javax.inject.Provider relayProvider;
    /**
     * Its result is cast to BackendMarkerTwo2.
     */
    public final javax.inject.Provider eventProvider;
    /**
     * This is a concrete CameraTimeSyncManagerProvider whose result is cast to EmptyMarker2.
     */
    public final CameraTimeSyncManagerProvider timeSyncManagerProvider;
    /**
     * Its result is cast to SyncObserver.
     */
    public final javax.inject.Provider syncUseCaseProvider;
    /**
     * Its result is cast to Context, the connector's last argument.
     */
    public final javax.inject.Provider contextProvider;

    /**
     * Parameters come in the same order as the fields and as the connector's arguments; the
     * DependencyModule is not stored.
     */
    public CameraWifiConnectorFactory(DependencyModule dependencyModule, CameraInteractorFactory sessionHolder0,
                           javax.inject.Provider pairingStoreProvider0, javax.inject.Provider connectionRepoProvider0,
                           ConnectionBoundFactory deviceRegistryProvider0, javax.inject.Provider cameraSessionProvider0,
                           javax.inject.Provider connectionLogProvider0, javax.inject.Provider syncProvider0,
                           javax.inject.Provider relayProvider0, javax.inject.Provider eventProvider0,
                           CameraTimeSyncManagerProvider timeSyncManagerProvider0,
                           javax.inject.Provider syncUseCaseProvider0,
                           javax.inject.Provider contextProvider0) {
        // With assertionsOff set to true these asserts never trigger, so null providers are
        // accepted here and fail only in get().
        assert(assertionsOff || sessionHolder0 != null);
        this.sessionHolder = sessionHolder0;
        assert(assertionsOff || pairingStoreProvider0 != null);
        this.pairingStoreProvider = pairingStoreProvider0;
        assert(assertionsOff || connectionRepoProvider0 != null);
        this.connectionRepoProvider = connectionRepoProvider0;
        assert(assertionsOff || deviceRegistryProvider0 != null);
        this.deviceRegistryProvider = deviceRegistryProvider0;
        assert(assertionsOff || cameraSessionProvider0 != null);
        this.cameraSessionProvider = cameraSessionProvider0;
        assert(assertionsOff || connectionLogProvider0 != null);
        this.connectionLogProvider = connectionLogProvider0;
        assert(assertionsOff || syncProvider0 != null);
        this.syncProvider = syncProvider0;
        assert(assertionsOff || relayProvider0 != null);
        this.relayProvider = relayProvider0;
        assert(assertionsOff || eventProvider0 != null);
        this.eventProvider = eventProvider0;
        assert(assertionsOff || timeSyncManagerProvider0 != null);
        this.timeSyncManagerProvider = timeSyncManagerProvider0;
        assert(assertionsOff || syncUseCaseProvider0 != null);
        this.syncUseCaseProvider = syncUseCaseProvider0;
        assert(assertionsOff || contextProvider0 != null);
        this.contextProvider = contextProvider0;
    }

    /**
     * Resolves all twelve dependencies on each call and builds a new CameraWifiConnector. The
     * constructor arguments must stay in this order, because several share compatible types.
     */
    @Override
    public final Object get() {
        // Providers are read one at a time in argument order; if any get throws, the instances
        // already obtained are dropped and no connector is built.
        StateMarker2 stateMarker2 = ((StateMarker2) sessionHolder.get());
        RegisteredCameraRepository cameraRepository = ((RegisteredCameraRepository) pairingStoreProvider.get());
        CameraConnectionListener connectionRepository = ((CameraConnectionListener) connectionRepoProvider.get());
        CameraConnectionHolder3 cameraConnectionHolder3 = ((CameraConnectionHolder3) deviceRegistryProvider.get());
        CameraRepositoryHolder2 cameraRepositoryHolder2 = ((CameraRepositoryHolder2) cameraSessionProvider.get());
        CameraConnectionRepository cameraConnectionRepository = ((CameraConnectionRepository) connectionLogProvider.get());
        CameraSettingsListener cameraSettingsListener = ((CameraSettingsListener) syncProvider.get());
        ViewStateHolder viewStateHolder = ((ViewStateHolder) relayProvider.get());
        BackendMarkerTwo2 backendMarkerTwo2 = ((BackendMarkerTwo2) eventProvider.get());
        EmptyMarker2 emptyMarker2 = ((EmptyMarker2) timeSyncManagerProvider.get());
        SyncObserver syncObserver = ((SyncObserver) syncUseCaseProvider.get());
        Context context = ((Context) contextProvider.get());
        return new CameraWifiConnector(stateMarker2, cameraRepository, connectionRepository, cameraConnectionHolder3, cameraRepositoryHolder2, cameraConnectionRepository, cameraSettingsListener, viewStateHolder, backendMarkerTwo2, emptyMarker2, syncObserver, context);
    }
}
