package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.smartdevice.SmartDeviceRepositoryMarker;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncObserver;

/**
 * Builds a CameraImageFileTransfer, fetching a fresh value from each provider on every get call.
 */
public final class SyncDependencyProvider implements ProviderApi.Provider {

	@SuppressWarnings({"UnusedDeclaration", "ConstantConditions"})
	private static final boolean assertionsDisabled = true;

	public final ProviderKit.DependencyProvider smartDeviceProvider;

	public final ProviderKit.DependencyProvider serviceCallbackProvider;

	public final ProviderKit.DependencyProvider connectionMarkerProvider;

	public final ProviderKit.DependencyProvider emptyStubProvider;

	public final ProviderKit.DependencyProvider imageTransferObserverProvider;

	public final CameraInfoHolderFactory cameraInfoHolderProvider;

	public final MarkerInterfaceTwoFactory markerInterfaceTwoProvider;

	public final ProviderKit.DependencyProvider registeredCameraProvider;

	public final CameraConnectionFacadeFactory cameraConnectionFacadeProvider;

	public final SyncListenerFactory syncListenerProvider;

	public final StateMarker2Factory stateMarkerProvider;

	public final ProviderKit.DependencyProvider syncManagementProvider;

	public final ProviderKit.DependencyProvider backendCallbackProvider;

	public final ProviderKit.DependencyProvider connectionProvider;

	public final ProviderKit.DependencyProvider connectionLinkProvider;

	public SyncDependencyProvider(final DependencyModule module, final ProviderKit.DependencyProvider smartDeviceProvider, final ProviderKit.DependencyProvider serviceCallbackProvider,
								  final ProviderKit.DependencyProvider connectionMarkerProvider, final ProviderKit.DependencyProvider emptyStubProvider, final ProviderKit.DependencyProvider imageTransferObserverProvider,
								  final CameraInfoHolderFactory cameraInfoHolderProvider, final MarkerInterfaceTwoFactory markerInterfaceTwoProvider, final ProviderKit.DependencyProvider registeredCameraProvider,
								  final CameraConnectionFacadeFactory cameraConnectionFacadeProvider, final SyncListenerFactory syncListenerProvider, final StateMarker2Factory stateMarkerProvider,
								  final ProviderKit.DependencyProvider syncManagementProvider, final ProviderKit.DependencyProvider backendCallbackProvider, final ProviderKit.DependencyProvider connectionProvider, final ProviderKit.DependencyProvider connectionLinkProvider) {
		// Because assertionsDisabled is always true, these null checks never throw, and a null
		// provider is stored as it is.
		if (assertionsDisabled || smartDeviceProvider != null) {
			this.smartDeviceProvider = smartDeviceProvider;
		} else {
			throw new AssertionError();
		}
		if (assertionsDisabled || serviceCallbackProvider != null) {
			this.serviceCallbackProvider = serviceCallbackProvider;
		} else {
			throw new AssertionError();
		}
		if (assertionsDisabled || connectionMarkerProvider != null) {
			this.connectionMarkerProvider = connectionMarkerProvider;
		} else {
			throw new AssertionError();
		}
		if (assertionsDisabled || emptyStubProvider != null) {
			this.emptyStubProvider = emptyStubProvider;
		} else {
			throw new AssertionError();
		}
		if (assertionsDisabled || imageTransferObserverProvider != null) {
			this.imageTransferObserverProvider = imageTransferObserverProvider;
		} else {
			throw new AssertionError();
		}
		if (assertionsDisabled || cameraInfoHolderProvider != null) {
			this.cameraInfoHolderProvider = cameraInfoHolderProvider;
		} else {
			throw new AssertionError();
		}
		if (assertionsDisabled || markerInterfaceTwoProvider != null) {
			this.markerInterfaceTwoProvider = markerInterfaceTwoProvider;
		} else {
			throw new AssertionError();
		}
		if (assertionsDisabled || registeredCameraProvider != null) {
			this.registeredCameraProvider = registeredCameraProvider;
		} else {
			throw new AssertionError();
		}
		if (assertionsDisabled || cameraConnectionFacadeProvider != null) {
			this.cameraConnectionFacadeProvider = cameraConnectionFacadeProvider;
		} else {
			throw new AssertionError();
		}
		// This is the only provider stored without the null guard. A null value only fails later,
		// when get is called.
		this.syncListenerProvider = syncListenerProvider;
		if (assertionsDisabled || stateMarkerProvider != null) {
			this.stateMarkerProvider = stateMarkerProvider;
		} else {
			throw new AssertionError();
		}
		if (assertionsDisabled || syncManagementProvider != null) {
			this.syncManagementProvider = syncManagementProvider;
		} else {
			throw new AssertionError();
		}
		if (assertionsDisabled || backendCallbackProvider != null) {
			this.backendCallbackProvider = backendCallbackProvider;
		} else {
			throw new AssertionError();
		}
		if (assertionsDisabled || connectionProvider != null) {
			this.connectionProvider = connectionProvider;
		} else {
			throw new AssertionError();
		}
		if (assertionsDisabled || connectionLinkProvider != null) {
			this.connectionLinkProvider = connectionLinkProvider;
		} else {
			throw new AssertionError();
		}
	}

	@Override
	public final Object get() {
		SmartDeviceRepositoryMarker smartDeviceRepositoryMarker = (SmartDeviceRepositoryMarker) smartDeviceProvider.get();
		ServiceCallbackMarker serviceCallbackMarker = (ServiceCallbackMarker) serviceCallbackProvider.get();
		ConnectionMarker connectionMarker = (ConnectionMarker) connectionMarkerProvider.get();
		EmptyStub emptyStub = (EmptyStub) emptyStubProvider.get();
		ImageTransferObserver imageTransferObserver = (ImageTransferObserver) imageTransferObserverProvider.get();
		CameraInfoHolder cameraInfoHolder = (CameraInfoHolder) cameraInfoHolderProvider.get();
		MarkerInterfaceTwo markerInterfaceTwo = (MarkerInterfaceTwo) markerInterfaceTwoProvider.get();
		RegisteredCameraRepository registeredCameraRepository = (RegisteredCameraRepository) registeredCameraProvider.get();
		CameraConnectionFacade cameraConnectionFacade = (CameraConnectionFacade) cameraConnectionFacadeProvider.get();
		SyncListener syncListener = (SyncListener) syncListenerProvider.get();
		StateMarker2 stateMarker2 = (StateMarker2) stateMarkerProvider.get();
		SyncObserver syncObserver = (SyncObserver) syncManagementProvider.get();
		BackendCallbackMarker backendCallbackMarker = (BackendCallbackMarker) backendCallbackProvider.get();
		CameraConnectionListener cameraConnectionListener = (CameraConnectionListener) connectionProvider.get();
		CameraConnectionRepository cameraConnectionRepository = (CameraConnectionRepository) connectionLinkProvider.get();
		return new CameraImageFileTransfer(smartDeviceRepositoryMarker, serviceCallbackMarker, connectionMarker, emptyStub, imageTransferObserver, cameraInfoHolder, markerInterfaceTwo, registeredCameraRepository, cameraConnectionFacade, syncListener, stateMarker2, syncObserver, backendCallbackMarker, cameraConnectionListener, cameraConnectionRepository);
	}
}
