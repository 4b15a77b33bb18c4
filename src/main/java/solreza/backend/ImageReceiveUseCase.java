/*
 * Receives one camera image over the PTP link and saves it to device storage, reporting each
 * outcome to a ReceiveCompletedHandler instead of returning it. receiveImage checks the link,
 * fetches the image detail, and rejects files that are too large or do not fit in storage. It then
 * hands off to receiveAndSaveImage, which streams the image into an ImageBuffer and commits it.
 * When reConnecting is true, communication failures go to reconnectByBtc, which reconnects over
 * BLE with a pause before each attempt. One retry counter is passed through all three methods, so
 * a single receive spends one shared MAX_RETRY_COUNT budget. Callback results come back through
 * single-element arrays that the callbacks fill.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSize;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraReceiveImageImmediatelyUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice.SmartDeviceListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.BluetoothEnabler;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Date;

public final class ImageReceiveUseCase implements CameraReceiveImageImmediatelyUseCase {
    public static final BackendLogger logger = new BackendLogger(ImageReceiveUseCase.class);
    /**
     * Limit on the shared counter: BLE reconnect attempts and detail or receive retries in one
     * receiveImage call all add to it, and once it reaches 10 the next step reports
     * FAILED_RETRY_RECEIVE or FAILED_RECONNECTION.
     */
    public static final Integer MAX_RETRY_COUNT = 10;
    /**
     * Milliseconds slept before each BLE attempt in reconnectByBtc, so ten attempts spend about
     * ten seconds in sleeps alone.
     */
    public static final Integer RETRY_INTERVAL_MS = 1000;
    public final CameraConnectionListener connectionRepository;
    public final CameraConnectByBtcUseCase connectByBtcUseCase;
    public final CommandMarker imageWriterFactory;
    public final CameraConnectionFacade connectionState;
    public final SmartDeviceListener storageSizeCheckUseCase;
    public final CameraImageDetailUseCase cameraImageDetailUseCase;
    public final AutoTransferUseCaseHolder imageReceiveHelper;
    public final CameraConnectionTarget camera;
    public final CameraImageRepository imageManagementRepository;

    /**
     * Collaborators are stored as given, but several are cast to concrete types when used
     * (PtpConnection, CameraImageDetailUseCaseImpl, CameraImageFileTransfer,
     * CameraImageRepositoryImpl, CameraConnectByBtcUseCaseImpl, ISmartDeviceStorageSizeChecker),
     * so another implementation fails with ClassCastException when that step runs.
     */
    public ImageReceiveUseCase(CameraImageRepository cameraImageRepository, CameraConnectionListener cameraConnectionListener, CommandMarker cameraImageFileTransfer, CameraConnectionFacade connectionState, SmartDeviceListener smartDeviceListener, CameraImageDetailUseCase cameraImageDetailUseCase, CameraConnectionTarget cameraConnectionTarget, CameraConnectByBtcUseCase BtcCameraConnector, AutoTransferUseCaseHolder autoTransferUseCaseHolder) {
        this.imageManagementRepository = cameraImageRepository;
        this.connectionRepository = cameraConnectionListener;
        this.imageWriterFactory = cameraImageFileTransfer;
        this.connectionState = connectionState;
        this.storageSizeCheckUseCase = smartDeviceListener;
        this.cameraImageDetailUseCase = cameraImageDetailUseCase;
        this.camera = cameraConnectionTarget;
        this.connectByBtcUseCase = BtcCameraConnector;
        this.imageReceiveHelper = autoTransferUseCaseHolder;
    }

    /**
     * Failures are reported through handler.listener.onError, after which the method returns;
     * success is reported later by receiveAndSaveImage. Without reConnecting, a lost PTP link or a
     * communication failure ends the call at once instead of retrying.
     */
    @Override
    public final void receiveImage(CameraImageSummary cameraImageSummary, CameraReceiveImageSize cameraReceiveImageSize, boolean reConnecting, ReceiveCompletedHandler handler) {
        // Retries already spent; a -1 from reconnectByBtc means that method has already reported
        // the error to the handler.
        int reTryCount;
        if (!((PtpConnection) this.connectionState.connection).isConnected()) {
            logger.e("not ptp connection in CameraReceiveImageImmediatelyUseCaseImpl.");
            if (!reConnecting) {
                CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode2 = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                handler.listener.onError(errorCode2);
                return;
            }
            // The budget starts at 0, and reconnectByBtc returns how many attempts it used, e.g. 2
            // if the second BLE attempt connected.
            reTryCount = reconnectByBtc(0, handler);
            if (reTryCount == -1) {
                return;
            }
        } else {
            reTryCount = 0;
        }
        // A null array means getImageDetail threw or never filled the holder; a null detail in
        // slot 0 means slot 1 holds the detail use case's error code.
        Object[] cameraImageDetailWithErrorCode = fetchImageDetail(cameraImageSummary);
        if (cameraImageDetailWithErrorCode == null) {
            CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode3 = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.SYSTEM_ERROR;
            handler.listener.onError(errorCode3);
            return;
        }
        CameraImageDetail cameraImageDetail = (CameraImageDetail) cameraImageDetailWithErrorCode[0];
        if (cameraImageDetail == null) {
            CameraImageDetailUseCase.ErrorCode errorCode4 = (CameraImageDetailUseCase.ErrorCode) cameraImageDetailWithErrorCode[1];
            // Only communication failures are retried, and only when reConnecting; every other
            // error goes to the mapping in the else branch.
            if (reConnecting && errorCode4.equals(CameraImageDetailUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA)) {
                // Reconnect over BTC and fetch the detail again until it succeeds or the retries run out
                Object[] errorDetailWithRetryCount = null;
                CameraImageDetail imageDetail = null;
                while (true) {
                    // This check ends the loop once the shared budget is used up, even if the
                    // previous pass ended on a retriable error.
                    if (reTryCount < MAX_RETRY_COUNT.intValue()) {
                        logger.t("reGetCameraImageDetail retryCount : %d", reTryCount);
                        int reTryCount2 = reconnectByBtc(reTryCount, handler);
                        if (reTryCount2 == -1) {
                            break;
                        }
                        // With the link already up, reconnectByBtc returns the count unchanged.
                        // Bumping it here charges one retry per pass so the loop cannot spin
                        // forever, e.g. 3 becomes 4.
                        if (reTryCount == reTryCount2) {
                            reTryCount2++;
                        }
                        reTryCount = reTryCount2;
                        Object[] imageDetailWithErrorCode = fetchImageDetail(cameraImageSummary);
                        if (imageDetailWithErrorCode == null) {
                            CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode5 = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.SYSTEM_ERROR;
                            handler.listener.onError(errorCode5);
                            break;
                        }
                        imageDetail = (CameraImageDetail) imageDetailWithErrorCode[0];
                        if (imageDetail == null) {
                            // Inside this switch, break only leaves the switch and the break after
                            // it leaves the loop; continue in the communication case starts the
                            // next reconnect round instead.
                            switch ((CameraImageDetailUseCase.ErrorCode) imageDetailWithErrorCode[1]) {
                                case FAILED_COMMUNICATION_TO_CAMERA:
                                    // Reached when this pass used up the budget, e.g. the count
                                    // went from 9 to 10.
                                    if (reTryCount >= MAX_RETRY_COUNT.intValue()) {
                                        CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode6 = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_RETRY_RECEIVE;
                                        handler.listener.onError(errorCode6);
                                        break;
                                    }
                                    continue;
                                case INTERRUPTED_ACTION: {
                                    CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.CANCEL;
                                    handler.listener.onError(errorCode);
                                    break;
                                }
                                case ACCESS_DENIED: {
                                    CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.ACCESS_DENIED;
                                    handler.listener.onError(errorCode);
                                    break;
                                }
                                default: {
                                    CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode7 = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_IMAGE_DETAIL;
                                    handler.listener.onError(errorCode7);
                                    break;
                                }
                            }
                            break;
                        }
                    } else {
                        CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode12 = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_RETRY_RECEIVE;
                        handler.listener.onError(errorCode12);
                        break;
                    }
                    // This point is reached only when the detail arrives.
                    errorDetailWithRetryCount = new Object[]{imageDetail, reTryCount};
                    break;
                }
                // Null here means the loop ended on an error that was already reported.
                if (errorDetailWithRetryCount == null) {
                    return;
                }
                cameraImageDetail = (CameraImageDetail) errorDetailWithRetryCount[0];
                // The count carries on into receiveAndSaveImage, so later receive retries draw on
                // the same budget.
                reTryCount = (Integer) errorDetailWithRetryCount[1];
            } else {
                logger.e("getCameraImageDetail is null...");
                // When reConnecting is false, FAILED_COMMUNICATION_TO_CAMERA also lands here and
                // falls to the default, FAILED_IMAGE_DETAIL.
                switch (errorCode4) {
                    case INTERRUPTED_ACTION: {
                        CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.CANCEL;
                        handler.listener.onError(errorCode);
                        return;
                    }
                    case ACCESS_DENIED: {
                        CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.ACCESS_DENIED;
                        handler.listener.onError(errorCode);
                        return;
                    }
                    default: {
                        CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode8 = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_IMAGE_DETAIL;
                        handler.listener.onError(errorCode8);
                        return;
                    }
                }
            }
        }
        long fileSize = cameraImageDetail.getFileSize();
        // 4294967295 is 2^32 − 1, so sizes that do not fit an unsigned 32-bit value are refused,
        // that exact value included.
        if (fileSize >= 4294967295L) {
            logger.t("This image's size is over 4GB.");
            CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode9 = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FILE_TOO_LARGE;
            handler.listener.onError(errorCode9);
            return;
        }
        logger.t("fileSize : %d", fileSize);
        // The second argument tells the checker whether the file is a still JPEG; any result other
        // than the two failures listed goes on to the transfer.
        switch (((ISmartDeviceStorageSizeChecker) this.storageSizeCheckUseCase).checkStorageSize(fileSize, cameraImageDetail.getCameraImageType().equals(CameraImageType.STILL_JPEG))) {
            case NOT_ENOUGH: {
                logger.e("not enough storage... : %d", Long.valueOf(fileSize));
                CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode10 = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.NOT_ENOUGH_STORAGE;
                handler.listener.onError(errorCode10);
                return;
            }
            case FAILED_PATH_NOT_EXIST: {
                logger.e("not exists directory");
                CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode11 = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_SAVE_IMAGE;
                handler.listener.onError(errorCode11);
                return;
            }
            default:
                // attedResIndex starts at 0 and counts fallback rounds in the missing-thumbnail
                // case.
                receiveAndSaveImage(cameraImageDetail, cameraImageSummary, cameraReceiveImageSize, 0, reConnecting, reTryCount, handler);
                return;
        }
    }

    /**
     * Returns the array ImageDetailCallback stored, or null on any exception. It reads the holder
     * right after getImageDetail returns, so a callback that has not run by then also yields null,
     * which receiveImage reports as SYSTEM_ERROR.
     */
    public final Object[] fetchImageDetail(CameraImageSummary cameraImageSummary) {
        // The callback stores {detail, errorCode} into result[0]
        Object[][] result = {null};
        try {
            logger.t("getCameraImageDetail called.");
            ((CameraImageDetailUseCaseImpl) this.cameraImageDetailUseCase).getImageDetail(cameraImageSummary.getHandle(), new ImageDetailCallback(result));
            return result[0];
        } catch (Exception e) {
            logger.e(e, "onError in receiveTask.");
            return null;
        }
    }

    /**
     * Recurses for size fallbacks and, when reConnecting, for communication failures, passing the
     * same retry count down so each nested attempt shares the budget.
     */
    public final void receiveAndSaveImage(CameraImageDetail cameraImageDetail, CameraImageSummary cameraImageSummary, CameraReceiveImageSize cameraReceiveImageSize, int attedResIndex, boolean reConnecting, int reTryCount, ReceiveCompletedHandler handler) {
        logger.t("receiveCameraImageImmediately in CameraReceiveImageImmediatelyUseCaseImpl.");
        // Filled by the receive callback on failure; still null after receiveCameraImage means the
        // data arrived without a reported error.
        CameraImageManagementRepository.ReceiveImageErrorCode[] errorCodes = {null};
        Date date = cameraImageDetail.getCreateDate();
        try {
            CameraImageFileTransfer imageFileTransfer = (CameraImageFileTransfer) this.imageWriterFactory;
            String fileName = cameraImageDetail.getFileName();
            CameraImageType imageType = cameraImageSummary.getImageType();
            int handle = cameraImageSummary.getHandle();
            SmartDeviceImageSize smartDeviceImageSize;
            // Videos are always requested as VIDEO; stills look up receiveSizeMap and fall back to
            // IMAGE_ORIGINAL when the requested size has no entry.
            if (imageType.equals(CameraImageType.VIDEO)) {
                smartDeviceImageSize = SmartDeviceImageSize.VIDEO;
            } else {
                smartDeviceImageSize = MapUtil.getOrDefault(CameraImageFileTransfer.receiveSizeMap, cameraReceiveImageSize, SmartDeviceImageSize.IMAGE_ORIGINAL);
            }
            // try-with-resources closes the buffer on every exit before the error switch below
            // runs, and exceptions from close are caught by the same handlers as the transfer.
            try (ImageBuffer imageBuffer = imageFileTransfer.createImageTransferTask(fileName, imageType, handle, smartDeviceImageSize, date)) {
                // Filled by ImageReceiveCallback during the receive and passed to commit
                // afterwards.
                boolean[] isFinalChunks = {false};
                ((CameraImageRepositoryImpl) this.imageManagementRepository).receiveCameraImage(cameraImageSummary, cameraReceiveImageSize, new ImageReceiveCallback(this, isFinalChunks, imageBuffer, cameraReceiveImageSize, cameraImageDetail, handler, errorCodes));
                if (errorCodes[0] == null) {
                    // A false result from commit is reported as FAILED_SAVE_IMAGE; true completes
                    // the receive through handler.onReceiveCompleted.
                    if (!imageBuffer.commit(isFinalChunks[0])) {
                        logger.e("Failed save image in ImageWriter.commit");
                        CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode2 = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_SAVE_IMAGE;
                        handler.listener.onError(errorCode2);
                    } else {
                        handler.onReceiveCompleted();
                    }
                    return;
                }
            }
        } catch (InterruptedException e) {
            logger.e(e, "saveImage InterruptedExceptionError in receiveCameraImageImmediately.");
            CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode3 = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.CANCEL;
            handler.listener.onError(errorCode3);
            return;
        } catch (InterruptedIOException e2) {
            logger.e(e2, "saveImage InterruptedIOExceptionError in receiveCameraImageImmediately.");
            CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode4 = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.CANCEL;
            handler.listener.onError(errorCode4);
            return;
        } catch (IOException e3) {
            logger.e(e3, "saveImage IOExceptionError in receiveCameraImageImmediately.");
            CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode5 = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_SAVE_IMAGE;
            handler.listener.onError(errorCode5);
            return;
        } catch (Exception e4) {
            logger.e(e4, "saveImage ExceptionError in receiveCameraImageImmediately.");
            CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode6 = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.SYSTEM_ERROR;
            handler.listener.onError(errorCode6);
            return;
        }
        // Reached only when the callback recorded an error, so error2 is not null here.
        CameraImageManagementRepository.ReceiveImageErrorCode error2 = errorCodes[0];
        switch (error2) {
            case NO_THUMBNAIL_PRESENT: {
                // Retry once with the same size (unless 8MP), then fall back to the original image
                int nextResIndex = attedResIndex + 1;
                // Worked trace: a first failure at index 0 gives 1 and retries the requested size;
                // a second at index 1 gives 2 and switches to IMAGE_ORIGINAL. With IMAGE_8MP the
                // first failure goes straight to IMAGE_ORIGINAL at index 1.
                if (nextResIndex <= 1 && cameraReceiveImageSize != CameraReceiveImageSize.IMAGE_8MP) {
                    receiveAndSaveImage(cameraImageDetail, cameraImageSummary, cameraReceiveImageSize, nextResIndex, reConnecting, reTryCount, handler);
                    break;
                }
                receiveAndSaveImage(cameraImageDetail, cameraImageSummary, CameraReceiveImageSize.IMAGE_ORIGINAL, nextResIndex, reConnecting, reTryCount, handler);
                break;
            }
            case UNSUPPORTED_IMAGE_SIZE:
                // Retries at IMAGE_2MP, keeping the same fallback index.
                receiveAndSaveImage(cameraImageDetail, cameraImageSummary, CameraReceiveImageSize.IMAGE_2MP, attedResIndex, reConnecting, reTryCount, handler);
                break;
            default: {
                // Only FAILED_COMMUNICATION_TO_CAMERA with reConnecting is retried; every other
                // code, or that one without reConnecting, falls through to the mapping below.
                if (reConnecting) {
                    switch (error2) {
                        case FAILED_COMMUNICATION_TO_CAMERA: {
                            logger.t("reReceiveImageWithReConnectBtc");
                            // A spent budget is checked before reconnecting, so no extra sleep or
                            // BLE attempt happens once the count is at 10.
                            if (reTryCount >= MAX_RETRY_COUNT.intValue()) {
                                CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode7 = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_RETRY_RECEIVE;
                                handler.listener.onError(errorCode7);
                                return;
                            }
                            int reTryCount2 = reconnectByBtc(reTryCount, handler);
                            if (reTryCount2 == -1) {
                                return;
                            }
                            // The count is bumped as in receiveImage: if the link was already up
                            // and the count came back unchanged, one retry is charged, e.g. 4
                            // becomes 5. The retry keeps the same size and index.
                            receiveAndSaveImage(cameraImageDetail, cameraImageSummary, cameraReceiveImageSize, attedResIndex, true, reTryCount == reTryCount2 ? reTryCount2 + 1 : reTryCount2, handler);
                            return;
                        }
                        default:
                            break;
                    }
                }
                CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode;
                // Each repository code maps to the receive code with the same name; codes not
                // listed become SYSTEM_ERROR.
                switch (error2) {
                    case NO_THUMBNAIL_PRESENT:
                        errorCode = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.NO_THUMBNAIL_PRESENT;
                        break;
                    case FAILED_COMMUNICATION_TO_CAMERA:
                        errorCode = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                        break;
                    case CANCEL:
                        errorCode = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.CANCEL;
                        break;
                    case FAILED_RECONNECTION:
                        errorCode = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_RECONNECTION;
                        break;
                    case FAILED_RETRY_RECEIVE:
                        errorCode = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_RETRY_RECEIVE;
                        break;
                    case NOT_ENOUGH_STORAGE:
                        errorCode = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.NOT_ENOUGH_STORAGE;
                        break;
                    case TIMEOUT:
                        errorCode = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.TIMEOUT;
                        break;
                    case PARAMETER_NOT_SUPPORTED:
                        errorCode = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.PARAMETER_NOT_SUPPORTED;
                        break;
                    case SESSION_NOT_OPEN:
                        errorCode = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.SESSION_NOT_OPEN;
                        break;
                    case INVALID_TRANSACTION_ID:
                        errorCode = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.INVALID_TRANSACTION_ID;
                        break;
                    case INCOMPLETE_TRANSFER:
                        errorCode = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.INCOMPLETE_TRANSFER;
                        break;
                    case STORE_NOT_AVAILABLE:
                        errorCode = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.STORE_NOT_AVAILABLE;
                        break;
                    case UNSUPPORTED_ACTION:
                        errorCode = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.UNSUPPORTED_ACTION;
                        break;
                    case INVALID_OBJECT_HANDLE:
                        errorCode = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.INVALID_OBJECT_HANDLE;
                        break;
                    case ACCESS_DENIED:
                        errorCode = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.ACCESS_DENIED;
                        break;
                    case CAMERA_ERROR:
                        errorCode = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.CAMERA_ERROR;
                        break;
                    case THUMBNAIL_GENERATE_BUSY:
                        errorCode = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.THUMBNAIL_GENERATE_BUSY;
                        break;
                    default:
                        errorCode = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.SYSTEM_ERROR;
                        break;
                }
                handler.listener.onError(errorCode);
                break;
            }
        }
    }

    /**
     * Returns the updated count once the link is up, or -1 after reporting the failure to the
     * handler. An already connected link returns reTryCount unchanged with no sleep. Each BLE
     * attempt adds one and sleeps first, so starting at 3, failing twice and connecting on the
     * third attempt returns 6 after about three seconds of sleep.
     */
    public final int reconnectByBtc(int reTryCount, ReceiveCompletedHandler handler) {
        logger.t("reconnectByBtc");
        // Checked first, so disabled Bluetooth is reported even when the budget is spent or the
        // link is already up.
        if (!BluetoothEnabler.isEnabled()) {
            logger.t("Disabled Bluetooth...");
            CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode2 = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.DISABLED_BLUETOOTH;
            handler.listener.onError(errorCode2);
            return -1;
        }
        if (((PtpConnection) this.connectionState.connection).isConnected()) {
            return reTryCount;
        }
        // A budget that is already spent fails here before any sleep or connect attempt.
        if (reTryCount >= MAX_RETRY_COUNT.intValue()) {
            CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode3 = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_RETRY_RECEIVE;
            handler.listener.onError(errorCode3);
            return -1;
        }
        while (reTryCount < MAX_RETRY_COUNT.intValue()) {
            reTryCount++;
            logger.t("reconnectByBtc retryCount : %d", reTryCount);
            CameraConnectByBtcUseCase.ErrorCode errorCode;
            try {
                // An InterruptedException from this sleep or from the connect call becomes CANCEL
                // in the catch below.
                Thread.sleep(RETRY_INTERVAL_MS.intValue());
                CameraConnectByBtcUseCase.ErrorCode[] errorCode4 = new CameraConnectByBtcUseCase.ErrorCode[1];
                ((CameraConnectByBtcUseCaseImpl) this.connectByBtcUseCase).connectByBle(this.camera, null, new ReconnectByBtcCallback(errorCode4), false);
                errorCode = errorCode4[0];
            } catch (InterruptedException e) {
                logger.e(e, "Cancel BTC connecting.");
                errorCode = CameraConnectByBtcUseCase.ErrorCode.CANCEL;
            } catch (Exception e2) {
                logger.e(e2, "reconnectionError.");
                errorCode = CameraConnectByBtcUseCase.ErrorCode.SYSTEM_ERROR;
            }
            // No error code means the connection succeeded
            if (errorCode == null) {
                break;
            }
            switch (errorCode) {
                // These codes are retried until the count reaches MAX_RETRY_COUNT, at which point
                // FAILED_RECONNECTION is reported.
                case COULD_NOT_CONNECTED_BY_BLE:
                case COULD_NOT_ENABLED_BLUETOOTH:
                case COULD_NOT_CONNECTED_BY_BTC:
                case SYSTEM_ERROR:
                    if (reTryCount >= MAX_RETRY_COUNT.intValue()) {
                        CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode6 = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_RECONNECTION;
                        handler.listener.onError(errorCode6);
                        return -1;
                    }
                    continue;
                // Any other code ends the attempts: CANCEL, including an interrupt caught above,
                // maps to CANCEL, and the rest map to FAILED_COMMUNICATION_TO_CAMERA.
                default:
                    if (errorCode.equals(CameraConnectByBtcUseCase.ErrorCode.CANCEL)) {
                        CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode5 = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.CANCEL;
                        handler.listener.onError(errorCode5);
                    } else {
                        CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode errorCode8 = CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                        handler.listener.onError(errorCode8);
                    }
                    return -1;
            }
        }
        // Reached after a successful attempt; the returned count includes that attempt.
        return reTryCount;
    }
}
