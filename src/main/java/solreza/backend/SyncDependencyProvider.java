/*
 * Dagger factory that assembles a CameraImageFileTransfer from fifteen dependencies. The
 * constructor stores one provider per dependency, some as raw javax.inject.Provider and some as
 * generated factory types. Each get() call asks every provider for an instance, casts it to the
 * type the CameraImageFileTransfer constructor expects and builds a new object from them. Whether
 * dependencies are shared between calls is decided by the providers themselves.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.smartdevice.SmartDeviceRepositoryMarker;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncObserver;

public final class SyncDependencyProvider implements dagger.internal.Factory {

	/**
	 * Fixed at true, so every test of the form assertionsDisabled || ... != null in the
	 * constructor passes and no AssertionError is thrown. A null provider is stored as is and
	 * fails only later, when get() calls it.
	 */
	@SuppressWarnings({"UnusedDeclaration", "ConstantConditions"})
	private static final boolean assertionsDisabled = true;

	/**
	 * Raw providers return Object, so a provider that yields the wrong type fails with
	 * ClassCastException at its cast in get().
	 */
	public final javax.inject.Provider smartDeviceProvider;

	public final javax.inject.Provider serviceCallbackProvider;

	public final javax.inject.Provider connectionMarkerProvider;

	public final javax.inject.Provider emptyStubProvider;

	public final javax.inject.Provider imageTransferObserverProvider;

	/**
	 * Generated factory types; get() still casts their results.
	 */
	public final CameraInfoHolderFactory cameraInfoHolderProvider;

	public final MarkerInterfaceTwoFactory markerInterfaceTwoProvider;

	/**
	 * Supplies the RegisteredCameraRepository passed to the built object.
	 */
	public final javax.inject.Provider registeredCameraProvider;

	public final CameraConnectionFacadeFactory cameraConnectionFacadeProvider;

	public final SyncListenerFactory syncListenerProvider;

	public final StateMarker2Factory stateMarkerProvider;

	/**
	 * The names differ from the produced types: this field supplies the SyncObserver,
	 * connectionProvider the CameraConnectionListener and connectionLinkProvider the
	 * CameraConnectionRepository.
	 */
	public final javax.inject.Provider syncManagementProvider;

	public final javax.inject.Provider backendCallbackProvider;

	public final javax.inject.Provider connectionProvider;

	public final javax.inject.Provider connectionLinkProvider;

	/**
	 * Each argument goes into its matching field without copying or wrapping, with one guarded
	 * assignment per field.
	 */
	public SyncDependencyProvider(final DependencyModule module, final javax.inject.Provider smartDeviceProvider, final javax.inject.Provider serviceCallbackProvider,
								  final javax.inject.Provider connectionMarkerProvider, final javax.inject.Provider emptyStubProvider, final javax.inject.Provider imageTransferObserverProvider,
								  final CameraInfoHolderFactory cameraInfoHolderProvider, final MarkerInterfaceTwoFactory markerInterfaceTwoProvider, final javax.inject.Provider registeredCameraProvider,
								  final CameraConnectionFacadeFactory cameraConnectionFacadeProvider, final SyncListenerFactory syncListenerProvider, final StateMarker2Factory stateMarkerProvider,
								  final javax.inject.Provider syncManagementProvider, final javax.inject.Provider backendCallbackProvider, final javax.inject.Provider connectionProvider, final javax.inject.Provider connectionLinkProvider) {
		// With assertionsDisabled true, the right-hand null check is never evaluated.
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
		// This is the only field stored without the guard; with assertionsDisabled true the
		// outcome is the same direct store.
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

	/**
	 * Providers are asked in field order on every call; if one throws, the later ones are not
	 * asked and nothing is built.
	 */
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
		// The constructor call is positional: the fifteen locals follow the order of the
		// CameraImageFileTransfer parameters, so any change to that constructor must be mirrored
		// here.
		return new CameraImageFileTransfer(smartDeviceRepositoryMarker, serviceCallbackMarker, connectionMarker, emptyStub, imageTransferObserver, cameraInfoHolder, markerInterfaceTwo, registeredCameraRepository, cameraConnectionFacade, syncListener, stateMarker2, syncObserver, backendCallbackMarker, cameraConnectionListener, cameraConnectionRepository);
	}
}
