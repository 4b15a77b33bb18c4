/*
 * Handles the result of loading the camera's auto-transfer image list for one image. On success it
 * logs each entry's object handle, saves the list through the owning task's repository, then asks
 * the task to receive the image. On error it maps the use-case code to the service error code.
 * Communication failures and timeouts trigger a reconnect and a reload with a fresh callback,
 * until the task's retryCount exceeds MAX_RETRY. Every other error ends the task as
 * IMPOSSIBLE_TO_CONTINUE.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoTransferImage;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraAutoTransferImageRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.AutoTransferImageInfoForCameraUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.AutoTransferImageInfoListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.AutoTransferImageInfoLoader;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferImageUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraImageInfoAutoTransferErrorCode;

import java.util.ArrayList;
import java.util.Iterator;

public final class AutoTransferImageCallback2 implements AutoTransferImageInfoListener {
    /**
     * The task whose repository, retry state and result reporting this callback drives.
     */
    public final AutoTransferImageTask owner;
    /**
     * The image to receive once the list is handled; it is passed on unchanged to any retry
     * callback.
     */
    public final CameraImageDetail imageDetail;

    public AutoTransferImageCallback2(AutoTransferImageTask autoTransferImageTask, CameraImageDetail cameraImageDetail) {
        this.owner = autoTransferImageTask;
        this.imageDetail = cameraImageDetail;
    }

    @Override
    public final void onSuccess(ArrayList arrayList) {
        // A null list skips the save but still falls through to receiveImage, so the transfer goes
        // ahead without stored auto-transfer info.
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                AutoTransferImage autoTransferImage = (AutoTransferImage) it.next();
                AutoTransferImageTask.logger.t("objectHandle = %d", autoTransferImage.getObjectHandle());
            }
            this.owner.autoTransferRepository.save(arrayList);
            AutoTransferImageTask.logger.t("autoTransferInfo save SmartDevice!");
        }
        AutoTransferImageTask autoTransferImageTask = this.owner;
        // Passes the owner's own receiveImageSize back in, so the image is fetched at the size the
        // task already holds.
        autoTransferImageTask.receiveImage(this.imageDetail, autoTransferImageTask.receiveImageSize);
    }

    @Override
    public final void onError(AutoTransferImageInfoForCameraUseCase.ErrorCode errorCode) {
        CameraImageInfoAutoTransferErrorCode cameraImageInfoAutoTransferErrorCode;
        // Any code not listed maps to SYSTEM_ERROR, which the check below treats as impossible to
        // continue.
        switch (errorCode) {
            case UNSUPPORTED_ACTION:
                cameraImageInfoAutoTransferErrorCode = CameraImageInfoAutoTransferErrorCode.UNSUPPORTED_ACTION;
                break;
            case TIMEOUT:
                cameraImageInfoAutoTransferErrorCode = CameraImageInfoAutoTransferErrorCode.TIMEOUT;
                break;
            case FAILED_GET_LIST:
                cameraImageInfoAutoTransferErrorCode = CameraImageInfoAutoTransferErrorCode.FAILED_GET_LIST;
                break;
            case FAILED_COMMUNICATION_TO_CAMERA:
                cameraImageInfoAutoTransferErrorCode = CameraImageInfoAutoTransferErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                break;
            default:
                cameraImageInfoAutoTransferErrorCode = CameraImageInfoAutoTransferErrorCode.SYSTEM_ERROR;
                break;
        }
        // Only these two codes count as transient and are retried; UNSUPPORTED_ACTION,
        // FAILED_GET_LIST and SYSTEM_ERROR go straight to the else branch.
        if (cameraImageInfoAutoTransferErrorCode.equals(CameraImageInfoAutoTransferErrorCode.FAILED_COMMUNICATION_TO_CAMERA) || cameraImageInfoAutoTransferErrorCode.equals(CameraImageInfoAutoTransferErrorCode.TIMEOUT)) {
            // The test is strictly greater: if MAX_RETRY were 3, a retryCount of 3 would still
            // retry and 4 would fail. When retryReconnect returns false, neither branch runs and
            // no result is reported from here.
            if (this.owner.retryCount > AutoTransferImageTask.MAX_RETRY.intValue()) {
                this.owner.notifyResult(CameraAutoTransferImageUseCase.ResultCode.FAILED_RETRY_RECEIVE);
            } else if (this.owner.retryReconnect(false)) {
                // Reconnected: request the auto transfer list again with a fresh callback.
                AutoTransferImageInfoLoader imageRepositoryUseCase = this.owner.imageRepositoryUseCase;
                // A new callback with the same owner and image, so a second failure passes through
                // this same retry logic.
                AutoTransferImageCallback2 callback = new AutoTransferImageCallback2(this.owner, this.imageDetail);
                // Casts to the concrete loader and repository classes to reach the repository
                // directly; the wrapper callback ties the reload back to the loader and the new
                // callback.
                AutoTransferImageInfoLoaderImpl loader = (AutoTransferImageInfoLoaderImpl) imageRepositoryUseCase;
                CameraAutoTransferImageRepository repository = loader.repository;
                ((CameraAutoTransferImageRepositoryImpl) repository).loadAutoTransferImages(new AutoTransferImageInfoLoaderCallback(loader, callback));
            }
        } else {
            // Non-transient errors end the task without any reconnect attempt.
            this.owner.notifyResult(CameraAutoTransferImageUseCase.ResultCode.IMPOSSIBLE_TO_CONTINUE);
        }
    }
}
