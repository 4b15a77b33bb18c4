/*
 * Builds a new CameraImageReceiver each time get() is called, using one dependency from each of
 * forty-one stored providers. The constructor only stores the providers and calls none of them, so
 * nothing downstream is created until get() runs. Data flows one way: provider, then cast, then
 * constructor argument. The argument order is fixed and must match CameraImageReceiver's parameter
 * list exactly. Whether two receivers share a dependency depends on the individual provider: one
 * that caches returns the same object to both, and one that creates returns a new object to each.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.WiFiConnectionRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectionUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageCountUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDeleteUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDownloadUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageInfoUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageListUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageReceiveUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageSaveUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraThumbnailUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice.SmartDeviceImageUseCase;

/**
 * Implements the raw Factory type, so get() is declared to return Object and callers must cast the
 * result to CameraImageReceiver themselves.
 */
public final class CameraUseCasesProvider implements dagger.internal.Factory {
    /**
     * Constant true. Each check in the constructor tests !z first, so none of them can throw, and
     * a null provider is stored unchanged. The null only shows up later, as a NullPointerException
     * when get() calls that provider.
     */
    private static final boolean $assertionsDisabled = true;
    /**
     * Fields are declared in the same order as the constructor parameters and as the arguments
     * get() passes on. Keeping the three in step lets a missing or swapped dependency be found by
     * reading down the lists side by side. Raw javax.inject.Provider fields like this one carry no
     * element type, so the casts in get() are their only type check.
     */
    public final javax.inject.Provider serviceTaskExecutorProvider;
    public final javax.inject.Provider transferTaskExecutorProvider;
    /**
     * The concrete provider classes from here on are still read through get() and cast. A provider
     * returning the wrong type fails at receiver-build time with ClassCastException, not when this
     * factory is wired.
     */
    public final CameraImageListUseCaseProvider imageListUseCaseProvider;
    public final CameraImageDownloadUseCaseProvider imageDownloadUseCaseProvider;
    public final CameraImageInfoUseCaseProvider imageInfoUseCaseProvider;
    public final ReceivedImageStoreProvider receivedImageStoreProvider;
    public final CameraThumbnailUseCaseProvider cameraThumbnailUseCaseProvider;
    public final CameraImageDeleteUseCaseProvider imageDeleteUseCaseProvider;
    public final ImageSaveQueueProvider imageSaveQueueProvider;
    public final CameraImageDetailUseCaseProvider imageDetailUseCaseProvider;
    public final SmartDeviceImageUseCaseProvider smartDeviceImageUseCaseProvider;
    public final CameraImageReceiveUseCaseProvider imageReceiveUseCaseProvider;
    /**
     * The auto-transfer use case and, further down, its status controller come from two separate
     * providers, so get() may pair any instance of one with any instance of the other.
     */
    public final AutoTransferUseCaseProvider autoTransferUseCaseProvider;
    public final CameraImageReceiveStateProvider imageReceiveStateProvider;
    public final CameraConnectionStateHolderProvider connectionStateHolderProvider;
    /**
     * Raw provider. get() casts its value to BleScanController, the same scanning type that
     * WifiDirectConnectTask saves and restores scan modes on.
     */
    public final javax.inject.Provider bleScanControllerProvider;
    /**
     * Connection-related dependencies follow. The connection state holder above, plus the
     * connection use case, session handler, monitor and facade, are each fetched independently, in
     * this order, on every get().
     */
    public final CameraConnectionUseCaseProvider connectionUseCaseProvider;
    public final CameraSessionHandlerProvider sessionHandlerProvider;
    public final CameraConnectionMonitorProvider connectionMonitorProvider;
    public final CameraConnectionFacadeProvider connectionFacadeProvider;
    /**
     * Supplies the Android Context handed to the receiver. The receiver gets whatever Context
     * object this provider returns.
     */
    public final javax.inject.Provider contextProvider;
    /**
     * Typed as CameraInteractorHolderFactory rather than a ...Provider class, but get() uses it
     * exactly like the others.
     */
    public final CameraInteractorHolderFactory interactorHolderProvider;
    public final ImageReceiveNotifierProvider imageReceiveNotifierProvider;
    public final javax.inject.Provider webServiceInterfaceManagerProvider;
    public final CameraImageSaveUseCaseProvider imageSaveUseCaseProvider;
    public final CameraSessionStoreProvider sessionStoreProvider;
    public final FlagStateReaderProvider flagStateReaderProvider;
    public final ImageTransferHistoryProvider transferHistoryProvider;
    public final CameraImageCountUseCaseProvider imageCountUseCaseProvider;
    public final TransferNotificationManagerProvider transferNotificationManagerProvider;
    /**
     * Raw provider whose value is cast to BackendWeakReference in get().
     */
    public final javax.inject.Provider weakReferenceProvider;
    public final AutoTransferStatusControllerProvider autoTransferStatusControllerProvider;
    public final CameraImageCacheProvider imageCacheProvider;
    public final ImageFileWriterProvider imageFileWriterProvider;
    public final CameraStateObserverProvider stateObserverProvider;
    public final BackgroundTaskSchedulerProvider taskSchedulerProvider;
    public final ImageRegistrationManagerProvider registrationManagerProvider;
    /**
     * This field and the next two are raw providers. Their values are cast to
     * SmartDeviceImageThumbnailUseCase, ConnectionManagementThread and WiFiConnectionRepository,
     * which become arguments thirty-eight to forty.
     */
    public final javax.inject.Provider smartDeviceThumbnailUseCaseProvider;
    public final javax.inject.Provider connectionManagementThreadProvider;
    public final javax.inject.Provider wiFiConnectionRepositoryProvider;
    /**
     * The last dependency. Its value becomes the forty-first and final constructor argument in
     * get().
     */
    public final CameraInteractorFactoryProvider interactorFactoryProvider;

    /**
     * Stores each provider in the field of the same name without calling it, so building this
     * factory creates none of the dependencies. A swapped pair of providers of the same raw type
     * would not be caught here. It would only fail at a cast in get(), or pass silently if the
     * types happen to match.
     */
    public CameraUseCasesProvider(DependencyModule dependencyModule,
            javax.inject.Provider serviceTaskExecutorProvider,
            javax.inject.Provider transferTaskExecutorProvider,
            CameraImageListUseCaseProvider imageListUseCaseProvider,
            CameraImageDownloadUseCaseProvider imageDownloadUseCaseProvider,
            CameraImageInfoUseCaseProvider imageInfoUseCaseProvider,
            ReceivedImageStoreProvider receivedImageStoreProvider,
            CameraThumbnailUseCaseProvider cameraThumbnailUseCaseProvider,
            CameraImageDeleteUseCaseProvider imageDeleteUseCaseProvider,
            ImageSaveQueueProvider imageSaveQueueProvider,
            CameraImageDetailUseCaseProvider imageDetailUseCaseProvider,
            SmartDeviceImageUseCaseProvider smartDeviceImageUseCaseProvider,
            CameraImageReceiveUseCaseProvider imageReceiveUseCaseProvider,
            AutoTransferUseCaseProvider autoTransferUseCaseProvider,
            CameraImageReceiveStateProvider imageReceiveStateProvider,
            CameraConnectionStateHolderProvider connectionStateHolderProvider,
            javax.inject.Provider bleScanControllerProvider,
            CameraConnectionUseCaseProvider connectionUseCaseProvider,
            CameraSessionHandlerProvider sessionHandlerProvider,
            CameraConnectionMonitorProvider connectionMonitorProvider,
            CameraConnectionFacadeProvider connectionFacadeProvider,
            javax.inject.Provider contextProvider,
            CameraInteractorHolderFactory interactorHolderProvider,
            ImageReceiveNotifierProvider imageReceiveNotifierProvider,
            javax.inject.Provider webServiceInterfaceManagerProvider,
            CameraImageSaveUseCaseProvider imageSaveUseCaseProvider,
            CameraSessionStoreProvider sessionStoreProvider,
            FlagStateReaderProvider flagStateReaderProvider,
            ImageTransferHistoryProvider transferHistoryProvider,
            CameraImageCountUseCaseProvider imageCountUseCaseProvider,
            TransferNotificationManagerProvider transferNotificationManagerProvider,
            javax.inject.Provider weakReferenceProvider,
            AutoTransferStatusControllerProvider autoTransferStatusControllerProvider,
            CameraImageCacheProvider imageCacheProvider,
            ImageFileWriterProvider imageFileWriterProvider,
            CameraStateObserverProvider stateObserverProvider,
            BackgroundTaskSchedulerProvider taskSchedulerProvider,
            ImageRegistrationManagerProvider registrationManagerProvider,
            javax.inject.Provider smartDeviceThumbnailUseCaseProvider,
            javax.inject.Provider connectionManagementThreadProvider,
            javax.inject.Provider wiFiConnectionRepositoryProvider,
            CameraInteractorFactoryProvider interactorFactoryProvider) {
        // Read once into a local so every check below tests the same value. Because it is true,
        // each if condition is false and each assignment always runs.
        boolean z = $assertionsDisabled;
        if (!z && serviceTaskExecutorProvider == null) {
            throw new AssertionError();
        }
        // Assignments follow parameter order. Since none of the checks can throw, every field is
        // set by the time the constructor returns, even when some of the providers passed in are
        // null.
        this.serviceTaskExecutorProvider = serviceTaskExecutorProvider;
        if (!z && transferTaskExecutorProvider == null) {
            throw new AssertionError();
        }
        this.transferTaskExecutorProvider = transferTaskExecutorProvider;
        if (!z && imageListUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.imageListUseCaseProvider = imageListUseCaseProvider;
        if (!z && imageDownloadUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.imageDownloadUseCaseProvider = imageDownloadUseCaseProvider;
        if (!z && imageInfoUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.imageInfoUseCaseProvider = imageInfoUseCaseProvider;
        if (!z && receivedImageStoreProvider == null) {
            throw new AssertionError();
        }
        this.receivedImageStoreProvider = receivedImageStoreProvider;
        if (!z && cameraThumbnailUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.cameraThumbnailUseCaseProvider = cameraThumbnailUseCaseProvider;
        if (!z && imageDeleteUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.imageDeleteUseCaseProvider = imageDeleteUseCaseProvider;
        if (!z && imageSaveQueueProvider == null) {
            throw new AssertionError();
        }
        this.imageSaveQueueProvider = imageSaveQueueProvider;
        if (!z && imageDetailUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.imageDetailUseCaseProvider = imageDetailUseCaseProvider;
        if (!z && smartDeviceImageUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.smartDeviceImageUseCaseProvider = smartDeviceImageUseCaseProvider;
        if (!z && imageReceiveUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.imageReceiveUseCaseProvider = imageReceiveUseCaseProvider;
        if (!z && autoTransferUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.autoTransferUseCaseProvider = autoTransferUseCaseProvider;
        if (!z && imageReceiveStateProvider == null) {
            throw new AssertionError();
        }
        this.imageReceiveStateProvider = imageReceiveStateProvider;
        if (!z && connectionStateHolderProvider == null) {
            throw new AssertionError();
        }
        this.connectionStateHolderProvider = connectionStateHolderProvider;
        // The raw-typed providers go through the same checks, so a null bleScanControllerProvider
        // is also stored and only fails when get() dereferences it.
        if (!z && bleScanControllerProvider == null) {
            throw new AssertionError();
        }
        this.bleScanControllerProvider = bleScanControllerProvider;
        if (!z && connectionUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.connectionUseCaseProvider = connectionUseCaseProvider;
        if (!z && sessionHandlerProvider == null) {
            throw new AssertionError();
        }
        this.sessionHandlerProvider = sessionHandlerProvider;
        if (!z && connectionMonitorProvider == null) {
            throw new AssertionError();
        }
        this.connectionMonitorProvider = connectionMonitorProvider;
        if (!z && connectionFacadeProvider == null) {
            throw new AssertionError();
        }
        this.connectionFacadeProvider = connectionFacadeProvider;
        // A null contextProvider passes here as well. The failure appears as a
        // NullPointerException on the contextProvider.get() call inside get().
        if (!z && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
        if (!z && interactorHolderProvider == null) {
            throw new AssertionError();
        }
        this.interactorHolderProvider = interactorHolderProvider;
        if (!z && imageReceiveNotifierProvider == null) {
            throw new AssertionError();
        }
        this.imageReceiveNotifierProvider = imageReceiveNotifierProvider;
        if (!z && webServiceInterfaceManagerProvider == null) {
            throw new AssertionError();
        }
        this.webServiceInterfaceManagerProvider = webServiceInterfaceManagerProvider;
        if (!z && imageSaveUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.imageSaveUseCaseProvider = imageSaveUseCaseProvider;
        if (!z && sessionStoreProvider == null) {
            throw new AssertionError();
        }
        this.sessionStoreProvider = sessionStoreProvider;
        if (!z && flagStateReaderProvider == null) {
            throw new AssertionError();
        }
        this.flagStateReaderProvider = flagStateReaderProvider;
        if (!z && transferHistoryProvider == null) {
            throw new AssertionError();
        }
        this.transferHistoryProvider = transferHistoryProvider;
        if (!z && imageCountUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.imageCountUseCaseProvider = imageCountUseCaseProvider;
        if (!z && transferNotificationManagerProvider == null) {
            throw new AssertionError();
        }
        this.transferNotificationManagerProvider = transferNotificationManagerProvider;
        if (!z && weakReferenceProvider == null) {
            throw new AssertionError();
        }
        this.weakReferenceProvider = weakReferenceProvider;
        if (!z && autoTransferStatusControllerProvider == null) {
            throw new AssertionError();
        }
        this.autoTransferStatusControllerProvider = autoTransferStatusControllerProvider;
        if (!z && imageCacheProvider == null) {
            throw new AssertionError();
        }
        this.imageCacheProvider = imageCacheProvider;
        if (!z && imageFileWriterProvider == null) {
            throw new AssertionError();
        }
        this.imageFileWriterProvider = imageFileWriterProvider;
        if (!z && stateObserverProvider == null) {
            throw new AssertionError();
        }
        this.stateObserverProvider = stateObserverProvider;
        if (!z && taskSchedulerProvider == null) {
            throw new AssertionError();
        }
        this.taskSchedulerProvider = taskSchedulerProvider;
        if (!z && registrationManagerProvider == null) {
            throw new AssertionError();
        }
        this.registrationManagerProvider = registrationManagerProvider;
        if (!z && smartDeviceThumbnailUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.smartDeviceThumbnailUseCaseProvider = smartDeviceThumbnailUseCaseProvider;
        if (!z && connectionManagementThreadProvider == null) {
            throw new AssertionError();
        }
        this.connectionManagementThreadProvider = connectionManagementThreadProvider;
        if (!z && wiFiConnectionRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.wiFiConnectionRepositoryProvider = wiFiConnectionRepositoryProvider;
        if (!z && interactorFactoryProvider == null) {
            throw new AssertionError();
        }
        // This is the final assignment. Adding a new dependency means adding a field, a parameter,
        // a check-and-assign pair here, and an argument in get(), each at matching positions.
        this.interactorFactoryProvider = interactorFactoryProvider;
    }

    /**
     * Calls each provider once per invocation, left to right as Java evaluates arguments. If one
     * provider throws, the providers after it are not called and no receiver is built. Two calls
     * give two distinct CameraImageReceiver objects, which may still share dependencies that their
     * providers cache.
     */
    @Override
    public final Object get() {
        // Each cast names the type the matching constructor parameter expects. For example,
        // serviceTaskExecutorProvider.get() is cast to CameraServiceTaskExecutor and becomes
        // argument one, transferTaskExecutorProvider gives argument two, and
        // interactorFactoryProvider gives argument forty-one.
        return new CameraImageReceiver(
                (CameraServiceTaskExecutor) this.serviceTaskExecutorProvider.get(),
                (TransferTaskExecutor) this.transferTaskExecutorProvider.get(),
                (CameraImageListUseCase) this.imageListUseCaseProvider.get(),
                (CameraImageDownloadUseCase) this.imageDownloadUseCaseProvider.get(),
                (CameraImageInfoUseCase) this.imageInfoUseCaseProvider.get(),
                (ReceivedImageStore) this.receivedImageStoreProvider.get(),
                (CameraThumbnailUseCase) this.cameraThumbnailUseCaseProvider.get(),
                (CameraImageDeleteUseCase) this.imageDeleteUseCaseProvider.get(),
                (ImageSaveQueue) this.imageSaveQueueProvider.get(),
                (CameraImageDetailUseCase) this.imageDetailUseCaseProvider.get(),
                (SmartDeviceImageUseCase) this.smartDeviceImageUseCaseProvider.get(),
                (CameraImageReceiveUseCase) this.imageReceiveUseCaseProvider.get(),
                (AutoTransferUseCase) this.autoTransferUseCaseProvider.get(),
                (CameraImageReceiveState) this.imageReceiveStateProvider.get(),
                (CameraConnectionStateHolder) this.connectionStateHolderProvider.get(),
                (BleScanController) this.bleScanControllerProvider.get(),
                (CameraConnectionUseCase) this.connectionUseCaseProvider.get(),
                (CameraSessionHandler) this.sessionHandlerProvider.get(),
                (CameraConnectionMonitor) this.connectionMonitorProvider.get(),
                (CameraConnectionFacade) this.connectionFacadeProvider.get(),
                (Context) this.contextProvider.get(),
                (CameraInteractorHolder) this.interactorHolderProvider.get(),
                (ImageReceiveNotifier) this.imageReceiveNotifierProvider.get(),
                (WebServiceInterfaceManager) this.webServiceInterfaceManagerProvider.get(),
                (CameraImageSaveUseCase) this.imageSaveUseCaseProvider.get(),
                (CameraSessionStore) this.sessionStoreProvider.get(),
                (FlagStateReader) this.flagStateReaderProvider.get(),
                (ImageTransferHistory) this.transferHistoryProvider.get(),
                (CameraImageCountUseCase) this.imageCountUseCaseProvider.get(),
                (TransferNotificationManager) this.transferNotificationManagerProvider.get(),
                (BackendWeakReference) this.weakReferenceProvider.get(),
                (AutoTransferStatusController) this.autoTransferStatusControllerProvider.get(),
                (CameraImageCache) this.imageCacheProvider.get(),
                (ImageFileWriter) this.imageFileWriterProvider.get(),
                (CameraStateObserver) this.stateObserverProvider.get(),
                (BackgroundTaskScheduler) this.taskSchedulerProvider.get(),
                (ImageRegistrationManager) this.registrationManagerProvider.get(),
                (SmartDeviceImageThumbnailUseCase) this.smartDeviceThumbnailUseCaseProvider.get(),
                (ConnectionManagementThread) this.connectionManagementThreadProvider.get(),
                (WiFiConnectionRepository) this.wiFiConnectionRepositoryProvider.get(),
                (CameraInteractorFactory) this.interactorFactoryProvider.get());
    }
}
