package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncObserver;

/**
 * Factory to provide objects.
 */
public final class ServiceFactory2 implements ProviderApi.Provider {
    private static final boolean assertionsOff = true;
    public final CameraInteractorFactory sessionHolder;
    public final ProviderKit.DependencyProvider pairingStoreProvider;
    public final ProviderKit.DependencyProvider connectionRepoProvider;
    public final ConnectionBoundFactory deviceRegistryProvider;
    public final ProviderKit.DependencyProvider cameraSessionProvider;
    public final ProviderKit.DependencyProvider connectionLogProvider;
    public final ProviderKit.DependencyProvider syncProvider;
    public final ProviderKit.DependencyProvider relayProvider;
    public final ProviderKit.DependencyProvider eventProvider;
    public final CameraTimeSyncManagerProvider timeSyncManagerProvider;
    public final ProviderKit.DependencyProvider syncUseCaseProvider;
    public final ProviderKit.DependencyProvider contextProvider;

    public ServiceFactory2(DependencyModule dependencyModule, CameraInteractorFactory sessionHolder0,
                           ProviderKit.DependencyProvider pairingStoreProvider0, ProviderKit.DependencyProvider connectionRepoProvider0,
                           ConnectionBoundFactory deviceRegistryProvider0, ProviderKit.DependencyProvider cameraSessionProvider0,
                           ProviderKit.DependencyProvider connectionLogProvider0, ProviderKit.DependencyProvider syncProvider0,
                           ProviderKit.DependencyProvider relayProvider0, ProviderKit.DependencyProvider eventProvider0,
                           CameraTimeSyncManagerProvider timeSyncManagerProvider0,
                           ProviderKit.DependencyProvider syncUseCaseProvider0,
                           ProviderKit.DependencyProvider contextProvider0) {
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
