/*
 * Holds the eleven collaborators of a camera connection use case in final public fields. These
 * cover registered cameras, the BLE connection repository, the session, management use case and
 * management callback, and several marker-typed dependencies. The class declares no methods of its
 * own, so anything it does comes from the CameraConnectionUseCase contract or from code that reads
 * these fields.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.management.CameraManagementCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectionUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.CameraManagementUseCase;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CameraConnectionController implements CameraConnectionUseCase {
    /**
     * Class-scoped logger shared by all instances.
     */
    public static final BackendLogger logger = new BackendLogger(CameraConnectionController.class);

    public final RegisteredCameraRepository registeredCameraRepository;
    public final BleLibConnectionRepository connectionRepository;
    public final MarkerInterface22 connectionManager;
    public final BackendMarker sessionManager;
    public final BackendCallbackMarker dataManager;
    public final EmptyMarker2 exchange;
    public final ListenerMarker5 eventSource;
    public final AutoCollaborationSettings3 stateHolder;
    public final MarkerInterface32 sessionRepository;
    public final CameraManagementUseCase managementUseCase;

    public final CameraManagementCallback managementRepository;

    /**
     * The parameter order differs from the field declaration order, so callers must follow this
     * signature. Each argument is stored unchanged in the field of the same name, with no null
     * checks, so a null dependency is accepted here.
     */
    public CameraConnectionController(CameraManagementUseCase managementUseCase, CameraManagementCallback managementRepository, BackendMarker sessionManager, MarkerInterface22 connectionManager, BackendCallbackMarker dataManager, EmptyMarker2 exchange, ListenerMarker5 eventSource, AutoCollaborationSettings3 stateHolder, MarkerInterface32 sessionRepository, BleLibConnectionRepository connectionRepository, RegisteredCameraRepository registeredCameraRepository) {
        this.managementUseCase = managementUseCase;
        this.managementRepository = managementRepository;
        this.sessionManager = sessionManager;
        this.connectionManager = connectionManager;
        this.dataManager = dataManager;
        this.exchange = exchange;
        this.eventSource = eventSource;
        this.stateHolder = stateHolder;
        this.sessionRepository = sessionRepository;
        this.connectionRepository = connectionRepository;
        this.registeredCameraRepository = registeredCameraRepository;
    }
}
