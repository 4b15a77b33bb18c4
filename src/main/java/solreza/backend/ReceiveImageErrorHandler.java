/*
 * Decides how an automatic image transfer task reacts to a failed image receive. A video image
 * ends the task with SYSTEM_ERROR. For other images the error code picks one response: reset and
 * reconnect with a RetryReceiveListener, retry at a different image size, finish the task with a
 * result code, or mark the camera object handle invalid and delete the stored image. detail and
 * size describe the receive that failed, so any retry or size fallback is for the same image.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageConnectionRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferImageUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraReconnectUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

public final class ReceiveImageErrorHandler {

    public final AutoTransferImageTask owner;

    public final CameraImageDetail detail;

    public final CameraReceiveImageSize size;

    public ReceiveImageErrorHandler(final AutoTransferImageTask owner,
                                    final CameraImageDetail detail,
                                    final CameraReceiveImageSize size) {
        this.owner = owner;
        this.detail = detail;
        this.size = size;
    }

    public final void onReceiveError(final CameraImageSummary summary, CameraAutoTransferImageUseCase.ResultCode error) {
        AutoTransferImageTask owner = this.owner;
        CameraImageDetail detail = this.detail;
        CameraReceiveImageSize size = this.size;
        SolreZaLogger logger = AutoTransferImageTask.logger;
        logger.t("receiveError");
        // A video never reaches the retry logic: any error on a video ends the task.
        if (summary.getImageType() == CameraImageType.VIDEO) {
            logger.t("Video is not transferred in Bluetooth");
            owner.finish(CameraAutoTransferImageUseCase.ResultCode.SYSTEM_ERROR);
        } else {
            switch (error) {
                case FAILED_COMMUNICATION_TO_CAMERA:
                case TIMEOUT:
                    ((CameraConnectionManager) owner.connectionManager).resetConnection();
                    // The test is strictly greater, so a retryCount equal to RETRY_LIMIT still
                    // gets one more reconnect; only a count above it finishes with
                    // FAILED_RETRY_RECEIVE.
                    if (owner.retryCount > AutoTransferImageTask.RETRY_LIMIT.intValue()) {
                        owner.finish(CameraAutoTransferImageUseCase.ResultCode.FAILED_RETRY_RECEIVE);
                        break;
                    }
                    // prepareRetry(false) decides whether this retry runs; when it returns false
                    // this handler does nothing further.
                    if (owner.prepareRetry(false)) {
                        try {
                            CameraReconnectUseCase reconnectUseCase = owner.reconnectUseCase;
                            RetryReceiveListener retryListener = new RetryReceiveListener(owner, detail);
                            CameraReconnectUseCaseImpl reconnectUseCaseImpl = (CameraReconnectUseCaseImpl) reconnectUseCase;
                            CameraImageConnectionRepository repository = reconnectUseCaseImpl.repository;
                            // The reconnect callback carries a RetryReceiveListener built from the
                            // task and the same image detail.
                            ReconnectCallback callback = new ReconnectCallback(reconnectUseCaseImpl, retryListener);
                            ((CameraImageConnectionRepositoryImpl) repository).reconnect(callback);
                        } catch (Exception e) {
                            // Any exception while starting the reconnect ends the task with
                            // SYSTEM_ERROR instead of leaving it waiting.
                            AutoTransferImageTask.logger.e(e, "ExceptionError in doFailedCommunicationToCameraError.");
                            owner.finish(CameraAutoTransferImageUseCase.ResultCode.SYSTEM_ERROR);
                        }
                    }
                    break;
                case NO_THUMBNAIL_PRESENT:
                case NO_THUMBNAIL_GENERATE:
                    {
                        // The counter is incremented before the test, so with a limit of N the
                        // first N thumbnail errors qualify and the next one does not. Even within
                        // the limit, an IMAGE_8MP request that got NO_THUMBNAIL_PRESENT falls back
                        // to ORIGINAL. NO_THUMBNAIL_GENERATE on an 8MP request within the limit
                        // retries at 2MP.
                        if (++owner.thumbnailRetryCount <= AutoTransferImageTask.THUMBNAIL_RETRY_LIMIT.intValue()
                                && (size != CameraReceiveImageSize.IMAGE_8MP
                                || !error.equals(CameraAutoTransferImageUseCase.ResultCode.NO_THUMBNAIL_PRESENT))) {
                            logger.t("retry get 2MP size image.");
                            owner.receiveImage(detail, CameraReceiveImageSize.IMAGE_2MP);
                            break;
                        }
                        logger.t("this image have no thumbnail... get ORIGINAL size image.");
                        owner.receiveImage(detail, CameraReceiveImageSize.IMAGE_ORIGINAL);
                        break;
                    }
                case CANCEL:
                // These codes end the task with the same code, unchanged.
                case NOT_ENOUGH_STORAGE:
                case STORE_NOT_AVAILABLE:
                case FAILED_SAVE_IMAGE:
                    owner.finish(error);
                    break;
                case TRANSFER_CANCELED:
                    owner.finish(CameraAutoTransferImageUseCase.ResultCode.TRANSFER_CANCELED);
                    break;
                case THUMBNAIL_GENERATE_BUSY:
                    try {
                        // Waits one second on the calling thread before retrying; an interrupt is
                        // only printed and the handler carries on.
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // If the transfer is no longer active after the wait, this handler neither
                    // retries nor finishes the task.
                    if (owner.transferState.isActive()) {
                        if (owner.retryCount > AutoTransferImageTask.RETRY_LIMIT.intValue()) {
                            owner.finish(CameraAutoTransferImageUseCase.ResultCode.FAILED_RETRY_RECEIVE);
                            break;
                        }
                        // Same reconnect path as the communication errors, except that
                        // prepareRetry gets true and the connection is not reset first.
                        if (owner.prepareRetry(true)) {
                            try {
                                CameraReconnectUseCase reconnectUseCase = owner.reconnectUseCase;
                                RetryReceiveListener retryListener = new RetryReceiveListener(owner, detail);
                                CameraReconnectUseCaseImpl reconnectUseCaseImpl = (CameraReconnectUseCaseImpl) reconnectUseCase;
                                CameraImageConnectionRepository repository = reconnectUseCaseImpl.repository;
                                ReconnectCallback callback = new ReconnectCallback(reconnectUseCaseImpl, retryListener);
                                ((CameraImageConnectionRepositoryImpl) repository).reconnect(callback);
                            } catch (Exception e) {
                                AutoTransferImageTask.logger.e(e, "ExceptionError in doFailedCommunicationToCameraError.");
                                owner.finish(CameraAutoTransferImageUseCase.ResultCode.SYSTEM_ERROR);
                            }
                        }
                    }
                    break;
                default:
                    // Any remaining code is treated as a bad object handle. The receive state is
                    // flagged invalid, the task finishes with the original code, and only then is
                    // the image record removed by the camera image id.
                    logger.e("objectHandle error. delete this data.");
                    ((ReceiveState) owner.receiveContext.state).invalidHandle = true;
                    owner.finish(error);
                    owner.imageRepository.delete(owner.cameraImage.getId());
                    break;
            }
        }
    }
}
