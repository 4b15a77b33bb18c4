/*
 * Receives one camera image into a local image buffer and reports how it ended through a
 * ReceiveErrorHandler. receiveCameraImages opens an ImageBuffer from the writer factory, then asks
 * the repository to transfer the image with an ImageReceiveCallback. The callback shares two
 * single-element arrays with the method: a commit flag and an error code. The method reads them
 * right after receiveCameraImage returns, so it relies on the callback having run by then. With no
 * error code it commits the buffer and reports success; otherwise it turns the repository error
 * code or the caught exception into a ResultCode for the handler.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSize;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraReceiveImagesUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Date;

public final class CameraReceiveImagesUseCaseImpl implements CameraReceiveImagesUseCase {

    public final CameraImageManagementRepository imageManagementRepository;
    /**
     * Declared as CommandMarker but cast to CameraImageFileTransfer before use, so it must be an
     * instance of that class; a failed cast is caught below and reported as SYSTEM_ERROR.
     */
    public final CommandMarker imageWriterFactory;

    public static final BackendLogger logger = new BackendLogger(CameraReceiveImagesUseCaseImpl.class);

    /**
     * コンストラクタ.
     *
     * @param imageManagementRepository カメラ画像管理リポジトリ.
     * @param imageWriterFactory {@link ImageBuffer}インスタンスを生成するファクトリクラス.
     */
    public CameraReceiveImagesUseCaseImpl(final CameraImageManagementRepository imageManagementRepository,
                                          final CommandMarker imageWriterFactory) {
        this.imageManagementRepository = imageManagementRepository;
        this.imageWriterFactory = imageWriterFactory;
    }

    /**
     * Every path ends with exactly one report: success goes to the handler's owner task, and each
     * failure goes to errorHandler.handleReceiveError with a single ResultCode.
     */
    @Override
    public final void receiveCameraImages(final CameraImageSummary image,
                                          final CameraReceiveImageSize receiveImageSize,
                                          final CameraImageDetail cameraImageDetail,
                                          final ReceiveErrorHandler errorHandler) {
        logger.t("receiveCameraImages in CameraReceiveImagesUseCaseImpl.");

        // The array lets the callback write the error code back into this method; null means the
        // transfer reported no error.
        final CameraImageManagementRepository.ReceiveImageErrorCode[] errorCodes = {null};
        final Date date = cameraImageDetail.getCreateDate();
        // Videos always use SmartDeviceImageSize.VIDEO, whatever receiveImageSize says. For other
        // types the size comes from receiveSizeMap, and a receiveImageSize with no entry falls
        // back to IMAGE_ORIGINAL. Try-with-resources closes the buffer on every exit, including
        // the early return after commit.
        try (final ImageBuffer imageBuffer = ((CameraImageFileTransfer) imageWriterFactory).createImageTransferTask(
                cameraImageDetail.getFileName(),
                image.getImageType(),
                image.getHandle(),
                image.getImageType().equals(CameraImageType.VIDEO) ? SmartDeviceImageSize.VIDEO : MapUtil.getOrDefault(CameraImageFileTransfer.receiveSizeMap, receiveImageSize, SmartDeviceImageSize.IMAGE_ORIGINAL),
                date)) {
            // Starts false and is set only through the callback; its final value is passed to
            // commit, not checked here.
            final boolean[] commitFlag = {false};
            ImageReceiveCallback callback = new ImageReceiveCallback(this, commitFlag, imageBuffer, errorHandler, errorCodes);
            ((CameraImageManagementRepositoryImpl) imageManagementRepository).receiveCameraImage(image, receiveImageSize, callback);

            // On a receive error the image buffer is closed first, then the error is reported below.
            if (errorCodes[0] == null) {
                // Commit happens inside the try, so it runs before the buffer is closed; a false
                // result is reported as FAILED_SAVE_IMAGE.
                if (!imageBuffer.commit(commitFlag[0])) {
                    logger.e("Failed save image in ImageWriter.commit");
                    errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.FAILED_SAVE_IMAGE);
                } else {
                    CameraReceiveImagesUseCase.ResultCode onResult = CameraReceiveImagesUseCase.ResultCode.SUCCESS;
                    // Success is not sent through handleReceiveError but to the handler's owner
                    // task, after converting the use-case code with toResultCode.
                    final CameraReceiveImagesTask task = errorHandler.owner;
                    task.notifyResult(image, CameraReceiveImagesTask.toResultCode(onResult));
                }
                // Returning here skips the error-code switch below, which is reached only when the
                // callback recorded an error.
                return;
            }
        } catch (InterruptedException e) {
            logger.e(e, "saveImage InterruptedException in receiveCameraImages.");
            errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.CANCEL);
            return;
        } catch (InterruptedIOException e2) {
            logger.e(e2, "saveImage InterruptedIOException in receiveCameraImages.");
            errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.CANCEL);
            return;
        } catch (IOException e3) {
            logger.e(e3, "saveImage IOExceptionError in receiveCameraImages.");
            errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.FAILED_SAVE_IMAGE);
            return;
        } catch (Exception e4) {
            logger.e(e4, "saveImage ExceptionError in receiveCameraImages.");
            errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.SYSTEM_ERROR);
            return;
        }

        /*
         * 画像受信コールバックでエラーがある場合は、エラーコードを変換しエラーを通知する.
         */
        final CameraImageManagementRepository.ReceiveImageErrorCode errorCode = errorCodes[0];
        // Reached only with a non-null error code, after try-with-resources has already closed the
        // buffer.
        logger.t("onError receiveCameraImages");
        // Each case passes on the ResultCode with the same name as the repository code, e.g.
        // TIMEOUT becomes ResultCode.TIMEOUT.
        switch (errorCode) {
            case CANCEL:
                errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.CANCEL);
                return;
            case FAILED_COMMUNICATION_TO_CAMERA:
                errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.FAILED_COMMUNICATION_TO_CAMERA);
                return;
            case FAILED_RECONNECTION:
                errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.FAILED_RECONNECTION);
                return;
            case FAILED_RETRY_RECEIVE:
                errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.FAILED_RETRY_RECEIVE);
                return;
            case NOT_ENOUGH_STORAGE:
                errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.NOT_ENOUGH_STORAGE);
                return;
            case DISABLED_BLUETOOTH:
                errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.DISABLED_BLUETOOTH);
                return;
            case NO_THUMBNAIL_PRESENT:
                errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.NO_THUMBNAIL_PRESENT);
                return;
            case TIMEOUT:
                errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.TIMEOUT);
                return;
            case UNSUPPORTED_ACTION:
                errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.UNSUPPORTED_ACTION);
                return;
            case PARAMETER_NOT_SUPPORTED:
                errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.PARAMETER_NOT_SUPPORTED);
                return;
            case SESSION_NOT_OPEN:
                errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.SESSION_NOT_OPEN);
                return;
            case INVALID_TRANSACTION_ID:
                errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.INVALID_TRANSACTION_ID);
                return;
            case INCOMPLETE_TRANSFER:
                errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.INCOMPLETE_TRANSFER);
                return;
            case INVALID_OBJECT_HANDLE:
                errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.INVALID_OBJECT_HANDLE);
                return;
            case STORE_NOT_AVAILABLE:
                errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.STORE_NOT_AVAILABLE);
                return;
            case ACCESS_DENIED:
                errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.ACCESS_DENIED);
                return;
            case CAMERA_ERROR:
                errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.CAMERA_ERROR);
                return;
            case THUMBNAIL_GENERATE_BUSY:
                errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.THUMBNAIL_GENERATE_BUSY);
                return;
            case NO_THUMBNAIL_GENERATE:
                errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.NO_THUMBNAIL_GENERATE);
                return;
            // Any repository code without a same-named case above is reported as SYSTEM_ERROR.
            default:
                errorHandler.handleReceiveError(image, CameraReceiveImagesUseCase.ResultCode.SYSTEM_ERROR);
                return;
        }
    }
}
