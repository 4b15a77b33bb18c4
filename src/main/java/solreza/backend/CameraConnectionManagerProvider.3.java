/*
 * Dagger factory that assembles a LocationSyncManager from eighteen dependencies. The constructor
 * only stores each source in a field, and nothing is resolved until get(). That method asks every
 * source for one value, casts it to the type LocationSyncManager expects and passes all eighteen
 * positionally in one constructor call, returning a new manager each time. The field names,
 * parameter names and local names follow different schemes, so the wiring is defined by which
 * field each parameter is stored in and which local each field feeds.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventB;

public final class CameraConnectionManagerProvider implements dagger.internal.Factory
{
    /**
     * Always true, so every null check in the constructor below is skipped; a null source is
     * stored unchecked and only fails when get() dereferences it.
     */
    private static final boolean $assertionsDisabled = true;
    /**
     * Each field holds one source for get(); fields with concrete factory types are called through
     * get() the same way as the javax.inject.Provider ones.
     */
    public final ConnectionSessionFactory connectionUseCase;
    public final javax.inject.Provider stateHolder;
    public final CameraConnectionProvider8 wifiConnectionProvider;
    public final ConnectionListenerRegistryFactory deviceProvider;
    public final javax.inject.Provider settingsSource;
    public final javax.inject.Provider cameraSource;
    public final javax.inject.Provider sessionSource;
    public final javax.inject.Provider statusSource;
    public final UseCaseProvider sensorSource;
    public final CameraInteractorFactory deviceInfoProvider;
    public final javax.inject.Provider connectionRepository;
    public final LiveViewSessionProvider ptpProvider;
    public final BackendModuleFactory transportProvider;
    public final CameraBtcCooperationManagerFactory operationProvider;
    public final WrapperFactory eventProvider;
    public final ProviderHolderFactory locationProvider;
    public final ServiceHolderProvider clockProvider;
    public final javax.inject.Provider batteryProvider;

    /**
     * Parameters arrive in an order that differs from the field declarations (eventProvider before
     * operationProvider), so callers must follow this signature. Swapping two arguments of the
     * same declared type, such as two javax.inject.Provider values, would compile and only fail at
     * a cast in get().
     */
    public CameraConnectionManagerProvider(DependencyModule module,
                                           ConnectionSessionFactory connectionSessionFactory,
                                           javax.inject.Provider stateHolder,
                                           CameraConnectionProvider8 cameraConnectionProvider,
                                           ConnectionListenerRegistryFactory connectionWrapperProvider,
                                           javax.inject.Provider settingsSource, javax.inject.Provider cameraSource,
                                           javax.inject.Provider sessionSource,
                                           javax.inject.Provider statusSource,
                                           UseCaseProvider sensorSource,
                                           CameraInteractorFactory deviceInfoProvider,
                                           javax.inject.Provider connectionRepository,
                                           LiveViewSessionProvider ptpProvider,
                                           BackendModuleFactory transportProvider,
                                           WrapperFactory eventProvider,
                                           CameraBtcCooperationManagerFactory operationProvider,
                                           ProviderHolderFactory locationProvider,
                                           ServiceHolderProvider clockProvider,
                                           javax.inject.Provider batteryProvider)
    {
        // Each source is checked and stored in turn; the pairs are independent, so their order
        // does not matter.
        if (!$assertionsDisabled && connectionSessionFactory == null) {
            throw new AssertionError();
        }
        this.connectionUseCase = connectionSessionFactory;
        if (!$assertionsDisabled && stateHolder == null) {
            throw new AssertionError();
        }
        this.stateHolder = stateHolder;
        if (!$assertionsDisabled && cameraConnectionProvider == null) {
            throw new AssertionError();
        }
        this.wifiConnectionProvider = cameraConnectionProvider;
        if (!$assertionsDisabled && connectionWrapperProvider == null) {
            throw new AssertionError();
        }
        // The wrapper-provider parameter is stored as deviceProvider, which get() reads as the
        // ConnectionListenerRegistry source.
        deviceProvider = connectionWrapperProvider;
        if (!$assertionsDisabled && settingsSource == null) {
            throw new AssertionError();
        }
        this.settingsSource = settingsSource;
        if (!$assertionsDisabled && cameraSource == null) {
            throw new AssertionError();
        }
        this.cameraSource = cameraSource;
        if (!$assertionsDisabled && sessionSource == null) {
            throw new AssertionError();
        }
        this.sessionSource = sessionSource;
        if (!$assertionsDisabled && statusSource == null) {
            throw new AssertionError();
        }
        this.statusSource = statusSource;
        if (!$assertionsDisabled && sensorSource == null) {
            throw new AssertionError();
        }
        this.sensorSource = sensorSource;
        if (!$assertionsDisabled && deviceInfoProvider == null) {
            throw new AssertionError();
        }
        this.deviceInfoProvider = deviceInfoProvider;
        if (!$assertionsDisabled && connectionRepository == null) {
            throw new AssertionError();
        }
        this.connectionRepository = connectionRepository;
        if (!$assertionsDisabled && ptpProvider == null) {
            throw new AssertionError();
        }
        this.ptpProvider = ptpProvider;
        if (!$assertionsDisabled && transportProvider == null) {
            throw new AssertionError();
        }
        this.transportProvider = transportProvider;
        if (!$assertionsDisabled && eventProvider == null) {
            throw new AssertionError();
        }
        this.eventProvider = eventProvider;
        if (!$assertionsDisabled && operationProvider == null) {
            throw new AssertionError();
        }
        this.operationProvider = operationProvider;
        if (!$assertionsDisabled && locationProvider == null) {
            throw new AssertionError();
        }
        this.locationProvider = locationProvider;
        if (!$assertionsDisabled && clockProvider == null) {
            throw new AssertionError();
        }
        this.clockProvider = clockProvider;
        if (!$assertionsDisabled && batteryProvider == null) {
            throw new AssertionError();
        }
        this.batteryProvider = batteryProvider;
    }

    @Override
    public final Object get() {
        // Each source is asked once per get() call, in field order; a source producing an object
        // of another type throws ClassCastException at its cast, and no manager is built.
        ConnectionEventB cameraConnectionChangeService = (ConnectionEventB) connectionUseCase.get();
        BleScanner cameraConnectionRepository = (BleScanner) stateHolder.get();
        CameraConnectionFacade pairedCameraConnectionChecker = (CameraConnectionFacade) wifiConnectionProvider.get();
        ConnectionListenerRegistry autoTransferBackupOperationRepository = (ConnectionListenerRegistry) deviceProvider.get();
        BackendCallbackMarker cameraDeviceRepository = (BackendCallbackMarker) settingsSource.get();
        RegisteredCameraRepository registeredCameraRepository = (RegisteredCameraRepository) cameraSource.get();
        ExtensionMarker cameraSessionRepository = (ExtensionMarker) sessionSource.get();
        EmptyBackendHolder2 automaticImageTransferSwitchStore = (EmptyBackendHolder2) statusSource.get();
        AutoCollaborationSettings3 cameraSensorRepository = (AutoCollaborationSettings3) sensorSource.get();
        StateMarker2 cameraStateRepository = (StateMarker2) deviceInfoProvider.get();
        // The local of the same name shadows the field, so the field must be reached through this.
        BleLibConnectionRepository connectionRepository = (BleLibConnectionRepository) this.connectionRepository.get();
        Marker23 cameraLocationRepository = (Marker23) ptpProvider.get();
        EventRecordUtil cameraTransportRepository = (EventRecordUtil) transportProvider.get();
        AutoLinkModeStore2 cameraEventRepository = (AutoLinkModeStore2) eventProvider.get();
        TaskMarker cameraOperationRepository = (TaskMarker) operationProvider.get();
        ProviderHolder deviceNetworkSettingsStore = (ProviderHolder) locationProvider.get();
        ServiceHolder3 ecConnectionTaskProvider = (ServiceHolder3) clockProvider.get();
        Marker4 monitoringJobScheduler = (Marker4) batteryProvider.get();

        // Argument order is the only link between each value and LocationSyncManager's parameters,
        // and it follows the order of the locals above. For example, the transport value (13th)
        // precedes the event value (14th), which precedes the operation value (15th), even though
        // the constructor takes eventProvider before operationProvider.
        return new LocationSyncManager(cameraConnectionChangeService,
                cameraConnectionRepository,
                pairedCameraConnectionChecker,
                autoTransferBackupOperationRepository,
                cameraDeviceRepository,
                registeredCameraRepository,
                cameraSessionRepository,
                automaticImageTransferSwitchStore,
                cameraSensorRepository,
                cameraStateRepository,
                connectionRepository,
                cameraLocationRepository,
                cameraTransportRepository,
                cameraEventRepository,
                cameraOperationRepository,
                deviceNetworkSettingsStore,
                ecConnectionTaskProvider,
                monitoringJobScheduler);
    }
}
