/*
 * Dagger factory for a CameraConnectionController built from eleven dependencies. The constructor
 * stores each source. get() then asks every source once, casts each result to the type the
 * controller takes and passes them positionally, returning a new controller per call. The
 * parameter list, the field declarations and the argument list each use their own order, so the
 * field a parameter is assigned to is what ties it to its argument slot.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.management.CameraManagementCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.CameraManagementTokenB;

public final class CameraManagementProvider implements Factory {
    /**
     * Constant true: the checks in the constructor never fire, and a null source surfaces only
     * inside get().
     */
    private static final boolean $assertionsDisabled = true;
    public final Provider registeredCameraSource;
    public final UseCaseProvider cameraStatusSource;
    public final Provider connectionRepositorySource;
    public final Provider cameraDeviceSource;
    public final Provider cameraSettingsSource;
    public final ListenerMarkerFactory sessionStateSource;
    public final Provider cameraConnectionSource;
    public final Provider cameraManagementRepository;
    public final CompositeProvider cameraManagementUseCase;
    public final EmptyMarkerFactory cameraStateSource;
    public final CameraNameTaskFactory cameraSensorSource;

    /**
     * Six parameters share the raw Provider type, so passing two of them in swapped order
     * compiles. It then fails only at a cast in get(), or not at all if both yield the same type.
     */
    public CameraManagementProvider(DependencyModule module,
                                    CompositeProvider cameraManagementUseCase,
                                    Provider cameraManagementRepository,
                                    Provider cameraConnectionSource,
                                    Provider cameraSettingsSource,
                                    Provider cameraDeviceSource,
                                    EmptyMarkerFactory cameraStateSource,
                                    ListenerMarkerFactory sessionStateSource,
                                    UseCaseProvider cameraStatusSource,
                                    CameraNameTaskFactory cameraSensorSource,
                                    Provider connectionRepositorySource,
                                    Provider registeredCameraSource) {
        // Each check-and-store pair touches only its own field, so the order of the pairs has no
        // effect.
        if (!$assertionsDisabled && cameraManagementUseCase == null) {
            throw new AssertionError();
        }
        this.cameraManagementUseCase = cameraManagementUseCase;
        if (!$assertionsDisabled && cameraManagementRepository == null) {
            throw new AssertionError();
        }
        this.cameraManagementRepository = cameraManagementRepository;
        if (!$assertionsDisabled && cameraConnectionSource == null) {
            throw new AssertionError();
        }
        this.cameraConnectionSource = cameraConnectionSource;
        if (!$assertionsDisabled && cameraSettingsSource == null) {
            throw new AssertionError();
        }
        this.cameraSettingsSource = cameraSettingsSource;
        if (!$assertionsDisabled && cameraDeviceSource == null) {
            throw new AssertionError();
        }
        this.cameraDeviceSource = cameraDeviceSource;
        if (!$assertionsDisabled && cameraStateSource == null) {
            throw new AssertionError();
        }
        this.cameraStateSource = cameraStateSource;
        if (!$assertionsDisabled && sessionStateSource == null) {
            throw new AssertionError();
        }
        this.sessionStateSource = sessionStateSource;
        if (!$assertionsDisabled && cameraStatusSource == null) {
            throw new AssertionError();
        }
        this.cameraStatusSource = cameraStatusSource;
        if (!$assertionsDisabled && cameraSensorSource == null) {
            throw new AssertionError();
        }
        this.cameraSensorSource = cameraSensorSource;
        if (!$assertionsDisabled && connectionRepositorySource == null) {
            throw new AssertionError();
        }
        this.connectionRepositorySource = connectionRepositorySource;
        if (!$assertionsDisabled && registeredCameraSource == null) {
            throw new AssertionError();
        }
        this.registeredCameraSource = registeredCameraSource;
    }

    @Override
    public final Object get() {
        // Sources are read in the order the controller takes its arguments, starting with the use
        // case and ending with the registered-camera repository; the casts decide the types, not
        // the local names.
        CameraManagementTokenB cameraManagementTokenB = (CameraManagementTokenB) cameraManagementUseCase.get();
        CameraManagementCallback cameraManagementCallback = (CameraManagementCallback) cameraManagementRepository.get();
        BackendMarker cameraConnectionRepository = (BackendMarker) cameraConnectionSource.get();
        MarkerInterface22 cameraSettingsRepository = (MarkerInterface22) cameraSettingsSource.get();
        BackendCallbackMarker cameraDeviceRepository = (BackendCallbackMarker) cameraDeviceSource.get();
        EmptyMarker2 cameraStateRepository = (EmptyMarker2) cameraStateSource.get();
        ListenerMarker5 cameraSessionRepository = (ListenerMarker5) sessionStateSource.get();
        // The status source supplies the eighth argument, an AutoCollaborationSettings3; the
        // sensor source supplies the ninth, a MarkerInterface32.
        AutoCollaborationSettings3 automaticImageTransferSwitchStore = (AutoCollaborationSettings3) cameraStatusSource.get();
        MarkerInterface32 cameraSensorRepository = (MarkerInterface32) cameraSensorSource.get();
        BleLibConnectionRepository connectionRepository = (BleLibConnectionRepository) connectionRepositorySource.get();
        RegisteredCameraRepository registeredCameraRepository = (RegisteredCameraRepository) registeredCameraSource.get();

        // A new controller is built on every call and nothing is cached in this factory, so
        // repeated get() calls give distinct controllers even if the sources return the same
        // objects.
        return new CameraConnectionController(cameraManagementTokenB, cameraManagementCallback, cameraConnectionRepository, cameraSettingsRepository, cameraDeviceRepository, cameraStateRepository, cameraSessionRepository, automaticImageTransferSwitchStore, cameraSensorRepository, connectionRepository, registeredCameraRepository);
    }
}
