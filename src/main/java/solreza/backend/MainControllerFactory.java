/*
 * Dagger factory that assembles a ConnectionManagementThread. The constructor stores one provider
 * per dependency and calls none of them. Each get() pulls one object from every stored provider,
 * casts it to the type the thread's constructor expects and passes them by position. Several
 * fields are named after something other than what they produce, so the cast in get() is the
 * reliable guide to each provider's product. Whether repeated get() calls share dependencies
 * depends on what each provider returns; the thread object itself is new each time.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.management.CameraManagementCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectionUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionQuery;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionSession;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageSession;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementService;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageRepositoryUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.CameraManagementUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncObserver;
import com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice.SmartDeviceUseCase;

public final class MainControllerFactory implements dagger.internal.Factory {
    /**
     * Set to true by the static block and, being final, fixed from then on.
     */
    private static final boolean $assertionsDisabled;
    /**
     * Filled from the dependencyProvider argument; get() casts its product to ScanController and
     * passes it as the first argument of ConnectionManagementThread.
     */
    public final javax.inject.Provider scanControllerProvider;
    /**
     * Filled from connectionWrapperProvider3; although typed ConnectionListenerRegistryFactory,
     * its product is cast to ConnectionWrapper and passed second.
     */
    public final ConnectionListenerRegistryFactory connectionWrapperProvider;
    /**
     * Its product is cast to ConnectionMonitor and passed third.
     */
    public final ConnectionMonitorProvider connectionMonitorProvider;
    /**
     * Yields the ImageManagementUseCase passed fourth.
     */
    public final ImageManagementUseCaseProvider imageManagementUseCaseProvider;
    /**
     * Yields the CameraImageService passed fifth.
     */
    public final CameraImageServiceFactory cameraImageServiceFactory;
    /**
     * Filled from dependencyProvider2; its product is cast to CameraServiceTaskExecutor and passed
     * sixth.
     */
    public final javax.inject.Provider cameraServiceTaskExecutorProvider;
    /**
     * Filled from dependencyProvider3; its product is cast to TransferTaskExecutor and passed
     * seventh, right after the service executor.
     */
    public final javax.inject.Provider transferTaskExecutorProvider;
    /**
     * Yields the CameraConnectionUseCase passed eighth.
     */
    public final CameraConnectionUseCaseProvider cameraConnectionUseCaseProvider;
    /**
     * Yields the ConnectionHandler passed ninth.
     */
    public final ConnectionHandlerProvider connectionHandlerProvider;
    /**
     * Named as a service factory, but its product is cast to SmartDeviceUseCase.
     */
    public final SmartDeviceServiceFactory smartDeviceServiceFactory;
    /**
     * Its product is cast to ImageManagementService, a different type from the use case that
     * imageManagementUseCaseProvider supplies.
     */
    public final ImageManagementFactory imageManagementFactory;
    public final CameraImageSessionProvider cameraImageSessionProvider;
    /**
     * Its product is cast to CameraConnectionHolder3, the holder of a CameraConnectionRepository.
     */
    public final ConnectionBoundFactory connectionBoundFactory;
    /**
     * Its product is cast to CameraConnectionHelper; cameraConnectionProvider6, 7 and 9 produce
     * other types.
     */
    public final CameraConnectionProvider8 cameraConnectionProvider8;
    /**
     * Its product is cast to ImageSource.
     */
    public final SourceProvider sourceProvider;
    /**
     * Its product is cast to DataSource and passed right after the ImageSource.
     */
    public final DataSourceProvider dataSourceProvider;
    /**
     * Its product is cast to ConnectionStateStore.
     */
    public final ConnectionStateProvider3 connectionStateProvider3;
    /**
     * Filled from dependencyProvider4; its product is cast to the Android Context handed to the
     * thread.
     */
    public final javax.inject.Provider contextProvider;
    public final SettingRepositoryProvider settingRepositoryProvider;
    public final EventStoreProvider eventStoreProvider;
    /**
     * Typed ListenerRegistryFactory, yet its product is cast to SessionManager.
     */
    public final ListenerRegistryFactory sessionProviderFactory2;
    public final SyncTaskProvider syncTaskProvider;
    /**
     * Its product is cast to SyncManager and passed right after the SyncTask.
     */
    public final SyncManagementProvider syncManagementProvider;
    public final ReceiverBundleProvider receiverBundleProvider;
    /**
     * Its product is cast to ConnectionUseCase, a separate argument from the
     * CameraConnectionUseCase supplied earlier.
     */
    public final UseCaseProvider useCaseProvider;
    public final NotifierProvider notifierProvider;
    public final NotificationSettingProvider notificationSettingProvider;
    /**
     * Filled from dependencyProvider5; its product is cast to SyncObserver.
     */
    public final javax.inject.Provider syncObserverProvider;
    /**
     * Filled from dependencyProvider6; its product is cast to BackendCallback.
     */
    public final javax.inject.Provider backendCallbackProvider;
    public final WrappedHandlerProvider wrappedHandlerProvider;
    /**
     * Its product is cast to CameraEntity.
     */
    public final EntityProvider entityProvider;
    /**
     * Its product is cast to ConnectionQuery.
     */
    public final QueryProviderFactory queryProviderFactory;
    /**
     * Its product is cast to ConnectionSession.
     */
    public final ConnectionSessionFactory connectionSessionFactory;
    /**
     * Its product is cast to CameraConnectionObserver.
     */
    public final CameraConnectionProvider9 cameraConnectionProvider9;
    public final PreferenceRepositoryProvider preferenceRepositoryProvider;
    /**
     * Its product is cast to ImageRepositoryUseCase.
     */
    public final ImageRepositoryProviderFactory imageRepositoryProviderFactory;
    public final CameraInteractorFactory cameraInteractorFactory;
    /**
     * Filled from dependencyProvider7; its product is cast to ListenerMarker.
     */
    public final javax.inject.Provider listenerMarkerProvider;
    /**
     * Its product is cast to CameraWrapper.
     */
    public final WrapperFactory wrapperFactory;
    /**
     * Typed CameraBtcCooperationManagerFactory; its product is cast to CameraConnectionSource.
     */
    public final CameraBtcCooperationManagerFactory cameraConnectionProvider6;
    /**
     * Typed BtcCooperationModeChangerFactory; its product is cast to ConnectionEventUseCase.
     */
    public final BtcCooperationModeChangerFactory cameraConnectionProvider7;
    /**
     * Its product is cast to CameraManagementUseCase.
     */
    public final CompositeProvider compositeProvider;
    /**
     * Filled from dependencyProvider8; its product is cast to CameraManagementCallback.
     */
    public final javax.inject.Provider cameraManagementCallbackProvider;
    /**
     * Filled from dependencyProvider9; its product is cast to BackendMarker.
     */
    public final javax.inject.Provider backendMarkerProvider;
    /**
     * Filled from dependencyProvider10; its product is cast to MarkerInterface.
     */
    public final javax.inject.Provider markerInterfaceProvider;
    /**
     * Filled from dependencyProvider11; its product is cast to ImageTransferTaskHolder and passed
     * as the last argument.
     */
    public final javax.inject.Provider imageTransferTaskHolderProvider;

    static {
        // Because this is true, each constructor guard short-circuits on its first operand, the
        // null test after && is never evaluated, and no AssertionError is thrown.
        $assertionsDisabled = true;
    }

    /**
     * A null argument is therefore stored as is and surfaces only later, as a NullPointerException
     * when get() calls get() on that field. The plain javax.inject.Provider parameters,
     * dependencyProvider through dependencyProvider11, land in fields named for their products;
     * the field comments give each pairing.
     */
    public MainControllerFactory(DependencyContainer dependencyContainer, javax.inject.Provider dependencyProvider, ConnectionListenerRegistryFactory connectionWrapperProvider3, ConnectionMonitorProvider connectionMonitorProvider, ImageManagementUseCaseProvider imageManagementUseCaseProvider, CameraImageServiceFactory cameraImageServiceFactory, javax.inject.Provider dependencyProvider2, javax.inject.Provider dependencyProvider3, CameraConnectionUseCaseProvider cameraConnectionUseCaseProvider, ConnectionHandlerProvider connectionHandlerProvider, SmartDeviceServiceFactory smartDeviceServiceFactory, ImageManagementFactory imageManagementFactory, CameraImageSessionProvider cameraImageSessionProvider, ConnectionBoundFactory connectionBoundFactory, CameraConnectionProvider8 cameraConnectionProvider8, SourceProvider sourceProvider, DataSourceProvider dataSourceProvider, ConnectionStateProvider3 connectionStateProvider3, javax.inject.Provider dependencyProvider4, SettingRepositoryProvider settingRepositoryProvider, EventStoreProvider eventStoreProvider, ListenerRegistryFactory sessionProviderFactory2, SyncTaskProvider syncTaskProvider, SyncManagementProvider syncManagementProvider, ReceiverBundleProvider receiverBundleProvider, UseCaseProvider useCaseProvider, NotifierProvider notifierProvider, NotificationSettingProvider notificationSettingProvider, javax.inject.Provider dependencyProvider5, javax.inject.Provider dependencyProvider6, WrappedHandlerProvider wrappedHandlerProvider, EntityProvider entityProvider, QueryProviderFactory queryProviderFactory, ConnectionSessionFactory connectionSessionFactory, CameraConnectionProvider9 cameraConnectionProvider9, PreferenceRepositoryProvider preferenceRepositoryProvider, ImageRepositoryProviderFactory imageRepositoryProviderFactory, CameraInteractorFactory cameraInteractorFactory, javax.inject.Provider dependencyProvider7, WrapperFactory wrapperFactory, CameraBtcCooperationManagerFactory cameraConnectionProvider6, BtcCooperationModeChangerFactory cameraConnectionProvider7, CompositeProvider compositeProvider, javax.inject.Provider dependencyProvider8, javax.inject.Provider dependencyProvider9, javax.inject.Provider dependencyProvider10, javax.inject.Provider dependencyProvider11) {
        if (!$assertionsDisabled && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.scanControllerProvider = dependencyProvider;
        if (!$assertionsDisabled && connectionWrapperProvider3 == null) {
            throw new AssertionError();
        }
        this.connectionWrapperProvider = connectionWrapperProvider3;
        if (!$assertionsDisabled && connectionMonitorProvider == null) {
            throw new AssertionError();
        }
        this.connectionMonitorProvider = connectionMonitorProvider;
        if (!$assertionsDisabled && imageManagementUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.imageManagementUseCaseProvider = imageManagementUseCaseProvider;
        if (!$assertionsDisabled && cameraImageServiceFactory == null) {
            throw new AssertionError();
        }
        this.cameraImageServiceFactory = cameraImageServiceFactory;
        if (!$assertionsDisabled && dependencyProvider2 == null) {
            throw new AssertionError();
        }
        this.cameraServiceTaskExecutorProvider = dependencyProvider2;
        if (!$assertionsDisabled && dependencyProvider3 == null) {
            throw new AssertionError();
        }
        this.transferTaskExecutorProvider = dependencyProvider3;
        if (!$assertionsDisabled && cameraConnectionUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.cameraConnectionUseCaseProvider = cameraConnectionUseCaseProvider;
        if (!$assertionsDisabled && connectionHandlerProvider == null) {
            throw new AssertionError();
        }
        this.connectionHandlerProvider = connectionHandlerProvider;
        if (!$assertionsDisabled && smartDeviceServiceFactory == null) {
            throw new AssertionError();
        }
        this.smartDeviceServiceFactory = smartDeviceServiceFactory;
        if (!$assertionsDisabled && imageManagementFactory == null) {
            throw new AssertionError();
        }
        this.imageManagementFactory = imageManagementFactory;
        if (!$assertionsDisabled && cameraImageSessionProvider == null) {
            throw new AssertionError();
        }
        this.cameraImageSessionProvider = cameraImageSessionProvider;
        if (!$assertionsDisabled && connectionBoundFactory == null) {
            throw new AssertionError();
        }
        this.connectionBoundFactory = connectionBoundFactory;
        if (!$assertionsDisabled && cameraConnectionProvider8 == null) {
            throw new AssertionError();
        }
        this.cameraConnectionProvider8 = cameraConnectionProvider8;
        if (!$assertionsDisabled && sourceProvider == null) {
            throw new AssertionError();
        }
        this.sourceProvider = sourceProvider;
        if (!$assertionsDisabled && dataSourceProvider == null) {
            throw new AssertionError();
        }
        this.dataSourceProvider = dataSourceProvider;
        if (!$assertionsDisabled && connectionStateProvider3 == null) {
            throw new AssertionError();
        }
        this.connectionStateProvider3 = connectionStateProvider3;
        if (!$assertionsDisabled && dependencyProvider4 == null) {
            throw new AssertionError();
        }
        this.contextProvider = dependencyProvider4;
        if (!$assertionsDisabled && settingRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.settingRepositoryProvider = settingRepositoryProvider;
        if (!$assertionsDisabled && eventStoreProvider == null) {
            throw new AssertionError();
        }
        this.eventStoreProvider = eventStoreProvider;
        if (!$assertionsDisabled && sessionProviderFactory2 == null) {
            throw new AssertionError();
        }
        this.sessionProviderFactory2 = sessionProviderFactory2;
        if (!$assertionsDisabled && syncTaskProvider == null) {
            throw new AssertionError();
        }
        this.syncTaskProvider = syncTaskProvider;
        if (!$assertionsDisabled && syncManagementProvider == null) {
            throw new AssertionError();
        }
        this.syncManagementProvider = syncManagementProvider;
        if (!$assertionsDisabled && receiverBundleProvider == null) {
            throw new AssertionError();
        }
        this.receiverBundleProvider = receiverBundleProvider;
        if (!$assertionsDisabled && useCaseProvider == null) {
            throw new AssertionError();
        }
        this.useCaseProvider = useCaseProvider;
        if (!$assertionsDisabled && notifierProvider == null) {
            throw new AssertionError();
        }
        this.notifierProvider = notifierProvider;
        if (!$assertionsDisabled && notificationSettingProvider == null) {
            throw new AssertionError();
        }
        this.notificationSettingProvider = notificationSettingProvider;
        if (!$assertionsDisabled && dependencyProvider5 == null) {
            throw new AssertionError();
        }
        this.syncObserverProvider = dependencyProvider5;
        if (!$assertionsDisabled && dependencyProvider6 == null) {
            throw new AssertionError();
        }
        this.backendCallbackProvider = dependencyProvider6;
        if (!$assertionsDisabled && wrappedHandlerProvider == null) {
            throw new AssertionError();
        }
        this.wrappedHandlerProvider = wrappedHandlerProvider;
        if (!$assertionsDisabled && entityProvider == null) {
            throw new AssertionError();
        }
        this.entityProvider = entityProvider;
        if (!$assertionsDisabled && queryProviderFactory == null) {
            throw new AssertionError();
        }
        this.queryProviderFactory = queryProviderFactory;
        if (!$assertionsDisabled && connectionSessionFactory == null) {
            throw new AssertionError();
        }
        this.connectionSessionFactory = connectionSessionFactory;
        if (!$assertionsDisabled && cameraConnectionProvider9 == null) {
            throw new AssertionError();
        }
        this.cameraConnectionProvider9 = cameraConnectionProvider9;
        if (!$assertionsDisabled && preferenceRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
        if (!$assertionsDisabled && imageRepositoryProviderFactory == null) {
            throw new AssertionError();
        }
        this.imageRepositoryProviderFactory = imageRepositoryProviderFactory;
        if (!$assertionsDisabled && cameraInteractorFactory == null) {
            throw new AssertionError();
        }
        this.cameraInteractorFactory = cameraInteractorFactory;
        if (!$assertionsDisabled && dependencyProvider7 == null) {
            throw new AssertionError();
        }
        this.listenerMarkerProvider = dependencyProvider7;
        if (!$assertionsDisabled && wrapperFactory == null) {
            throw new AssertionError();
        }
        this.wrapperFactory = wrapperFactory;
        if (!$assertionsDisabled && cameraConnectionProvider6 == null) {
            throw new AssertionError();
        }
        this.cameraConnectionProvider6 = cameraConnectionProvider6;
        if (!$assertionsDisabled && cameraConnectionProvider7 == null) {
            throw new AssertionError();
        }
        this.cameraConnectionProvider7 = cameraConnectionProvider7;
        if (!$assertionsDisabled && compositeProvider == null) {
            throw new AssertionError();
        }
        this.compositeProvider = compositeProvider;
        if (!$assertionsDisabled && dependencyProvider8 == null) {
            throw new AssertionError();
        }
        this.cameraManagementCallbackProvider = dependencyProvider8;
        if (!$assertionsDisabled && dependencyProvider9 == null) {
            throw new AssertionError();
        }
        this.backendMarkerProvider = dependencyProvider9;
        if (!$assertionsDisabled && dependencyProvider10 == null) {
            throw new AssertionError();
        }
        this.markerInterfaceProvider = dependencyProvider10;
        if (!$assertionsDisabled && dependencyProvider11 == null) {
            throw new AssertionError();
        }
        // This is the last constructor step and no provider has been invoked, so building the
        // factory creates no dependencies; they come into being only when get() runs.
        this.imageTransferTaskHolderProvider = dependencyProvider11;
    }

    /**
     * Returns Object because the Factory is used raw, so a caller needs a cast to use the result
     * as a ConnectionManagementThread.
     */
    @Override
    public final Object get() {
        // Java evaluates arguments left to right, so providers are called in exactly this order,
        // and a provider that throws or a product that fails its cast with ClassCastException
        // stops construction before later providers run. The order must match
        // ConnectionManagementThread's constructor parameters, because binding is by position.
        return new ConnectionManagementThread(
                (ScanController) this.scanControllerProvider.get(),
                (ConnectionWrapper) this.connectionWrapperProvider.get(),
                (ConnectionMonitor) this.connectionMonitorProvider.get(),
                (ImageManagementUseCase) this.imageManagementUseCaseProvider.get(),
                (CameraImageService) this.cameraImageServiceFactory.get(),
                (CameraServiceTaskExecutor) this.cameraServiceTaskExecutorProvider.get(),
                (TransferTaskExecutor) this.transferTaskExecutorProvider.get(),
                (CameraConnectionUseCase) this.cameraConnectionUseCaseProvider.get(),
                (ConnectionHandler) this.connectionHandlerProvider.get(),
                (SmartDeviceUseCase) this.smartDeviceServiceFactory.get(),
                (ImageManagementService) this.imageManagementFactory.get(),
                (CameraImageSession) this.cameraImageSessionProvider.get(),
                (CameraConnectionHolder3) this.connectionBoundFactory.get(),
                (CameraConnectionHelper) this.cameraConnectionProvider8.get(),
                (ImageSource) this.sourceProvider.get(),
                (DataSource) this.dataSourceProvider.get(),
                (ConnectionStateStore) this.connectionStateProvider3.get(),
                (Context) this.contextProvider.get(),
                (SettingRepository) this.settingRepositoryProvider.get(),
                (EventStore) this.eventStoreProvider.get(),
                (SessionManager) this.sessionProviderFactory2.get(),
                (SyncTask) this.syncTaskProvider.get(),
                (SyncManager) this.syncManagementProvider.get(),
                (ReceiverBundle) this.receiverBundleProvider.get(),
                (ConnectionUseCase) this.useCaseProvider.get(),
                (Notifier) this.notifierProvider.get(),
                (NotificationSetting) this.notificationSettingProvider.get(),
                (SyncObserver) this.syncObserverProvider.get(),
                (BackendCallback) this.backendCallbackProvider.get(),
                (WrappedHandler) this.wrappedHandlerProvider.get(),
                (CameraEntity) this.entityProvider.get(),
                (ConnectionQuery) this.queryProviderFactory.get(),
                (ConnectionSession) this.connectionSessionFactory.get(),
                (CameraConnectionObserver) this.cameraConnectionProvider9.get(),
                (PreferenceRepository) this.preferenceRepositoryProvider.get(),
                (ImageRepositoryUseCase) this.imageRepositoryProviderFactory.get(),
                (CameraInteractor) this.cameraInteractorFactory.get(),
                (ListenerMarker) this.listenerMarkerProvider.get(),
                (CameraWrapper) this.wrapperFactory.get(),
                (CameraConnectionSource) this.cameraConnectionProvider6.get(),
                (ConnectionEventUseCase) this.cameraConnectionProvider7.get(),
                (CameraManagementUseCase) this.compositeProvider.get(),
                (CameraManagementCallback) this.cameraManagementCallbackProvider.get(),
                (BackendMarker) this.backendMarkerProvider.get(),
                (MarkerInterface) this.markerInterfaceProvider.get(),
                (ImageTransferTaskHolder) this.imageTransferTaskHolderProvider.get());
    }
}
