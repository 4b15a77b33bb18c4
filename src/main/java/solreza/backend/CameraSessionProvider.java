/*
 * Dagger factory that assembles an ImageReceiveUseCase from nine injected providers. The
 * constructor stores each provider in its own field, and get resolves all nine on every call and
 * passes the results, cast to the types the use case takes, in a fixed argument order. Because the
 * providers are queried on each call, whether collaborators are shared between use cases depends
 * on each provider's own behavior, not on this class.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEvent;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEvent;
import com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice.SmartDeviceListener;

public final class CameraSessionProvider implements FactoryApi.Factory {

    /**
     * Set to true in the static block, so every null check in the constructor is skipped and a
     * null provider is stored as is; it then fails with NullPointerException only when get calls
     * it.
     */
    private static final boolean assertionsOff;

    public final dagger.internal.Factory imageManagementProvider;
    public final dagger.internal.Factory connectionProvider;
    public final SyncDependencyProvider stateProvider;
    public final CameraConnectionProvider8 deviceProvider;
    public final SmartDeviceServiceFactory smartDeviceUseCaseProvider;
    public final ImageManagementFactory imageUseCaseProvider;
    public final dagger.internal.Factory lifecycleProvider;
    public final CameraConnectionUseCaseProvider connectionUseCaseProvider;
    public final AutoTransferUseCaseHolderFactory settingsProvider;

    static {
        assertionsOff = true;
    }

    /**
     * Each provider parameter fills one field, with renamed pairs: provider becomes
     * imageManagementProvider, dependencyProvider becomes connectionProvider,
     * syncDependencyProvider becomes stateProvider, lifecycleSourceProvider becomes
     * lifecycleProvider and provider6 becomes settingsProvider.
     */
    public CameraSessionProvider(DependencyModule module, dagger.internal.Factory provider, dagger.internal.Factory dependencyProvider, SyncDependencyProvider syncDependencyProvider, CameraConnectionProvider8 cameraConnectionProvider, SmartDeviceServiceFactory smartDeviceServiceFactory, ImageManagementFactory imageManagementFactory, dagger.internal.Factory lifecycleSourceProvider, CameraConnectionUseCaseProvider cameraConnectionUseCaseProvider, AutoTransferUseCaseHolderFactory provider6) {
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.imageManagementProvider = provider;
        if (!assertionsOff && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.connectionProvider = dependencyProvider;
        if (!assertionsOff && syncDependencyProvider == null) {
            throw new AssertionError();
        }
        this.stateProvider = syncDependencyProvider;
        if (!assertionsOff && cameraConnectionProvider == null) {
            throw new AssertionError();
        }
        this.deviceProvider = cameraConnectionProvider;
        if (!assertionsOff && smartDeviceServiceFactory == null) {
            throw new AssertionError();
        }
        this.smartDeviceUseCaseProvider = smartDeviceServiceFactory;
        if (!assertionsOff && imageManagementFactory == null) {
            throw new AssertionError();
        }
        this.imageUseCaseProvider = imageManagementFactory;
        if (!assertionsOff && lifecycleSourceProvider == null) {
            throw new AssertionError();
        }
        this.lifecycleProvider = lifecycleSourceProvider;
        if (!assertionsOff && cameraConnectionUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.connectionUseCaseProvider = cameraConnectionUseCaseProvider;
        if (!assertionsOff && provider6 == null) {
            throw new AssertionError();
        }
        this.settingsProvider = provider6;
    }

    @Override
    public final Object get() {
        // Every provider result is cast to the type the ImageReceiveUseCase constructor takes; a
        // provider returning another type throws ClassCastException here, before the use case is
        // built.
        CameraImageRepository imageManagementRepository = (CameraImageRepository) imageManagementProvider.get();
        CameraConnectionListener connectionListener = (CameraConnectionListener) connectionProvider.get();
        CommandMarker commandMarker = (CommandMarker) stateProvider.get();
        CameraConnectionFacade cameraConnectionRepository = (CameraConnectionFacade) deviceProvider.get();
        SmartDeviceListener smartDeviceListener = (SmartDeviceListener) smartDeviceUseCaseProvider.get();
        ImageManagementEvent imageManagementEvent = (ImageManagementEvent) imageUseCaseProvider.get();
        BleScanController2 sessionLifecycle = (BleScanController2) lifecycleProvider.get();
        ConnectionEvent connectionEvent = (ConnectionEvent) connectionUseCaseProvider.get();
        // Argument order must match the ImageReceiveUseCase constructor: image repository,
        // connection listener, command marker, connection facade, smart-device listener, image
        // event, session lifecycle, connection event, and finally the auto-transfer holder
        // resolved inline from settingsProvider.
        return new ImageReceiveUseCase(imageManagementRepository, connectionListener, commandMarker, cameraConnectionRepository, smartDeviceListener, imageManagementEvent, sessionLifecycle, connectionEvent, (AutoTransferUseCaseHolder) settingsProvider.get());
    }
}
