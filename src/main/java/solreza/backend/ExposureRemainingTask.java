/*
 * Highest-priority camera task that reports how many shots remain. It reaches the camera
 * controller through the use case and its repository. The camera model then decides the path:
 * either the free-object count of the first storage from GET_STORAGE_INFO, or the value from
 * GET_REMAINING_CAPTURE. Success goes straight to the listener's onCompleted. Every failure goes
 * through an ExposureRemainingErrorReporter that wraps a ConnectionHolder6 built on this task.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureRemainingRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteFlashCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ExposureCountUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ExposureRemainingUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetExposureRemainingListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetExposureRemainingErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetStorageInfoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.StorageInfo;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetRemainingCaptureAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.FailedActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class ExposureRemainingTask extends BaseCameraServiceTask {
    public static final BackendLogger LOGGER = new BackendLogger(ExposureRemainingTask.class);

    /**
     * Translates use-case error codes into service error codes. Only two entries exist, so get
     * returns null for any other use-case code.
     */
    public static final HashMap<ExposureRemainingUseCase.ErrorCode, CameraGetExposureRemainingErrorCode> ERROR_CODE_MAP = MapUtil.newHashMap(
        Arrays.asList(MapUtil.newEntry(ExposureRemainingUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA, CameraGetExposureRemainingErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
                      MapUtil.newEntry(ExposureRemainingUseCase.ErrorCode.SYSTEM_ERROR, CameraGetExposureRemainingErrorCode.SYSTEM_ERROR))
    );

    public final ExposureCountUseCase exposureRemainingUseCase;
    public final ICameraGetExposureRemainingListener listener;

    public ExposureRemainingTask(ExposureCountUseCase exposureRemainingUseCase, ICameraGetExposureRemainingListener iCameraGetExposureRemainingListener) {
        this.exposureRemainingUseCase = exposureRemainingUseCase;
        this.listener = iCameraGetExposureRemainingListener;
    }

    @Override
    public int getPriority() {
        // Highest priority among CameraServiceTask priorities, so this query is scheduled ahead of
        // lower-priority tasks.
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    @Override
    public final Object call() {
        this.started = true;
        LOGGER.t("Start ExposureRemainingTask");

        // The error reporter sends failures through this callback, which holds a reference to this
        // task and so to its listener.
        ConnectionHolder6 callback = new ConnectionHolder6(this);
        // Unwraps use case to repository, to controller holder, to controller. Each cast assumes
        // the concrete class.
        RemoteFlashCallback repository = ((ExposureRemainingGateway) this.exposureRemainingUseCase).remoteRepository;
        ExposureRemainingErrorReporter errorHandler = new ExposureRemainingErrorReporter(callback);
        ExposureCountRepositoryImpl repositoryImpl = (ExposureCountRepositoryImpl) repository;
        CameraController controller = ((CameraControllerHolder) repositoryImpl.controllerRepository).cameraController;
        // A null controller is treated as no camera connection.
        if (controller == null) {
            errorHandler.onError(ExposureRemainingRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
        } else {
            // The model flag picks the action. False uses storage info and true uses the dedicated
            // remaining-capture action.
            boolean usesRemainingCapture = ((CameraModelInfo) repositoryImpl.modelInfo).usesRemainingCapture();
            // Used only for the error log. It stays 8192 (printed 0x2000) unless the failed result
            // supplies a response code or reports a disconnect.
            short responseCode = 8192;
            if (!usesRemainingCapture) {
                GetStorageInfoAction action = (GetStorageInfoAction) controller.getAction(Actions.GET_STORAGE_INFO);
                if (action == null) {
                    ExposureCountRepositoryImpl.logger.e("onError : %s",
                            CameraImageManagementRepository.StorageErrorCode.UNSUPPORTED_ACTION.toString());
                    errorHandler.onError(ExposureRemainingRepository.ErrorCode.UNSUPPORTED_ACTION);
                } else if (!action.call()) {
                    ActionResult result = action.getResult();
                    if (result instanceof FailedActionResult) {
                        // Only a FailedActionResult is inspected for a code. Other result types
                        // skip the log but still end in SYSTEM_ERROR.
                        if (result instanceof ErrorResponseActionResult) {
                            responseCode = ((ErrorResponseActionResult) result).getResponseCode();
                        } else if (result instanceof DisconnectedActionResult) {
                            // As a short, -4095 prints under %04x as f001, because Formatter adds
                            // 65536 to a negative Short (-4095 + 65536 = 61441 = 0xF001).
                            responseCode = -4095;
                        }
                        ExposureCountRepositoryImpl.logger.e("findCameraStorages responseCode : 0x%04x", Short.valueOf(responseCode));
                    }
                    // In the storage path every failed call maps to SYSTEM_ERROR, whatever the
                    // result type.
                    errorHandler.onError(ExposureRemainingRepository.ErrorCode.SYSTEM_ERROR);
                } else {
                    List<StorageInfo> infoList = (List) action.getInfoList();
                    if (infoList.size() > 0) {
                        // Only the first storage's free-object count is reported. An empty list is
                        // an error rather than zero.
                        int freeSpaceInObjects = infoList.get(0).getFreeSpaceInObjects();
                        try {
                            // A RemoteException from the listener is logged and the task still
                            // finishes normally.
                            listener.onCompleted(freeSpaceInObjects);
                        } catch (RemoteException e) {
                            LOGGER.e(e, "RemoteException");
                        }
                    } else {
                        errorHandler.onError(ExposureRemainingRepository.ErrorCode.SYSTEM_ERROR);
                    }
                }
            } else {
                Actions actions = Actions.GET_REMAINING_CAPTURE;
                // A missing action and a null action instance both map to UNSUPPORTED_ACTION.
                if (!controller.hasAction(actions)) {
                    errorHandler.onError(ExposureRemainingRepository.ErrorCode.UNSUPPORTED_ACTION);
                } else {
                    GetRemainingCaptureAction action = (GetRemainingCaptureAction) controller.getAction(actions);
                    if (action == null) {
                        errorHandler.onError(ExposureRemainingRepository.ErrorCode.UNSUPPORTED_ACTION);
                    } else if (action.call()) {
                        // The remaining count is cast to int, the type the listener takes.
                        int remaining = (int) action.getRemaining();
                        try {
                            listener.onCompleted(remaining);
                        } catch (RemoteException e) {
                            LOGGER.e(e, "RemoteException");
                        }
                    } else {
                        ActionResult result = action.getResult();
                        // Unlike the storage path, the result is checked for an error response or
                        // disconnect without first testing for FailedActionResult.
                        if (result instanceof ErrorResponseActionResult) {
                            responseCode = ((ErrorResponseActionResult) result).getResponseCode();
                        } else if (result instanceof DisconnectedActionResult) {
                            responseCode = -4095;
                        }
                        ExposureCountRepositoryImpl.logger.e("getProgramMode responseCode : 0x%04x", Short.valueOf(responseCode));
                        // A failure here maps to FAILED_COMMUNICATION_TO_CAMERA, while the same
                        // kind of failure in the storage path maps to SYSTEM_ERROR.
                        errorHandler.onError(ExposureRemainingRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
                    }
                }
            }
        }

        LOGGER.t("Finished ExposureRemainingTask");
        // Returns true on every path; the real outcome reaches the caller only through the
        // listener.
        return true;
    }
}
