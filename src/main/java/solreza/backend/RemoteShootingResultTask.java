/*
 * Base class for camera service tasks that report the outcome of a remote shooting transfer by
 * broadcast. Subclasses supply execute. sendResult turns a ReceiveErrorCode into a
 * CameraImageTransferNotification with the REMOTE_SHOOTING trigger and broadcasts its intent
 * through the stored Context, where a null code means success. Every task of this type runs at
 * MIDDLE priority.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.BaseRemoteShootingUseCaseImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.ReceiveResultCallback;
import com.belvelia.solreza.cmru.backend.presentation.notification.BackendNotification;
import com.belvelia.solreza.cmru.backend.presentation.notification.camera.CameraImageTransferNotification;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;

/**
 * リモート撮影の結果を通知するタスク基底クラス
 */
public abstract class RemoteShootingResultTask extends AbstractCameraServiceTask
{
    public final Context context;
    public final ReceiveResultCallback transferUseCase;
    public boolean notified = false;

    public RemoteShootingResultTask(final Context context,
        final ReceiveResultCallback transferUseCase)
    {
        this.context = context;
        this.transferUseCase = transferUseCase;
    }

    public final void sendResult(final BaseRemoteShootingUseCaseImpl.ReceiveErrorCode resultCode)
    {
        BackendNotification notification;
        // Null is the success signal here. Any non-null code is mapped to a failure result code.
        if (resultCode == null)
        {
            notification = new CameraImageTransferNotification(
                CameraImageTransferNotification.ResultCode.SUCCESS,
                CameraImageTransferNotification.Trigger.REMOTE_SHOOTING);
        }
        else
        {
            CameraImageTransferNotification.ResultCode code;
            switch (resultCode)
            {
                case CANCEL:
                    code = CameraImageTransferNotification.ResultCode.CANCEL;
                    break;
                // FAILED_IMAGE_DETAIL falls through to the next case, so an image detail failure
                // is reported as FAILED_COMMUNICATION_TO_CAMERA.
                case FAILED_IMAGE_DETAIL:
                case FAILED_COMMUNICATION_TO_CAMERA:
                    code = CameraImageTransferNotification.ResultCode.FAILED_COMMUNICATION_TO_CAMERA;
                    break;
                case DISABLED_BLUETOOTH:
                    code = CameraImageTransferNotification.ResultCode.DISABLED_BLUETOOTH;
                    break;
                case NOT_ENOUGH_STORAGE:
                    code = CameraImageTransferNotification.ResultCode.NOT_ENOUGH_STORAGE;
                    break;
                case FAILED_SAVE_IMAGE:
                    code = CameraImageTransferNotification.ResultCode.FAILED_SAVE_IMAGE;
                    break;
                case INVALID_FORMAT:
                    code = CameraImageTransferNotification.ResultCode.INVALID_FORMAT;
                    break;
                default:
                    // Any code not listed above is reported as SYSTEM_ERROR.
                    code = CameraImageTransferNotification.ResultCode.SYSTEM_ERROR;
                    break;
            }
            notification = new CameraImageTransferNotification(code,
                CameraImageTransferNotification.Trigger.REMOTE_SHOOTING);
        }

        // Broadcasts on every call, so calling sendResult twice sends two notifications.
        this.context.sendBroadcast(notification.toIntent(this.context));
    }

    @Override
    public final int getPriority()
    {
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    public abstract void execute();
}
