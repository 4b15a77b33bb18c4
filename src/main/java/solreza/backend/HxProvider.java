/*
 * Injection factory for CameraTimeSyncManager. The constructor only stores fifteen providers. Each
 * get() call then asks every provider for one object, casts each result to the type expected at
 * its argument position, and builds a new CameraTimeSyncManager. Nothing is resolved at
 * construction, so provider behaviour (new instance or shared one) decides what each manager
 * receives.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;

public final class HxProvider
        implements dagger.internal.Factory {
    /**
     * Set to true in the static block, so every "!assertionsOff && x == null" check is false and
     * the constructor never throws AssertionError. A null provider is stored as given and fails
     * with NullPointerException only when get() is called.
     */
    private static final boolean assertionsOff;
    /**
     * Unlike most fields this one is typed as the concrete ConnectionStatusFactory; its get()
     * result is cast to ConnectionNotRequiredSupport.
     */
    public final ConnectionStatusFactory a4Provider;
    public final javax.inject.Provider lxProvider;
    public final javax.inject.Provider rlProvider;
    public final javax.inject.Provider connectionRepositoryProvider;
    public final javax.inject.Provider vdProvider;
    public final javax.inject.Provider pbProvider;
    public final javax.inject.Provider tbProvider;
    public final javax.inject.Provider axProvider;
    /**
     * Concrete ServiceHolderProvider whose get() result is cast to ServiceHolder3.
     */
    public final ServiceHolderProvider qbProvider;
    public final javax.inject.Provider nxProvider;
    /**
     * Concrete CameraInteractorFactory whose get() result is cast to StateMarker2.
     */
    public final CameraInteractorFactory t4Provider;
    public final javax.inject.Provider ocProvider;
    public final javax.inject.Provider krProvider;
    public final javax.inject.Provider xmProvider;
    public final javax.inject.Provider kbProvider;

    static {
        assertionsOff = true;
    }

    /**
     * Each parameter goes to one field in a fixed pairing, and that pairing decides which
     * constructor slot its object reaches. For example, btcConnectUseCaseProvider is stored as
     * lxProvider, and its object is cast to ServiceMarker and passed first. The DependencyModule
     * argument is not kept.
     */
    public HxProvider(final DependencyModule dependencies2,
                      final javax.inject.Provider btcConnectUseCaseProvider,
                      final javax.inject.Provider wifiConnectUseCaseProvider,
                      final javax.inject.Provider wifiConnectCallbackRunnableProvider,
                      final javax.inject.Provider wifiSettingRepositoryProvider,
                      final javax.inject.Provider connectionSettingRepositoryProvider,
                      final javax.inject.Provider taskExecutorProvider,
                      final javax.inject.Provider btcCooperationUseCaseProvider,
                      final javax.inject.Provider disconnectCameraUseCaseProvider,
                      final javax.inject.Provider cameraRegistryProvider,
                      final javax.inject.Provider deviceConditionRepositoryProvider,
                      final javax.inject.Provider wifiStationRegistryProvider,
                      final ConnectionStatusFactory connectionStatusFactory,
                      final CameraInteractorFactory cameraInteractorFactory,
                      final ServiceHolderProvider bleWifiCameraInitializerFactory,
                      final javax.inject.Provider autoTransferModeUseCaseProvider) {
        if (!assertionsOff && btcConnectUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.lxProvider = btcConnectUseCaseProvider;
        if (!assertionsOff && wifiConnectUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.nxProvider = wifiConnectUseCaseProvider;
        if (!assertionsOff && wifiConnectCallbackRunnableProvider == null) {
            throw new AssertionError();
        }
        this.xmProvider = wifiConnectCallbackRunnableProvider;
        if (!assertionsOff && wifiSettingRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.axProvider = wifiSettingRepositoryProvider;
        if (!assertionsOff && connectionSettingRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.ocProvider = connectionSettingRepositoryProvider;
        if (!assertionsOff && taskExecutorProvider == null) {
            throw new AssertionError();
        }
        this.krProvider = taskExecutorProvider;
        if (!assertionsOff && btcCooperationUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.rlProvider = btcCooperationUseCaseProvider;
        if (!assertionsOff && disconnectCameraUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.connectionRepositoryProvider = disconnectCameraUseCaseProvider;
        if (!assertionsOff && cameraRegistryProvider == null) {
            throw new AssertionError();
        }
        this.tbProvider = cameraRegistryProvider;
        if (!assertionsOff && deviceConditionRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.kbProvider = deviceConditionRepositoryProvider;
        if (!assertionsOff && wifiStationRegistryProvider == null) {
            throw new AssertionError();
        }
        this.pbProvider = wifiStationRegistryProvider;
        if (!assertionsOff && connectionStatusFactory == null) {
            throw new AssertionError();
        }
        this.a4Provider = connectionStatusFactory;
        if (!assertionsOff && cameraInteractorFactory == null) {
            throw new AssertionError();
        }
        this.t4Provider = cameraInteractorFactory;
        if (!assertionsOff && bleWifiCameraInitializerFactory == null) {
            throw new AssertionError();
        }
        this.qbProvider = bleWifiCameraInitializerFactory;
        if (!assertionsOff && autoTransferModeUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.vdProvider = autoTransferModeUseCaseProvider;
    }

    @Override
    public final Object get() {
        // Every provider's get() is called once per call of this method. A result of the wrong
        // type fails here with ClassCastException before any manager is built.
        final ServiceMarker bleWifiConnectedInfoGetUseCase = (ServiceMarker) this.lxProvider.get();
        final ShootingMarker wifiConnectUseCase = (ShootingMarker) this.nxProvider.get();
        final PlaceholderMarker wifiConnectCallbackRunnable = (PlaceholderMarker) this.xmProvider.get();
        final TimeSyncSettingsInitializer wifiSettingRepository = (TimeSyncSettingsInitializer) this.axProvider.get();
        final PreferenceInitializer connectionSettingRepository = (PreferenceInitializer) this.ocProvider.get();
        final RegisteredCameraRepository taskExecutor = (RegisteredCameraRepository) this.krProvider.get();
        final PlaceholderBridge btcCooperationUseCase = (PlaceholderBridge) this.rlProvider.get();
        final BleLibConnectionRepository disconnectCameraUseCase = (BleLibConnectionRepository) this.connectionRepositoryProvider.get();
        final WifiTimeSyncSettings deviceConditionRepository = (WifiTimeSyncSettings) this.tbProvider.get();
        final BackendConstants autoTransferModeUseCase = (BackendConstants) this.kbProvider.get();
        final WiFiStationRegistry bleLibAsyncManager = (WiFiStationRegistry) this.pbProvider.get();
        final ConnectionNotRequiredSupport cameraRegistry = (ConnectionNotRequiredSupport) this.a4Provider.get();
        final StateMarker2 cameraInteractor = (StateMarker2) this.t4Provider.get();
        final ServiceHolder3 bleWifiCameraInitializer = (ServiceHolder3) this.qbProvider.get();
        final CameraServiceTaskExecutor imageDeletionUseCase = (CameraServiceTaskExecutor) this.vdProvider.get();

        // Arguments follow the order the locals were fetched, which must match the
        // CameraTimeSyncManager constructor's parameter order.
        return new CameraTimeSyncManager(bleWifiConnectedInfoGetUseCase, wifiConnectUseCase, wifiConnectCallbackRunnable, wifiSettingRepository, connectionSettingRepository, taskExecutor, btcCooperationUseCase, disconnectCameraUseCase, deviceConditionRepository, autoTransferModeUseCase, bleLibAsyncManager, cameraRegistry, cameraInteractor, bleWifiCameraInitializer, imageDeletionUseCase);

    }
}
