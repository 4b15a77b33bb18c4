package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoLinkMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraImageReceiveStatus;
import com.belvelia.solreza.cmru.backend.presentation.notification.camera.CameraImageTransferNotification;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraImageReceiveResultCode;

import java.util.ArrayList;

public final class CameraImageReceiveListener implements ImageReceiveListener2 {
    public final CameraImageReceiver owner;

    public CameraImageReceiveListener(CameraImageReceiver cameraImageReceiver) {
        this.owner = cameraImageReceiver;
    }

    @Override
    public final void onImageReceived(CameraImageSummary cameraImageSummary, CameraImageReceiveResultCode cameraImageReceiveResultCode, CameraImageReceiveStatus cameraImageReceiveStatus) {
        if (cameraImageReceiveResultCode != null) {
            // A single image counts as one finished task. The wait count from the status decides
            // whether this was the last image in the queue.
            notifyTransferResult(1, cameraImageReceiveResultCode, cameraImageReceiveStatus.getWaitCount() == 0);
        }
    }

    @Override
    public final void onImagesReceived(ArrayList<CameraImageSummary> arrayList, CameraImageReceiveStatus cameraImageReceiveStatus) {
        boolean z;
        ArrayList<CameraImageSummary> arrayList2 = arrayList;
        if (cameraImageReceiveStatus.getWaitCount() == 0) {
            z = true;
        } else {
            z = false;
        }
        // A batch always reports CANCEL and counts down by the list size. For example, 3 images
        // with taskCount 5 leaves 2 tasks.
        notifyTransferResult(arrayList2.size(), CameraImageReceiveResultCode.CANCEL, z);
    }

    /**
     * i is the number of finished tasks. z is true when no more images are waiting, and only then
     * may a BTC Wi-Fi disconnect task be registered.
     */
    public final void notifyTransferResult(int i, CameraImageReceiveResultCode cameraImageReceiveResultCode, boolean z) {
        CameraImageTransferNotification.ResultCode resultCode;
        this.owner.getClass();
        boolean z2 = false;
        switch (cameraImageReceiveResultCode) {
            case SUCCESS:
                resultCode = CameraImageTransferNotification.ResultCode.SUCCESS;
                break;
            case CANCEL:
                resultCode = CameraImageTransferNotification.ResultCode.CANCEL;
                break;
            case NOT_ENOUGH_STORAGE:
                resultCode = CameraImageTransferNotification.ResultCode.NOT_ENOUGH_STORAGE;
                break;
            case FAILED_SAVE_IMAGE:
                resultCode = CameraImageTransferNotification.ResultCode.FAILED_SAVE_IMAGE;
                break;
            case ACCESS_DENIED:
                resultCode = CameraImageTransferNotification.ResultCode.ACCESS_DENIED;
                break;
            case FILE_TOO_LARGE:
                resultCode = CameraImageTransferNotification.ResultCode.FILE_TOO_LARGE;
                break;
            case THUMBNAIL_GENERATE_BUSY:
                resultCode = CameraImageTransferNotification.ResultCode.THUMBNAIL_GENERATE_BUSY;
                break;
            case SYSTEM_ERROR:
                resultCode = CameraImageTransferNotification.ResultCode.SYSTEM_ERROR;
                break;
            default:
                // Any result code not listed, including ones added later, is reported as a
                // communication failure.
                resultCode = CameraImageTransferNotification.ResultCode.FAILED_COMMUNICATION_TO_CAMERA;
                break;
        }
        this.owner.context.sendBroadcast(new CameraImageTransferNotification(resultCode, CameraImageTransferNotification.Trigger.MANUAL).toIntent(this.owner.context));
        TransferNotifier transferNotifier = (TransferNotifier) ((TransferStatusNotifier) this.owner.taskHost).transferStatus;
        int taskCount = transferNotifier.transferTaskCount;
        // Count down the running transfer tasks, never below zero
        if (taskCount != 0 && (transferNotifier.transferTaskCount = Math.max(taskCount - i, 0)) == 0) {
            transferNotifier.onTransferTasksFinished();
        }
        TransferNotifier.logger.t("transferTaskCount : [%d]", transferNotifier.transferTaskCount);
        // No disconnect is scheduled while in Wi-Fi station mode. It is also skipped when the
        // transfer log is active and the connector has a pending error.
        if (z && ((ConnectionListenerRegistrar) this.owner.connectionTypeUseCase).registry.getConnectionMode() != CameraConnectionMode.WIFI_STATION && (!this.owner.imageTransferLog.isActive() || !((CameraConnector) this.owner.networkMonitor.connector).hasPendingError)) {
            this.owner.cameraEventListener.registeredCameraRepository.getClass();
            RegisteredCamera selectedCamera = RegisteredCameraRepository.getSelectedCamera();
            if (selectedCamera != null) {
                Boolean isCanBtcCooperation = selectedCamera.isCanBtcCooperation();
                // BTC cooperation is kept, with no disconnect task, only when the camera reports
                // the ability (null means no), the app supports it, auto-link runs in the
                // background, and the link is not Wi-Fi.
                if (isCanBtcCooperation != null && isCanBtcCooperation.booleanValue() && ((CameraBtcCooperationManager) this.owner.btcCooperationManager).isApplicationBtcCooperationSupported() && this.owner.imageStorageHelper.getAutoLinkMode().equals(AutoLinkMode.BACKGROUND) && !this.owner.isWifiConnection()) {
                    z2 = true;
                }
                if (z2) {
                    return;
                }
            }
            // Also reached when no camera is selected, so the disconnect task is registered in
            // that case too.
            this.owner.getClass();
            CameraImageReceiver.LOGGER.t("registerBtcWifiDisconnectTask isPtpConnectionEnabled : false");
            BtcWifiDisconnectTask btcWifiDisconnectTask = new BtcWifiDisconnectTask(this.owner.notificationSender);
            this.owner.cameraEventHandler.registerTask(btcWifiDisconnectTask);
        }
    }
}
