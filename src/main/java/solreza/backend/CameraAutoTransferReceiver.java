/*
 * Receives one automatically transferred camera image over Bluetooth, writes it through an image
 * buffer and reports the outcome. receiveAutoImage first rejects Wi-Fi connections and disabled
 * Bluetooth. It then builds the buffer with createImageBuffer and lets the repository stream the
 * image into it, while a result handler may record an error code. The buffer is committed only
 * when no code was recorded. A null code at the end means success and sends a one-time completion
 * broadcast; any other code goes to the handler's onReceiveError, with toUseCaseResultCode
 * translating repository codes.
 */
package solreza.backend;

import android.content.Intent;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSize;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraAutoTransferImageRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoImageReceiver;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferImageUseCase;
import com.belvelia.solreza.cmru.backend.presentation.notification.camera.CameraImageTransferNotification;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.BluetoothEnabler;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Date;

public final class CameraAutoTransferReceiver implements CameraAutoImageReceiver {
    public static final BackendLogger LOG = new BackendLogger(CameraAutoTransferReceiver.class);

    public final CameraAutoTransferImageRepository imageRepository;
    public final CommandMarker autoTransferController;
    public final CameraConnectionFacade connectionRepository;
    public final AutoTransferStatusController imageWriterFactory;
    public final FlagStateReader notificationSender;

    public CameraAutoTransferReceiver(CameraAutoTransferImageRepository imageRepository,
                                      CommandMarker autoTransferController,
                                      CameraConnectionFacade connectionRepository,
                                      AutoTransferStatusController imageWriterFactory,
                                      FlagStateReader notificationSender) {
        this.imageRepository = imageRepository;
        this.autoTransferController = autoTransferController;
        this.connectionRepository = connectionRepository;
        this.imageWriterFactory = imageWriterFactory;
        this.notificationSender = notificationSender;
    }

    /**
     * Receives an image that the camera transfers automatically over Bluetooth and saves it.
     *
     * @param imageSummary the image to receive.
     * @param detail file name and type of the image to write.
     * @param imageSize requested size of the received image.
     * @param bleConnectionStartTime passed on to the image writer.
     * @param errorProcessing notified when receiving fails or completes.
     */
    public final void receiveAutoImage(final CameraImageSummary imageSummary,
                                       final CameraImageDetail detail,
                                       final CameraReceiveImageSize imageSize,
                                       final Date bleConnectionStartTime,
                                       final ReceiveImageErrorHandler errorProcessing
    ) {
        // Auto transfer runs only over Bluetooth, so a Wi-Fi connection ends the call at once with
        // the use-case FAILED_COMMUNICATION_TO_CAMERA code, and no buffer is created.
        if (connectionRepository.getConnectionType() == CameraControllerRepository.ConnectionType.WIFI) {
            LOG.e("cannot do autoTransfer on Wi-Fi connection.");
            final CameraAutoTransferImageUseCase.ResultCode resultCode =
                    toUseCaseResultCode(CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.FAILED_COMMUNICATION_TO_CAMERA);
            LOG.t("onError receiveAutoCameraImages");
            errorProcessing.onReceiveError(imageSummary, resultCode);
            return;
        }

        // With Bluetooth off the call also ends before any buffer exists, reporting
        // DISABLED_BLUETOOTH to the error handler.
        if (!BluetoothEnabler.isEnabled()) {
            LOG.t("Disabled Bluetooth...");
            final CameraAutoTransferImageUseCase.ResultCode resultCode =
                    toUseCaseResultCode(CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.DISABLED_BLUETOOTH);

            LOG.t("onError receiveAutoCameraImages");
            errorProcessing.onReceiveError(imageSummary, resultCode);
            return;
        }

        // A one-element array lets the result handler write a code back from inside
        // receiveAutoCameraImage; it stays null unless the handler records an error.
        final CameraAutoTransferImageUseCase.ResultCode[] uiResultCode = { null };
        CameraAutoTransferImageUseCase.ResultCode autoTaskCode;
        // The buffer is a try-with-resources resource, so it is closed after the commit or after
        // any exception. An exception thrown while creating it, such as a failed cast in
        // createImageBuffer, is still caught by the catch clauses below.
        try (ImageBuffer imageWriter = createImageBuffer(imageSummary, detail, imageSize, bleConnectionStartTime)) {
            /* Imageのダウンロード */
            ((CameraAutoTransferImageRepositoryImpl) imageRepository).receiveAutoCameraImage(imageSummary, imageSize,
                    new ReceiveAutoImageResultHandler(this, uiResultCode, imageWriter));
            // Null means the handler saw no error. The repository is marked stopped and the
            // received data is committed; a code recorded by the handler skips the commit and is
            // used as is.
            if (uiResultCode[0] == null) {
                ((CameraAutoTransferImageRepositoryImpl) imageRepository).stopped = true;
                if (imageWriter.commit(false)) {
                    // After a successful commit this copies the still-null slot, so autoTaskCode
                    // stays null, which the check after the try treats as success.
                    autoTaskCode = uiResultCode[0];
                } else {
                    // 保存出来なかったらerror
                    LOG.e("Failed save image in ImageWriter.commit");
                    autoTaskCode = CameraAutoTransferImageUseCase.ResultCode.FAILED_SAVE_IMAGE;
                }
            } else {
                autoTaskCode = uiResultCode[0];
            }
        } catch (InterruptedException e) {
            LOG.e(e, "saveImage InterruptedExceptionError in receiveAutoCameraImage.");
            autoTaskCode = CameraAutoTransferImageUseCase.ResultCode.CANCEL;
        } catch (InterruptedIOException e) {
            LOG.e(e, "saveImage InterruptedIOExceptionError in receiveAutoCameraImage.");
            autoTaskCode = CameraAutoTransferImageUseCase.ResultCode.CANCEL;
        } catch (IOException e) {
            LOG.e(e, "saveImage IOExceptionError in receiveAutoCameraImage.");
            autoTaskCode = CameraAutoTransferImageUseCase.ResultCode.FAILED_SAVE_IMAGE;
        } catch (Exception e) {
            LOG.e(e, "saveImage ExceptionError in receiveAutoCameraImage.");
            autoTaskCode = CameraAutoTransferImageUseCase.ResultCode.SYSTEM_ERROR;
        }

        // autoTaskCode is null only when the handler recorded nothing and the commit succeeded;
        // every failure path above sets a non-null code.
        if (autoTaskCode == null) {
            final CameraAutoTransferImageUseCase.ResultCode completedCode = CameraAutoTransferImageUseCase.ResultCode.SUCCESS;
            final AutoTransferTask task = errorProcessing.task;
            final SolreZaLogger taskLog = AutoTransferTask.LOG;
            taskLog.t("receiveCompleted");
            // The notified flag on the shared task keeps the completion broadcast to one per task.
            // A second completed image only logs, and the status repository is marked complete for
            // the camera id just once.
            if (task.notified) {
                taskLog.t("already notify in AutoTransfer.");
            } else {
                task.notified = true;
                task.statusRepository.complete(task.camera.getId());
                CameraImageTransferNotification.ResultCode notificationCode;
                // completedCode is fixed to SUCCESS here, so this picks the SUCCESS notification
                // code. The table otherwise folds the communication-type codes into
                // FAILED_COMMUNICATION_TO_CAMERA, keeps CANCEL, NOT_ENOUGH_STORAGE,
                // FAILED_SAVE_IMAGE and DISABLED_BLUETOOTH, and sends anything unlisted to
                // SYSTEM_ERROR.
                switch (completedCode) {
                    case FAILED_COMMUNICATION_TO_CAMERA:
                    case TIMEOUT:
                    case NO_THUMBNAIL_PRESENT:
                    case STORE_NOT_AVAILABLE:
                    case FAILED_RETRY_RECEIVE:
                    case FAILED_RECONNECTION:
                    case FAILED_IMAGE_DETAIL:
                    case ACCESS_DENIED:
                    case INVALID_OBJECT_HANDLE:
                    case UNSUPPORTED_ACTION:
                    case CAMERA_ERROR:
                    case PARAMETER_NOT_SUPPORTED:
                    case INCOMPLETE_TRANSFER:
                    case INVALID_TRANSACTION_ID:
                    case SESSION_NOT_OPEN:
                    case IMPOSSIBLE_TO_CONTINUE:
                        notificationCode = CameraImageTransferNotification.ResultCode.FAILED_COMMUNICATION_TO_CAMERA;
                        break;
                    case CANCEL:
                        notificationCode = CameraImageTransferNotification.ResultCode.CANCEL;
                        break;
                    case NOT_ENOUGH_STORAGE:
                        notificationCode = CameraImageTransferNotification.ResultCode.NOT_ENOUGH_STORAGE;
                        break;
                    case FAILED_SAVE_IMAGE:
                        notificationCode = CameraImageTransferNotification.ResultCode.FAILED_SAVE_IMAGE;
                        break;
                    case SUCCESS:
                        notificationCode = CameraImageTransferNotification.ResultCode.SUCCESS;
                        break;
                    case DISABLED_BLUETOOTH:
                        notificationCode = CameraImageTransferNotification.ResultCode.DISABLED_BLUETOOTH;
                        break;
                    default:
                        notificationCode = CameraImageTransferNotification.ResultCode.SYSTEM_ERROR;
                        break;
                }
                final CameraImageTransferNotification.Trigger trigger = CameraImageTransferNotification.Trigger.AUTO;
                // The notification is built with the AUTO trigger and broadcast through the task's
                // context.
                final Intent intent = new CameraImageTransferNotification(notificationCode, trigger).toIntent(task.context);
                task.context.sendBroadcast(intent);
            }
        } else {
            LOG.t("onError receiveAutoCameraImages");
            // Failure codes, whether from the handler, the commit or an exception, are all passed
            // to the handler together with the image summary.
            errorProcessing.onReceiveError(imageSummary, autoTaskCode);
        }
    }

    /**
     * Chooses the target size and asks the auto-transfer controller for a buffer bound to the file
     * name, image type, camera handle and BLE connection start time.
     */
    private ImageBuffer createImageBuffer(final CameraImageSummary imageSummary,
                                          final CameraImageDetail detail,
                                          final CameraReceiveImageSize imageSize,
                                          final Date bleConnectionStartTime
    ) throws Exception {
        final CameraImageType imageType = detail.getCameraImageType();
        // Videos always use VIDEO, whatever size was requested. Other images look up the requested
        // size in receiveSizeMap, so a size with no entry there is saved as IMAGE_ORIGINAL.
        final SmartDeviceImageSize smartDeviceImageSize = imageType.equals(CameraImageType.VIDEO)
                ? SmartDeviceImageSize.VIDEO
                : MapUtil.getOrDefault(CameraFileTransferAutoTransferController.receiveSizeMap, imageSize,
                SmartDeviceImageSize.IMAGE_ORIGINAL);
        final ImageBuffer imageWriter = ((CameraFileTransferAutoTransferController) autoTransferController).createImageTransferTask(
                detail.getFileName(),
                imageType,
                imageSummary.getHandle(),
                smartDeviceImageSize,
                bleConnectionStartTime);
        return imageWriter;
    }

    /**
     * Maps each listed repository code to the use-case code of the same name, TRANSFER_CANCELED
     * included, which stays distinct from CANCEL. Any code not listed becomes SYSTEM_ERROR, and a
     * null argument throws NullPointerException from the enum switch.
     */
    public static CameraAutoTransferImageUseCase.ResultCode toUseCaseResultCode(final CameraAutoTransferImageRepository.ReceiveAutoImageResultCode receiveAutoImageResultCode) {
        switch (receiveAutoImageResultCode) {

            case FAILED_COMMUNICATION_TO_CAMERA:
                return CameraAutoTransferImageUseCase.ResultCode.FAILED_COMMUNICATION_TO_CAMERA;
            case CANCEL:
                return CameraAutoTransferImageUseCase.ResultCode.CANCEL;
            case FAILED_RECONNECTION:
                return CameraAutoTransferImageUseCase.ResultCode.FAILED_RECONNECTION;
            case FAILED_RETRY_RECEIVE:
                return CameraAutoTransferImageUseCase.ResultCode.FAILED_RETRY_RECEIVE;
            case NOT_ENOUGH_STORAGE:
                return CameraAutoTransferImageUseCase.ResultCode.NOT_ENOUGH_STORAGE;
            case DISABLED_BLUETOOTH:
                return CameraAutoTransferImageUseCase.ResultCode.DISABLED_BLUETOOTH;
            case TIMEOUT:
                return CameraAutoTransferImageUseCase.ResultCode.TIMEOUT;
            case NO_THUMBNAIL_PRESENT:
                return CameraAutoTransferImageUseCase.ResultCode.NO_THUMBNAIL_PRESENT;
            case PARAMETER_NOT_SUPPORTED:
                return CameraAutoTransferImageUseCase.ResultCode.PARAMETER_NOT_SUPPORTED;
            case SESSION_NOT_OPEN:
                return CameraAutoTransferImageUseCase.ResultCode.SESSION_NOT_OPEN;
            case INVALID_TRANSACTION_ID:
                return CameraAutoTransferImageUseCase.ResultCode.INVALID_TRANSACTION_ID;
            case INCOMPLETE_TRANSFER:
                return CameraAutoTransferImageUseCase.ResultCode.INCOMPLETE_TRANSFER;
            case INVALID_OBJECT_HANDLE:
                return CameraAutoTransferImageUseCase.ResultCode.INVALID_OBJECT_HANDLE;
            case STORE_NOT_AVAILABLE:
                return CameraAutoTransferImageUseCase.ResultCode.STORE_NOT_AVAILABLE;
            case ACCESS_DENIED:
                return CameraAutoTransferImageUseCase.ResultCode.ACCESS_DENIED;

            case TRANSFER_CANCELED:
                return CameraAutoTransferImageUseCase.ResultCode.TRANSFER_CANCELED;
            case UNSUPPORTED_ACTION:
                return CameraAutoTransferImageUseCase.ResultCode.UNSUPPORTED_ACTION;
            case CAMERA_ERROR:
                return CameraAutoTransferImageUseCase.ResultCode.CAMERA_ERROR;
            case THUMBNAIL_GENERATE_BUSY:
                return CameraAutoTransferImageUseCase.ResultCode.THUMBNAIL_GENERATE_BUSY;
            case NO_THUMBNAIL_GENERATE:
                return CameraAutoTransferImageUseCase.ResultCode.NO_THUMBNAIL_GENERATE;
            default:
                return CameraAutoTransferImageUseCase.ResultCode.SYSTEM_ERROR;
        }
    }
}
