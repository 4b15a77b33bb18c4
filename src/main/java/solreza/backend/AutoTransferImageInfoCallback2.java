/*
 * Handles the reply to a request for the camera's auto-transfer image list: it reads the images
 * from the owner's transfer manager ten at a time, then either ends auto-transfer mode or starts
 * transferring them. Before queuing anything it checks write permission and free storage,
 * broadcasting a notification intent when either fails. It then picks the receive size and queues
 * one AutoTransferImageTask per image on the owner's task queue. A transfer is marked started only
 * when at least one task was queued. Every failure path, including an error reply or an exception,
 * ends auto-transfer mode through the owner.
 */
package solreza.backend;

import android.content.Intent;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoTransferImage;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.AutoTransferImageInfoForCameraUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.AutoTransferImageInfoListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice.StorageSizeCheckUseCase;
import com.belvelia.solreza.cmru.backend.presentation.notification.camera.CameraImageTransferNotification;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public final class AutoTransferImageInfoCallback2
    implements AutoTransferImageInfoListener {
    /**
     * Supplies every collaborator the tasks need, plus the shared task queue, future list, task
     * counter and transfer state that this callback changes.
     */
    public final ConnectionManagementThread owner;

    public AutoTransferImageInfoCallback2(final ConnectionManagementThread runnable) {
        this.owner = runnable;
    }

    /**
     * The list passed in is not read; the images are fetched again from the owner's transfer
     * manager by offset.
     */
    @Override
    public final void onSuccess(final ArrayList autoTransferImageList) {
        ConnectionManagementThread.logger.t("get AutoTransferImageInfo from Camera Completed!");
        final ArrayList<AutoTransferImage> autoTransferImages = new ArrayList<>();
        // i is the offset of the next page and size is the number of items the last page returned.
        int i = 0;
        int size = 0;
        // 10件ずつ取得し、10件未満になるまで続ける
        do {
            final List<AutoTransferImage> images = this.owner.transferManager.getAutoTransferImages(i);
            for (AutoTransferImage ati : images) {
                autoTransferImages.add(ati);
                ConnectionManagementThread.logger.t("id = %s,      objectHandle = %s",  ati.getId(), ati.getObjectHandle());
            }
            // The loop keeps going only while a page holds exactly 10 items. With 23 stored images
            // the pages hold 10, 10 and 3, at offsets 0, 10 and 20. With exactly 20, a third call
            // at offset 20 returns 0 and ends the loop.
            size = images.size();
            i += size;
            ConnectionManagementThread.logger.t("offset : %d", i);

        } while (size == 10);
        ConnectionManagementThread.logger.t("autoTransferImages size in thread : %d", autoTransferImages.size());
        // No images means nothing to transfer: the mode is ended, and the transfer state is left
        // untouched.
        if (autoTransferImages.size() == 0) {
            this.owner.endAutoTransferMode();
        } else {
            ConnectionManagementThread.logger.t("registerAutoTransferImageTask in CameraConnectionManagementThread.");
            // Stays null unless tasks are queued; the check after the try treats null as failure
            // and ends the mode.
            List<Future> submitList = null;
            // Any exception in the permission check, storage check, size choice or submission
            // lands in the catch below and counts as a failure.
            try {

                // WRITE_STORAGE_PERMISSION_DENIED
                if (!((StoragePermissionChecker) this.owner.cameraModeRepository).checkStoragePermission()) {
                    // Permission denied broadcasts a WRITE_STORAGE_PERMISSION_DENIED notice with
                    // the AUTO trigger; submitList stays null, so the mode is ended afterwards.
                    ConnectionManagementThread.logger.e("WRITE_EXTERNAL_STORAGE permission denied...");
                    final CameraImageTransferNotification cameraImageTransferNotification = new CameraImageTransferNotification(
                        CameraImageTransferNotification.ResultCode.WRITE_STORAGE_PERMISSION_DENIED,
                        CameraImageTransferNotification.Trigger.AUTO);
                    final Intent intent2 = cameraImageTransferNotification.toIntent(this.owner.appContext);
                    this.owner.appContext.sendBroadcast(intent2);
                } else {
                    // NOT_ENOUGH_STORAGE and NOT_EXISTS each broadcast a notice and leave
                    // submitList null; any other result falls to the default branch and queues the
                    // tasks.
                    final StorageSizeCheckUseCase.ResultCode resultCode = ((StorageSizeChecker) this.owner.smartDeviceUseCase).checkStorageSize(0L, true);
                    switch(resultCode) {
                        case NOT_ENOUGH_STORAGE:
                            ConnectionManagementThread.logger.t("Storage space is small in autoTransfer.");
                            final CameraImageTransferNotification idalCameraImageTransferNotification = new CameraImageTransferNotification(
                                CameraImageTransferNotification.ResultCode.NOT_ENOUGH_STORAGE,
                                CameraImageTransferNotification.Trigger.AUTO);
                            this.owner.appContext.sendBroadcast(idalCameraImageTransferNotification.toIntent(this.owner.appContext));
                            submitList = null;
                            break;
                        case NOT_EXISTS:
                            ConnectionManagementThread.logger.t("Not exists directory in autoTransfer.");
                            // A missing directory is reported to the user as FAILED_SAVE_IMAGE,
                            // not as a storage-size problem.
                            final CameraImageTransferNotification notification = new CameraImageTransferNotification(
                                    CameraImageTransferNotification.ResultCode.FAILED_SAVE_IMAGE,
                                    CameraImageTransferNotification.Trigger.AUTO);
                            final Intent intent = notification.toIntent(this.owner.appContext);
                            this.owner.appContext.sendBroadcast(intent);
                            submitList = null;
                            break;
                        default:
                            final CameraReceiveImageSize actualSize;
                            // 8MP is used only if the current setting is IMAGE_8MP, a registered
                            // camera exists, and its model number and firmware version pass
                            // supportsImage8mp. Example: with an 8MP setting and no registered
                            // camera, 2MP is used; every other setting also gives 2MP.
                            switch (this.owner.cameraEventSource.getCurrentSetting().getSize()) {
                                case IMAGE_8MP:
                                    final RegisteredCamera camera = RegisteredCameraRepository.getRegisteredCamera();
                                    if (camera != null && CameraFirmwareChecker.supportsImage8mp(camera.getModelNumber(), camera.getFwVersion())) {
                                        actualSize = CameraReceiveImageSize.IMAGE_8MP;
                                    } else {
                                        actualSize = CameraReceiveImageSize.IMAGE_2MP;
                                    }
                                    break;
                                default:
                                    actualSize = CameraReceiveImageSize.IMAGE_2MP;
                            }
                            ((TransferStateManager) this.owner.transferStateHolder.delegate).transferInfo.setAutoTransferCount(autoTransferImages.size());
                            submitList = new ArrayList<>();

                            int submitCount = 0;
                            // Each image gets its own task built from the same owner
                            // collaborators, the chosen size, and a new AutoTransferTaskCallback
                            // bound to the owner.
                            for (final AutoTransferImage autoTransferImage : autoTransferImages) {
                                // 自動転送タスクを登録
                                final AutoTransferImageTask autoTransferImageTask = new AutoTransferImageTask(this.owner.smartDeviceUseCase,
                                        this.owner.imageManagementUseCase,
                                        this.owner.imageSaveStateUseCase,
                                        actualSize,
                                        this.owner.context2,
                                        this.owner.btcConnectUseCase,
                                        this.owner.connectionSettingRepository,
                                        this.owner.taskExecutor,
                                        autoTransferImage,
                                        this.owner.transferManager,
                                        this.owner.imageSaveUseCase,
                                        this.owner.transferStateHolder,
                                        this.owner.appContext,
                                        this.owner.autoTransferModeUseCase,
                                        this.owner.autoTransferTaskCounter,
                                        this.owner.backgroundTransferHolder,
                                        this.owner.cameraRegistry,
                                        new AutoTransferTaskCallback(this.owner));
                                // Submission is synchronized on the owner so that queue access
                                // lines up with other code that locks the owner. The task counter
                                // is raised before the task is queued and its future is kept right
                                // away, so completion tracking matches the number queued.
                                synchronized (this.owner) {
                                    // 開始する自動転送タスクの数をカウント
                                    ((TransferTaskCounter) this.owner.autoTransferTaskCounter).incrementTransferTaskCount();
                                    final Future future = this.owner.taskQueue.submit(autoTransferImageTask);
                                    submitList.add(future);
                                    this.owner.autoTransferTaskFutures.add(future);
                                }
                                ++submitCount;
                                ConnectionManagementThread.logger.t("AutoTransferImageTasks submit.");
                            }
                            ConnectionManagementThread.logger.t("submit [%d] AutoTransferTasks.", submitCount);
                            if (submitCount == 0) {
                                owner.autoTransferRunning = false;
                            }
                            break;
                    }
                }
            } catch(final Exception e) {
                // Futures already added to the owner's autoTransferTaskFutures before the
                // exception stay there; only the local list is dropped.
                ConnectionManagementThread.logger.e(e,"AutoTransferImageTask in CameraConnectionManagementThread.");
                submitList = null;
            }
            // Null here means permission was denied, a storage check failed, or an exception was
            // thrown.
            if (submitList == null) {
                ConnectionManagementThread.logger.t("Submit task is null.");
                // タスク登録に失敗した場合自動転送を終了する。
                this.owner.endAutoTransferMode();
            } else {
                // 自動転送を開始する。
                final TransferStateManager transferStateManager = (TransferStateManager) this.owner.transferStateHolder.delegate;
                // The waiting flag is cleared and the transfer is started first, so refresh runs
                // after both changes are in place.
                transferStateManager.waiting = false;
                transferStateManager.transferInfo.startTransfer();
                transferStateManager.refresh();
            }
        }
    }

    /**
     * Any error from the list request ends auto-transfer mode; the error code is only logged.
     */
    @Override
    public final void onError(final AutoTransferImageInfoForCameraUseCase.ErrorCode errorCode) {
        ConnectionManagementThread.logger.t("onError in Thread. %s",  errorCode.toString());
        this.owner.endAutoTransferMode();
    }
}
