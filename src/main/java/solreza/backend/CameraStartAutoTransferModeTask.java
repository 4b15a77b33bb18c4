/*
 * Low-priority camera task that puts a connected, non-Wi-Fi camera into auto transfer mode. It
 * first checks the controller connection and type. If auto transfer is already on, it makes sure
 * the management thread runs its image info task. Otherwise it asks the use case to start the
 * mode, with a listener that wraps this task. Both the precondition failure and a thrown start-up
 * exception are reported to the session holder's management thread through
 * onStartAutoTransferModeError.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.AutoTransferModeUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CameraStartAutoTransferModeTask extends CameraTaskBase {

    public static final BackendLogger LOGGER = new BackendLogger(CameraStartAutoTransferModeTask.class);

    public final AutoTransferModeUseCase autoTransferUseCase;
    public final CameraConnectionFacade connectionState;
    public final CameraSessionHolder connectionHandler;

    public CameraStartAutoTransferModeTask(AutoTransferModeUseCase autoTransferUseCase, CameraConnectionFacade connectionState, CameraSessionHolder connectionHandler) {
        this.autoTransferUseCase = autoTransferUseCase;
        this.connectionState = connectionState;
        this.connectionHandler = connectionHandler;
    }

    @Override
    public int getPriority() {
        // The value comes from the shared CameraServiceTask priority enum, so the scheduler can
        // order this task after higher ones.
        return CameraServiceTask.Priority.LOW.value;
    }

    @Override
    public final Object call() {
        LOGGER.t("start CameraStartAutoTransferModeTask.");
        // Set before any check, so the task counts as started even when it ends in the error
        // branch.
        started = true;
        // A null connection type counts as non-Wi-Fi, so a connected controller with an unknown
        // type goes ahead. A Wi-Fi connection falls to the error branch just like a disconnected
        // one.
        if (((CameraControllerHolder) connectionState.controllerRepository).isConnected()
                && (connectionState.getConnectionType() == null || !connectionState.getConnectionType().equals(CameraControllerRepository.ConnectionType.WIFI))) {
            // The casts assume the concrete use case and holder classes; any other implementation
            // makes this line throw ClassCastException.
            if (((CameraAutoTransferModeUseCaseImpl) this.autoTransferUseCase).isAutoTransferEnabled()) {
                LOGGER.t("already isAutoTransferMode is true . end CameraStartAutoTransferModeTask.");
                ConnectionManagementThread thread = this.connectionHandler.managementThread;
                // The image info task is only requested when the thread reports it is not already
                // doing it, so a repeated start does not ask for it again.
                if (!thread.isDoCameraAutoTransferImageInfoTask()) {
                    ConnectionManagementThread.logger.t("doCameraAutoTransferImageInfoTask is false.");
                    thread.doCameraAutoTransferImageInfoTask();
                }
                return true;
            } else {
                // The listener gets this task, so start callbacks can reach it. Any exception
                // thrown while starting is mapped to SYSTEM_ERROR and logged.
                try {
                    ((CameraAutoTransferModeUseCaseImpl) this.autoTransferUseCase).startAutoTransfer(new AutoTransferModeListener(this));
                } catch (Exception e) {
                    LOGGER.e(e, "end CameraStartAutoTransferModeTask.");
                    CameraAutoTransferModeUseCase.ErrorCode code = CameraAutoTransferModeUseCase.ErrorCode.SYSTEM_ERROR;
                    ConnectionManagementThread.logger.e("onError startAutoTransferMode in CameraConnectionManagementThread : [%s]",
                            code.toString());
                    this.connectionHandler.managementThread.onStartAutoTransferModeError();
                    // Only the exception path returns false. The not-connected path below returns
                    // true even though it also reports an error.
                    return false;
                }
                LOGGER.t("end CameraStartAutoTransferModeTask.");
                return true;
            }
        } else {
            LOGGER.t("Can't start auto transfer mode because can't connect for auto transfer.");
            CameraAutoTransferModeUseCase.ErrorCode code = CameraAutoTransferModeUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
            ConnectionManagementThread.logger.e("onError startAutoTransferMode in CameraConnectionManagementThread : [%s]", code.toString());
            this.connectionHandler.managementThread.onStartAutoTransferModeError();
            // True here means the task ran to completion, not that auto transfer started. The
            // failure has already been sent to the management thread.
            return true;
        }
    }
}
