/*
 * Receives the outcome of a request for auto-transfer image information and forwards it through
 * the shared AutoTransferInfoTask. A non-null list is saved to the task's data repository, logged,
 * and then passed to its error notifier as a success. On error, a camera communication failure
 * turns auto transfer off and tries to reconnect. When the reconnection succeeds, the information
 * is requested again. Every other error code, and a failed reconnection, goes straight to the
 * notifier.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.AutoTransferImageInfoForCameraUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.AutoTransferImageInfoListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraImageInfoAutoTransferErrorCode;

import java.util.ArrayList;

public final class AutoTransferImageInfoCallback implements AutoTransferImageInfoListener
{
    /**
     * 自動転送対象情報タスク
     */
    public final AutoTransferInfoTask autoTransferHolder;

    public AutoTransferImageInfoCallback(AutoTransferInfoTask holder)
    {
        this.autoTransferHolder = holder;
    }

    @Override // AutoTransferImageInfoListener
    public final void onSuccess(ArrayList autoTransferInfo)
    {
        // A null list is dropped silently: nothing is saved and no success is reported.
        if (autoTransferInfo == null)
            return;
        autoTransferHolder.dataRepository.save(autoTransferInfo);
        AutoTransferInfoTask.LOGGER.t("autoTransferInfo save SmartDevice!");
        autoTransferHolder.errorNotifier.notifySuccess(autoTransferInfo);
    }

    @Override // AutoTransferImageInfoListener
    public final void onError(AutoTransferImageInfoForCameraUseCase.ErrorCode errorCode)
    {
        try
        {
            // the calls below may throw InterruptedException without declaring it
            if (false)
            {
                throw new InterruptedException();
            }
            autoTransferHolder.getClass();
            // Only a code that the task's toErrorCode maps to FAILED_COMMUNICATION_TO_CAMERA takes
            // the disable-and-retry path.
            if (AutoTransferInfoTask.toErrorCode(errorCode).equals(CameraImageInfoAutoTransferErrorCode.FAILED_COMMUNICATION_TO_CAMERA))
            {
                ((AutoTransferModeUseCaseImpl) autoTransferHolder.autoTransferModeUseCase).disableAutoTransfer();
                if (autoTransferHolder.retryConnection())
                {
                    autoTransferHolder.requestAutoTransferInfo();
                }
                else
                {
                    autoTransferHolder.errorNotifier.notifyError(errorCode);
                }
            }
            else
            {
                autoTransferHolder.errorNotifier.notifyError(errorCode);
            }
        }
        catch(InterruptedException e)
        {
            // An interrupt during the retry is reported as a camera communication failure, while
            // any other exception is reported as SYSTEM_ERROR.
            AutoTransferInfoTask.LOGGER.e(e, "retryError.");
            autoTransferHolder.errorNotifier.notifyError(AutoTransferImageInfoForCameraUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
        }
        catch (Exception e)
        {
            AutoTransferInfoTask.LOGGER.e(e, "retryError.");
            autoTransferHolder.errorNotifier.notifyError(AutoTransferImageInfoForCameraUseCase.ErrorCode.SYSTEM_ERROR);
        }
    }
}
