/*
 * Starts and stops the camera's automatic image transfer, tracks whether it is on, and reports
 * each outcome to a CameraAutoTransferModeListener. startAutoTransfer and endAutoTransfer follow
 * the same path. They reach through the repository to the connector's CameraController, fetch the
 * matching action and run it. On failure they turn the action's result into a repository result
 * code, and toUseCaseErrorCode turns that into a use-case error code. The on/off state lives in
 * the autoTransferEnabled field of the repository implementation, which isAutoTransferEnabled and
 * disableAutoTransfer read and clear. Each path through the two commands ends in a single
 * onCompleted or onError call.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraAutoTransferImageRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventE;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.EndAutoTransferAction;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.StartAutoTransferAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.TimeoutActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

public final class CameraAutoTransferModeUseCaseImpl implements ImageManagementEventE {

    /**
     * Static, so one logger serves every instance; the two commands also write to the repository
     * implementation's own logger for the same events.
     */
    public static final BackendLogger logger = new BackendLogger(CameraAutoTransferModeUseCaseImpl.class);

    /**
     * Declared as the interface, but every method casts it to
     * CameraAutoTransferImageRepositoryImpl, so any other implementation makes them throw
     * ClassCastException.
     */
    public final CameraAutoTransferImageRepository repository;

    public CameraAutoTransferModeUseCaseImpl(CameraAutoTransferImageRepository cameraAutoTransferImageRepository) {
        this.repository = cameraAutoTransferImageRepository;
    }

    /**
     * Turns the enabled flag on only when the action succeeds; every failure leaves the flag as it
     * was and reports an error code instead.
     */
    public final void startAutoTransfer(CameraAutoTransferModeListener cameraAutoTransferModeListener) {
        SolreZaLogger solreZaLogger = logger;
        solreZaLogger.t("startAutoTransfer in CameraAutoTransferModeUseCaseImpl.");
        CameraAutoTransferImageRepositoryImpl cameraAutoTransferImageRepositoryImpl = (CameraAutoTransferImageRepositoryImpl) this.repository;
        // getClass() only dereferences the cast repository, so a null repository fails with
        // NullPointerException before the camera is touched.
        cameraAutoTransferImageRepositoryImpl.getClass();
        SolreZaLogger solreZaLogger2 = CameraAutoTransferImageRepositoryImpl.logger;
        solreZaLogger2.t("startAutoTransfer in CameraAutoTransferImageRepositoryImpl.");
        // The connection repository must be a CameraConnector. A null controller is reported as
        // FAILED_COMMUNICATION_TO_CAMERA and nothing is sent to the camera.
        CameraController cameraController = ((CameraConnector) cameraAutoTransferImageRepositoryImpl.connectionRepository).cameraController;
        if (cameraController == null) {
            CameraAutoTransferImageRepository.ReceiveAutoImageResultCode receiveAutoImageResultCode = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.FAILED_COMMUNICATION_TO_CAMERA;
            solreZaLogger2.e("onError : %s", receiveAutoImageResultCode.toString());
            solreZaLogger.t("onError startAutoTransferMode : %s", receiveAutoImageResultCode.toString());
            cameraAutoTransferModeListener.onError(toUseCaseErrorCode(receiveAutoImageResultCode));
            return;
        }
        // A null action is reported as UNSUPPORTED_ACTION and is not treated as a communication
        // failure.
        StartAutoTransferAction startAutoTransferAction = (StartAutoTransferAction) cameraController.getAction(Actions.START_AUTO_TRANSFER);
        if (startAutoTransferAction == null) {
            solreZaLogger2.e("StartAutoTransferAction is null...");
            CameraAutoTransferImageRepository.ReceiveAutoImageResultCode receiveAutoImageResultCode2 = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.UNSUPPORTED_ACTION;
            solreZaLogger.t("onError startAutoTransferMode : %s", receiveAutoImageResultCode2.toString());
            cameraAutoTransferModeListener.onError(toUseCaseErrorCode(receiveAutoImageResultCode2));
            return;
        }
        // A true result from call() is the only case that turns the flag on. The flag is set
        // before onCompleted, so a listener that asks isAutoTransferEnabled inside the callback
        // already sees true.
        if (startAutoTransferAction.call()) {
            cameraAutoTransferImageRepositoryImpl.autoTransferEnabled = true;
            solreZaLogger.t("onCompleted startAutoTransferMode.");
            cameraAutoTransferModeListener.onCompleted();
            return;
        }
        // The result is inspected only on failure. Any result type not listed below, including
        // null (instanceof is false for null), ends up as SYSTEM_ERROR.
        ActionResult result = startAutoTransferAction.getResult();
        if (result instanceof ErrorResponseActionResult) {
            // The camera's response code goes through the repository's cast mapping, so the
            // listener's code depends on it; for example, a response mapped to SESSION_NOT_OPEN
            // reaches the listener as ErrorCode.SESSION_NOT_OPEN.
            CameraAutoTransferImageRepository.ReceiveAutoImageResultCode cast = CameraAutoTransferImageRepositoryImpl.cast(((ErrorResponseActionResult) result).getResponseCode());
            solreZaLogger.t("onError startAutoTransferMode : %s", cast.toString());
            cameraAutoTransferModeListener.onError(toUseCaseErrorCode(cast));
            return;
        }
        // A dropped connection reports the same code as a missing controller, so the listener
        // cannot tell the two apart.
        if (result instanceof DisconnectedActionResult) {
            CameraAutoTransferImageRepository.ReceiveAutoImageResultCode receiveAutoImageResultCode3 = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.FAILED_COMMUNICATION_TO_CAMERA;
            solreZaLogger.t("onError startAutoTransferMode : %s", receiveAutoImageResultCode3.toString());
            cameraAutoTransferModeListener.onError(toUseCaseErrorCode(receiveAutoImageResultCode3));
        } else if (result instanceof TimeoutActionResult) {
            CameraAutoTransferImageRepository.ReceiveAutoImageResultCode receiveAutoImageResultCode4 = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.TIMEOUT;
            solreZaLogger.t("onError startAutoTransferMode : %s", receiveAutoImageResultCode4.toString());
            cameraAutoTransferModeListener.onError(toUseCaseErrorCode(receiveAutoImageResultCode4));
        } else {
            CameraAutoTransferImageRepository.ReceiveAutoImageResultCode receiveAutoImageResultCode5 = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.SYSTEM_ERROR;
            solreZaLogger.t("onError startAutoTransferMode : %s", receiveAutoImageResultCode5.toString());
            cameraAutoTransferModeListener.onError(toUseCaseErrorCode(receiveAutoImageResultCode5));
        }
    }

    /**
     * Mirrors startAutoTransfer with END_AUTO_TRANSFER, but clears the flag whether the camera
     * accepts or rejects the command. Only the two early returns, for a missing controller or a
     * missing action, leave the flag untouched.
     */
    public final void endAutoTransfer(CameraAutoTransferModeListener cameraAutoTransferModeListener) {
        SolreZaLogger solreZaLogger = logger;
        solreZaLogger.t("endAutoTransfer in CameraAutoTransferModeUseCaseImpl.");
        CameraAutoTransferImageRepositoryImpl cameraAutoTransferImageRepositoryImpl = (CameraAutoTransferImageRepositoryImpl) this.repository;
        cameraAutoTransferImageRepositoryImpl.getClass();
        SolreZaLogger solreZaLogger2 = CameraAutoTransferImageRepositoryImpl.logger;
        solreZaLogger2.t("endAutoTransfer in CameraAutoTransferImageRepositoryImpl.");
        CameraController cameraController = ((CameraConnector) cameraAutoTransferImageRepositoryImpl.connectionRepository).cameraController;
        if (cameraController == null) {
            CameraAutoTransferImageRepository.ReceiveAutoImageResultCode receiveAutoImageResultCode = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.FAILED_COMMUNICATION_TO_CAMERA;
            solreZaLogger2.e("onError : %s", receiveAutoImageResultCode.toString());
            solreZaLogger.t("onError endAutoTransferMode : %s", receiveAutoImageResultCode.toString());
            cameraAutoTransferModeListener.onError(toUseCaseErrorCode(receiveAutoImageResultCode));
            return;
        }
        EndAutoTransferAction endAutoTransferAction = (EndAutoTransferAction) cameraController.getAction(Actions.END_AUTO_TRANSFER);
        if (endAutoTransferAction == null) {
            solreZaLogger2.e("StartAutoTransferAction is null...");
            CameraAutoTransferImageRepository.ReceiveAutoImageResultCode receiveAutoImageResultCode2 = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.UNSUPPORTED_ACTION;
            solreZaLogger.t("onError endAutoTransferMode : %s", receiveAutoImageResultCode2.toString());
            cameraAutoTransferModeListener.onError(toUseCaseErrorCode(receiveAutoImageResultCode2));
            return;
        }
        // Success clears the flag before onCompleted, so listeners already see auto transfer as
        // off.
        if (endAutoTransferAction.call()) {
            cameraAutoTransferImageRepositoryImpl.autoTransferEnabled = false;
            solreZaLogger.t("onCompleted endAutoTransferMode.");
            cameraAutoTransferModeListener.onCompleted();
            return;
        }
        // The flag is cleared on failure too. After any attempt that reaches the camera, this
        // class treats auto transfer as off even though the camera did not confirm it.
        cameraAutoTransferImageRepositoryImpl.autoTransferEnabled = false;
        // Failures map exactly as in startAutoTransfer: error responses go through cast,
        // disconnection becomes FAILED_COMMUNICATION_TO_CAMERA, timeout becomes TIMEOUT, and
        // anything else becomes SYSTEM_ERROR.
        ActionResult result = endAutoTransferAction.getResult();
        if (result instanceof ErrorResponseActionResult) {
            CameraAutoTransferImageRepository.ReceiveAutoImageResultCode cast = CameraAutoTransferImageRepositoryImpl.cast(((ErrorResponseActionResult) result).getResponseCode());
            solreZaLogger.t("onError endAutoTransferMode : %s", cast.toString());
            cameraAutoTransferModeListener.onError(toUseCaseErrorCode(cast));
            return;
        }
        if (result instanceof DisconnectedActionResult) {
            CameraAutoTransferImageRepository.ReceiveAutoImageResultCode receiveAutoImageResultCode3 = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.FAILED_COMMUNICATION_TO_CAMERA;
            solreZaLogger.t("onError endAutoTransferMode : %s", receiveAutoImageResultCode3.toString());
            cameraAutoTransferModeListener.onError(toUseCaseErrorCode(receiveAutoImageResultCode3));
        } else if (result instanceof TimeoutActionResult) {
            CameraAutoTransferImageRepository.ReceiveAutoImageResultCode receiveAutoImageResultCode4 = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.TIMEOUT;
            solreZaLogger.t("onError endAutoTransferMode : %s", receiveAutoImageResultCode4.toString());
            cameraAutoTransferModeListener.onError(toUseCaseErrorCode(receiveAutoImageResultCode4));
        } else {
            CameraAutoTransferImageRepository.ReceiveAutoImageResultCode receiveAutoImageResultCode5 = CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.SYSTEM_ERROR;
            solreZaLogger.t("onError endAutoTransferMode : %s", receiveAutoImageResultCode5.toString());
            cameraAutoTransferModeListener.onError(toUseCaseErrorCode(receiveAutoImageResultCode5));
        }
    }

    /**
     * Reads the flag on the shared repository implementation. Within this class it becomes true
     * only after a successful start, and stays true until an end attempt or disableAutoTransfer
     * clears it.
     */
    public final boolean isAutoTransferEnabled() {
        return ((CameraAutoTransferImageRepositoryImpl) this.repository).autoTransferEnabled;
    }

    /**
     * Clears the flag locally without sending any command, so the camera's own transfer mode is
     * not changed here.
     */
    public final void disableAutoTransfer() {
        ((CameraAutoTransferImageRepositoryImpl) this.repository).autoTransferEnabled = false;
    }

    // Maps a repository result code to the use case's error code.
    public static CameraAutoTransferModeUseCase.ErrorCode toUseCaseErrorCode(CameraAutoTransferImageRepository.ReceiveAutoImageResultCode receiveAutoImageResultCode) {
        // Seven codes map to the ErrorCode of the same name. Any other value, SYSTEM_ERROR among
        // them, falls to default and becomes SYSTEM_ERROR. A null argument makes the switch throw
        // NullPointerException.
        switch (receiveAutoImageResultCode) {
            case FAILED_COMMUNICATION_TO_CAMERA:
                return CameraAutoTransferModeUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
            case TIMEOUT:
                return CameraAutoTransferModeUseCase.ErrorCode.TIMEOUT;
            case PARAMETER_NOT_SUPPORTED:
                return CameraAutoTransferModeUseCase.ErrorCode.PARAMETER_NOT_SUPPORTED;
            case SESSION_NOT_OPEN:
                return CameraAutoTransferModeUseCase.ErrorCode.SESSION_NOT_OPEN;
            case INVALID_TRANSACTION_ID:
                return CameraAutoTransferModeUseCase.ErrorCode.INVALID_TRANSACTION_ID;
            case UNSUPPORTED_ACTION:
                return CameraAutoTransferModeUseCase.ErrorCode.UNSUPPORTED_ACTION;
            case CAMERA_ERROR:
                return CameraAutoTransferModeUseCase.ErrorCode.CAMERA_ERROR;
            default:
                return CameraAutoTransferModeUseCase.ErrorCode.SYSTEM_ERROR;
        }
    }
}
