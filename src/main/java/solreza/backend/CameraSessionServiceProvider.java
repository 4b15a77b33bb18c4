/*
 * Assembles a BackendComponent through a Dagger factory. The constructor stores thirty providers,
 * and get() asks each for one value, casts it to the type BackendComponent expects, and passes all
 * thirty into a new BackendComponent. Some fields are raw javax.inject.Provider instances and
 * others are concrete factory classes, but all are used the same way, through get(). Each provider
 * decides what it returns and whether that is a shared or a fresh object; this class only does the
 * wiring. Adding a dependency therefore means a field, a constructor parameter, a fetch in get()
 * and an argument at the matching constructor position.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectionEvent;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionListenerEvent;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionSessionEvent;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionStatusEvent;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionTriggerEvent;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingToken;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncObserver;

public final class CameraSessionServiceProvider implements Factory {
    /**
     * This is true, so each assert in the constructor holds whatever the argument is; nulls are
     * stored unchecked and surface only when get() dereferences them. Java asserts are also
     * skipped entirely unless the VM runs with assertions enabled.
     */
    private static final boolean assertionsOff = true;
    /**
     * Supplies the android.content.Context, which is the first argument to BackendComponent.
     */
    public final Provider contextProvider;
    public final Provider taskExecutorProvider;
    public final Provider bleScanControllerProvider;
    public final ContextProvider contextHolderProvider;
    /**
     * Declared as a CameraConnectionUseCaseProvider, yet get() casts its value to
     * CameraConnectionEvent. The cast, not the field name or type, states what this provider must
     * yield.
     */
    public final CameraConnectionUseCaseProvider cameraConnectionEventProvider;
    public final ConnectionStatusEventProvider connectionStatusEventProvider;
    public final ConnectionBoundFactory boundConnectionFactory;
    public final ConnectionHandlerProvider connectionHandlerProvider;
    public final CameraInteractorFactory cameraInteractorFactory;
    public final Provider imageTransferTaskHolderProvider;
    /**
     * Yields the SyncObserver passed to BackendComponent, as the cast in get() shows.
     */
    public final Provider syncManagementProvider;
    public final Provider backendCallbackMarkerProvider;
    public final Provider connectionListenerEventProvider;
    public final UseCaseProvider useCaseProvider;
    public final ServiceComponentProvider serviceComponentProvider;
    /**
     * Its value is cast to CameraConnectionHandle in get().
     */
    public final CameraBtcCooperationManagerFactory cameraConnectionHandleProvider;
    public final Provider connectionRepositoryProvider;
    /**
     * Yields the BleLibConnectionRepository, which is separate from the CameraConnectionRepository
     * supplied by the field above.
     */
    public final Provider connectionDataProvider;
    /**
     * The value from this BleRetryPolicyFactory-typed field is cast to WrappedComponent in get();
     * only that cast ties the two together.
     */
    public final BleRetryPolicyFactory wrappedComponentProvider;
    public final LocationUseCaseProvider locationUseCaseProvider;
    public final Provider connectionManagementThreadProvider;
    public final Provider viewStateHolderProvider;
    public final Provider backendMarkerTwoProvider;
    public final ConnectionMonitorProvider connectionMonitorProvider;
    public final Provider backendMarker13Provider;
    public final ConnectionTriggerEventProvider connectionTriggerEventProvider;
    /**
     * Its value is cast to BlePairingToken in get().
     */
    public final CameraConnectionProviderFactory blePairingTokenProvider;
    public final CameraInfoProviderFactory cameraInfoSourceProvider;
    /**
     * Its value is cast to ConnectionSessionEvent in get().
     */
    public final BonjourConnectorFactory connectionSessionEventProvider;
    public final Provider markerInterfaceProvider;

    /**
     * Providers are taken in the same order as the fields are declared, and each is assigned
     * unchanged. The constructor calls no provider, so nothing is created until get() runs.
     */
    public CameraSessionServiceProvider(DependencyModule depModule,
        Provider contextProvider,
        Provider taskExecutorProvider,
        Provider bleScanControllerProvider,
        ContextProvider contextHolderProvider,
        CameraConnectionUseCaseProvider cameraConnectionEventProvider,
        ConnectionStatusEventProvider connectionStatusEventProvider,
        ConnectionBoundFactory boundConnectionFactory,
        ConnectionHandlerProvider connectionHandlerProvider,
        CameraInteractorFactory cameraInteractorFactory,
        Provider imageTransferTaskHolderProvider,
        Provider syncManagementProvider,
        Provider backendCallbackMarkerProvider,
        Provider connectionListenerEventProvider,
        UseCaseProvider useCaseProvider,
        ServiceComponentProvider serviceComponentProvider,
        CameraBtcCooperationManagerFactory cameraConnectionHandleProvider,
        Provider connectionRepositoryProvider,
        Provider connectionDataProvider,
        BleRetryPolicyFactory wrappedComponentProvider,
        LocationUseCaseProvider locationUseCaseProvider,
        Provider connectionManagementThreadProvider,
        Provider viewStateHolderProvider,
        Provider backendMarkerTwoProvider,
        ConnectionMonitorProvider connectionMonitorProvider,
        Provider backendMarker13Provider,
        ConnectionTriggerEventProvider connectionTriggerEventProvider,
        CameraConnectionProviderFactory blePairingTokenProvider,
        CameraInfoProviderFactory cameraInfoSourceProvider,
        BonjourConnectorFactory connectionSessionEventProvider,
        Provider markerInterfaceProvider) {
        // The check passes if assertionsOff is true or the value is non-null. With assertionsOff
        // fixed at true, neither this line nor the twenty-nine like it can throw.
        assert assertionsOff || contextProvider != null;
        this.contextProvider = contextProvider;
        assert assertionsOff || taskExecutorProvider != null;
        this.taskExecutorProvider = taskExecutorProvider;
        assert assertionsOff || bleScanControllerProvider != null;
        this.bleScanControllerProvider = bleScanControllerProvider;
        assert assertionsOff || contextHolderProvider != null;
        this.contextHolderProvider = contextHolderProvider;
        assert assertionsOff || cameraConnectionEventProvider != null;
        this.cameraConnectionEventProvider = cameraConnectionEventProvider;
        assert assertionsOff || connectionStatusEventProvider != null;
        this.connectionStatusEventProvider = connectionStatusEventProvider;
        assert assertionsOff || boundConnectionFactory != null;
        this.boundConnectionFactory = boundConnectionFactory;
        assert assertionsOff || connectionHandlerProvider != null;
        this.connectionHandlerProvider = connectionHandlerProvider;
        assert assertionsOff || cameraInteractorFactory != null;
        this.cameraInteractorFactory = cameraInteractorFactory;
        assert assertionsOff || imageTransferTaskHolderProvider != null;
        this.imageTransferTaskHolderProvider = imageTransferTaskHolderProvider;
        assert assertionsOff || syncManagementProvider != null;
        this.syncManagementProvider = syncManagementProvider;
        assert assertionsOff || backendCallbackMarkerProvider != null;
        this.backendCallbackMarkerProvider = backendCallbackMarkerProvider;
        assert assertionsOff || connectionListenerEventProvider != null;
        this.connectionListenerEventProvider = connectionListenerEventProvider;
        assert assertionsOff || useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
        assert assertionsOff || serviceComponentProvider != null;
        this.serviceComponentProvider = serviceComponentProvider;
        assert assertionsOff || cameraConnectionHandleProvider != null;
        this.cameraConnectionHandleProvider = cameraConnectionHandleProvider;
        assert assertionsOff || connectionRepositoryProvider != null;
        this.connectionRepositoryProvider = connectionRepositoryProvider;
        assert assertionsOff || connectionDataProvider != null;
        this.connectionDataProvider = connectionDataProvider;
        assert assertionsOff || wrappedComponentProvider != null;
        this.wrappedComponentProvider = wrappedComponentProvider;
        assert assertionsOff || locationUseCaseProvider != null;
        this.locationUseCaseProvider = locationUseCaseProvider;
        assert assertionsOff || connectionManagementThreadProvider != null;
        this.connectionManagementThreadProvider = connectionManagementThreadProvider;
        assert assertionsOff || viewStateHolderProvider != null;
        this.viewStateHolderProvider = viewStateHolderProvider;
        assert assertionsOff || backendMarkerTwoProvider != null;
        this.backendMarkerTwoProvider = backendMarkerTwoProvider;
        assert assertionsOff || connectionMonitorProvider != null;
        this.connectionMonitorProvider = connectionMonitorProvider;
        assert assertionsOff || backendMarker13Provider != null;
        this.backendMarker13Provider = backendMarker13Provider;
        assert assertionsOff || connectionTriggerEventProvider != null;
        this.connectionTriggerEventProvider = connectionTriggerEventProvider;
        assert assertionsOff || blePairingTokenProvider != null;
        this.blePairingTokenProvider = blePairingTokenProvider;
        assert assertionsOff || cameraInfoSourceProvider != null;
        this.cameraInfoSourceProvider = cameraInfoSourceProvider;
        assert assertionsOff || connectionSessionEventProvider != null;
        this.connectionSessionEventProvider = connectionSessionEventProvider;
        assert assertionsOff || markerInterfaceProvider != null;
        this.markerInterfaceProvider = markerInterfaceProvider;
    }

    /**
     * Each call pulls one value from every provider and builds a new BackendComponent, caching
     * nothing. Two calls therefore yield two distinct components, though they may hold the same
     * dependency objects if their providers return shared instances.
     */
    @Override
    public final Object get() {
        // A provider returning any other type makes this cast throw ClassCastException. Because
        // values are fetched in sequence, the providers after a failing one are never called.
        Context context = (Context) this.contextProvider.get();
        CameraServiceTaskExecutor taskExecutor = (CameraServiceTaskExecutor) this.taskExecutorProvider.get();
        BleScanController2 bleScanController = (BleScanController2) this.bleScanControllerProvider.get();
        ContextHolder contextHolder = (ContextHolder) this.contextHolderProvider.get();
        CameraConnectionEvent cameraConnectionEvent = (CameraConnectionEvent) this.cameraConnectionEventProvider.get();
        ConnectionStatusEvent connectionStatusEvent = (ConnectionStatusEvent) this.connectionStatusEventProvider.get();
        BoundConnection boundConnection = (BoundConnection) this.boundConnectionFactory.get();
        ConnectionHandler connectionHandler = (ConnectionHandler) this.connectionHandlerProvider.get();
        CameraInteractor cameraInteractor = (CameraInteractor) this.cameraInteractorFactory.get();
        // The holder, sync observer and callback marker are fetched before the connection listener
        // event, but BackendComponent takes that event ahead of all three; see the argument list
        // below.
        ImageTransferTaskHolder imageTransferTaskHolder = (ImageTransferTaskHolder) this.imageTransferTaskHolderProvider.get();
        // The field is named for sync management, but the value must be a SyncObserver.
        SyncObserver syncObserver = (SyncObserver) this.syncManagementProvider.get();
        BackendCallbackMarker backendCallbackMarker = (BackendCallbackMarker) this.backendCallbackMarkerProvider.get();
        ConnectionListenerEvent connectionListenerEvent = (ConnectionListenerEvent) this.connectionListenerEventProvider.get();
        BackendUseCase backendUseCase = (BackendUseCase) this.useCaseProvider.get();
        ServiceComponent serviceComponent = (ServiceComponent) this.serviceComponentProvider.get();
        CameraConnectionHandle cameraConnectionHandle = (CameraConnectionHandle) this.cameraConnectionHandleProvider.get();
        // Two repositories are fetched here, a CameraConnectionRepository and a
        // BleLibConnectionRepository, and they are passed to BackendComponent side by side in the
        // same order.
        CameraConnectionRepository cameraConnectionRepository = (CameraConnectionRepository) this.connectionRepositoryProvider.get();
        BleLibConnectionRepository bleLibConnectionRepository = (BleLibConnectionRepository) this.connectionDataProvider.get();
        WrappedComponent wrappedComponent = (WrappedComponent) this.wrappedComponentProvider.get();
        LocationUseCase locationUseCase = (LocationUseCase) this.locationUseCaseProvider.get();
        // Whatever thread object the provider returns is handed over as is; this factory starts or
        // stops nothing.
        ConnectionManagementThread connectionManagementThread = (ConnectionManagementThread) this.connectionManagementThreadProvider.get();
        ViewStateHolder viewStateHolder = (ViewStateHolder) this.viewStateHolderProvider.get();
        BackendMarkerTwo2 backendMarkerTwo = (BackendMarkerTwo2) this.backendMarkerTwoProvider.get();
        ConnectionMonitor connectionMonitor = (ConnectionMonitor) this.connectionMonitorProvider.get();
        BackendMarker13 backendMarker13 = (BackendMarker13) this.backendMarker13Provider.get();
        ConnectionTriggerEvent connectionTriggerEvent = (ConnectionTriggerEvent) this.connectionTriggerEventProvider.get();
        // The pairing token comes from a provider typed CameraConnectionProviderFactory. Keep this
        // cast in step with BackendComponent's matching parameter if either one changes.
        BlePairingToken blePairingToken = (BlePairingToken) this.blePairingTokenProvider.get();
        CameraInfoSource cameraInfoSource = (CameraInfoSource) this.cameraInfoSourceProvider.get();
        ConnectionSessionEvent connectionSessionEvent = (ConnectionSessionEvent) this.connectionSessionEventProvider.get();
        // This is the last value fetched and the last argument passed. A dependency added after it
        // must extend both lists at the same place.
        MarkerInterface5 markerInterface = (MarkerInterface5) this.markerInterfaceProvider.get();
        // Arguments must match BackendComponent's constructor by position, and most follow the
        // fetch order above. The exception is connectionListenerEvent: it is fetched thirteenth
        // but passed tenth, ahead of imageTransferTaskHolder, syncObserver and
        // backendCallbackMarker. A wrong position between arguments of different types fails to
        // compile, but two of the same type would swap silently.
        return new BackendComponent(
                context,
                taskExecutor,
                bleScanController,
                contextHolder,
                cameraConnectionEvent,
                connectionStatusEvent,
                boundConnection,
                connectionHandler,
                cameraInteractor,
                connectionListenerEvent,
                imageTransferTaskHolder,
                syncObserver,
                backendCallbackMarker,
                backendUseCase,
                serviceComponent,
                cameraConnectionHandle,
                cameraConnectionRepository,
                bleLibConnectionRepository,
                wrappedComponent,
                locationUseCase,
                connectionManagementThread,
                viewStateHolder,
                backendMarkerTwo,
                connectionMonitor,
                backendMarker13,
                connectionTriggerEvent,
                blePairingToken,
                cameraInfoSource,
                connectionSessionEvent,
                markerInterface);
    }
}
