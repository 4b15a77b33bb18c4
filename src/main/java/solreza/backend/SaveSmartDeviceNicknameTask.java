/*
 * Exclusive, highest-priority camera service task that saves this device's nickname to the camera
 * and reports the outcome to a listener. call runs the save, and on COMPLETED reads the ClientName
 * preference through the connection token's settings and hands it to onCompleted. Each error
 * result is logged and forwarded as the same-named CameraSaveSmartDeviceNicknameToCameraErrorCode.
 * Whenever call returns normally it returns TRUE, so the outcome reaches callers only through the
 * listener.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.CameraManagementTokenC;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.SmartDeviceNicknameSaveToCameraUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSaveSmartDeviceNicknameToCameraListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSaveSmartDeviceNicknameToCameraErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class SaveSmartDeviceNicknameTask extends BaseCameraServiceTask {
    public static final BackendLogger logger = new BackendLogger(SaveSmartDeviceNicknameTask.class);
    public final ICameraSaveSmartDeviceNicknameToCameraListener listener;
    public final CameraManagementTokenC nicknameSaveUseCase;
    public final ConnectionToken connectionToken;

    public SaveSmartDeviceNicknameTask(ICameraSaveSmartDeviceNicknameToCameraListener listener, CameraManagementTokenC useCase, ConnectionToken connectionToken) {
        this.listener = listener;
        this.nicknameSaveUseCase = useCase;
        this.connectionToken = connectionToken;
    }

    @Override
    public final boolean isExclusive() {
        return true;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    @Override
    public final Object call() {
        started = true;
        logger.t("Executed saveSmartDeviceNicknameToCamera.");
        try {
            // The result is taken from save's return value before anything is reported. The cast
            // accepts only NicknameSaveUseCaseImpl, and a ClassCastException is not caught here.
            SmartDeviceNicknameSaveToCameraUseCase.ResultCode result = ((NicknameSaveUseCaseImpl) this.nicknameSaveUseCase).save();
            switch (result) {
                case COMPLETED:
                    // The name reported is read from preferences after the save and defaults to an
                    // empty string when ClientName was never stored. The cast requires a
                    // DefaultConnectionToken.
                    String clientName = ((DefaultConnectionToken) this.connectionToken).settings.preferences.getString("ClientName", "");
                    logger.d("Completed Save SmartDeviceNickname");
                    this.listener.onCompleted(clientName);
                    break;
                case ACTIVE_CAMERA_NOT_FOUND:
                    logger.e("Error : %s", result.name());
                    this.listener.onError(CameraSaveSmartDeviceNicknameToCameraErrorCode.ACTIVE_CAMERA_NOT_FOUND);
                    break;
                case FAILED_COMMUNICATION_TO_CAMERA:
                    logger.e("Error : %s", result.name());
                    this.listener.onError(CameraSaveSmartDeviceNicknameToCameraErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
                    break;
                case SYSTEM_ERROR:
                    logger.e("Error : %s", result.name());
                    this.listener.onError(CameraSaveSmartDeviceNicknameToCameraErrorCode.SYSTEM_ERROR);
                    break;
                case CANCEL:
                    logger.e("Error : %s", result.name());
                    this.listener.onError(CameraSaveSmartDeviceNicknameToCameraErrorCode.CANCEL);
                    break;
                // Any other result code triggers no listener call, so the caller hears nothing for
                // it.
                default:
                    break;
            }
        } catch (RemoteException e) {
            // A RemoteException, which the listener calls can raise, is only logged. The task
            // still returns TRUE even if the listener got no result.
            logger.e(e, "Encountered RemoteException.");
        }
        return Boolean.TRUE;
    }
}
