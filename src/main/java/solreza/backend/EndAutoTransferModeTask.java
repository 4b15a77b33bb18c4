package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

/**
 * Task for finish auto transfer mode.
 */
public final class EndAutoTransferModeTask extends CameraTaskBase {

    public static final BackendLogger logger = new BackendLogger(EndAutoTransferModeTask.class);

    public final CameraAutoTransferModeUseCase autoTransferUseCase;

    public final CameraConnectionFacade connectionFacade;

    public final ConnectionManagementReference dependency;

    /**
     * Creates task to finish auto transfer mode.
     *
     * @param autoTransferUseCase This use case is used to finish auto transfer mode.
     * @param connectionFacade An entrance of the various component which gives a relationship to the connection.
     *                         This is used when checking connection status.
     * @param dependency A reference object of class {@link ConnectionManagementThread}
     */
    public EndAutoTransferModeTask(final CameraAutoTransferModeUseCase autoTransferUseCase,
                                   final CameraConnectionFacade connectionFacade,
                                   final ConnectionManagementReference dependency) {
        this.autoTransferUseCase = autoTransferUseCase;
        this.connectionFacade = connectionFacade;
        this.dependency = dependency;
    }

    @Override
    public final int getPriority() {
        // Low priority, so this task runs after other queued camera tasks.
        return CameraServiceTask.Priority.LOW.value;
    }

    /**
     * Ends auto transfer mode when connected other than over Wi-Fi.
     * <p>
     * When not connected that way, auto transfer mode is disabled and auto transfer is stopped.
     * </p>
     */
    @Override
    public final Object call() {

        logger.t("start CameraEndAutoTransferModeTask.");
        started = true;

        // A null connection type also counts as not Wi-Fi, so the end request is sent.
        if (((CameraControllerRepositoryImpl) connectionFacade.connectionRepository).isConnected()
                && (connectionFacade.getConnectionType() == null ||
                !(connectionFacade.getConnectionType().equals(CameraControllerRepository.ConnectionType.WIFI)))) {

            // When the mode is already off, nothing is sent to the camera; only the local transfer
            // is stopped.
            if (!((CameraAutoTransferModeUseCaseImpl) autoTransferUseCase).isAutoTransferEnabled()) {
                logger.t("already isAutoTransferMode is false . end CameraEndAutoTransferModeTask.");
                dependency.wrapped.stopAutoTransfer();
                return true;
            }
            // The stop listener handles the result of a request that was sent; only an exception
            // thrown here triggers the local cleanup below.
            try {
                ((CameraAutoTransferModeUseCaseImpl) autoTransferUseCase)
                        .endAutoTransfer(new AutoTransferModeStopListener(this));
            } catch (Exception e) {
                logger.e(e, "end CameraEndAutoTransferModeTask.");
                ConnectionManagementThread.logger.e("endAutoTransferModeForStop errorCode : [%s]",
                        CameraAutoTransferModeUseCase.ErrorCode.SYSTEM_ERROR.toString());
                ((CameraAutoTransferModeUseCaseImpl) dependency.wrapped.autoTransferModeUseCase)
                        .disableAutoTransferMode();
                dependency.wrapped.stopAutoTransfer();
                // Returns false only when the end request throws; the paths without a connection
                // still return true.
                return false;
            }
            logger.t("end CameraEndAutoTransferModeTask.");
            return true;
        } else {
            // When disconnected or on Wi-Fi, the mode is switched off locally and no request is
            // sent to the camera.
            logger.t("Can't start auto transfer mode because can't connect for auto transfer.");
            ConnectionManagementThread.logger.e("endAutoTransferModeForStop errorCode : [%s]",
                    CameraAutoTransferModeUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA.toString());
            ((CameraAutoTransferModeUseCaseImpl) dependency.wrapped.autoTransferModeUseCase)
                    .disableAutoTransferMode();
            dependency.wrapped.stopAutoTransfer();
            return true;
        }
    }
}
