/*
 * Pulls one image from the connected camera onto the device for remote auto transfer, and reports
 * the outcome through a ReceiveImageErrorHandler rather than a return value. receiveCameraImage
 * runs the checks first: camera connection, storage permission, image detail, image type and free
 * storage. It then hands off to receiveImage, which opens a writer, streams the image through the
 * repository and commits it. Repository failures come back through a one-element array filled by
 * the callback and are mapped to this use case's error codes. Some of those codes lead to another
 * receiveImage call with a different size, after a delay, or after a Bluetooth reconnect that
 * reconnectCamera runs on the task executor. Results stored by callbacks are read as soon as each
 * call returns, so the flow relies on those calls finishing before they return.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectionUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageDetailUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.AutoTransferImageForRemoteUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.CameraAutoTransferImageForRemoteUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice.SmartDeviceListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice.StorageSizeCheckUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.BluetoothEnabler;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import solreza.backend.BleScanner;
import solreza.backend.BtcConnectTask;
import solreza.backend.CallbackMarker;
import solreza.backend.CameraConnectionFacade;
import solreza.backend.CameraConnector;
import solreza.backend.CameraImageDetailFetcher;
import solreza.backend.CameraImageFileTransfer;
import solreza.backend.CameraImageRepositoryImpl;
import solreza.backend.CameraServiceTaskExecutor;
import solreza.backend.CommandMarker;
import solreza.backend.ImageBuffer;
import solreza.backend.StorageSizeChecker;
import solreza.backend.StoragePermissionChecker;

/**
 * Several collaborators are held under one type and cast to a concrete class where they are used
 * (CameraConnector, StoragePermissionChecker, CameraImageDetailFetcher, StorageSizeChecker,
 * CameraImageFileTransfer, CameraImageRepositoryImpl). An object of any other class passed to the
 * constructor fails with ClassCastException only when the method that casts it runs.
 */
public final class CameraAutoTransferImageForRemoteUseCaseImpl implements AutoTransferImageForRemoteUseCase {
    public static final BackendLogger logger = new BackendLogger(CameraAutoTransferImageForRemoteUseCaseImpl.class);
    public final CommandMarker imageWriterFactory;
    public final CameraConnectionFacade cameraConnection;
    /**
     * Declared as SmartDeviceListener but always used as a StorageSizeChecker in
     * receiveCameraImage.
     */
    public final SmartDeviceListener storageSizeCheckUseCase;
    public final ImageDetailUseCase imageDetailUseCase;
    /**
     * Used only as a CameraImageRepositoryImpl, whose receiveCameraImage call does the actual
     * transfer.
     */
    public final com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageRepository repository;
    public final BleScanner connectionHelper;
    public final CameraConnectionUseCase cameraConnectionUseCase;
    /**
     * Runs the BtcConnectTask built in reconnectCamera.
     */
    public final CameraServiceTaskExecutor taskExecutor;
    public final CallbackMarker storagePermissionChecker;
    /**
     * Only stores the references, with no null or type checks, so a bad argument shows up on first
     * use.
     */
    public CameraAutoTransferImageForRemoteUseCaseImpl(final com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageRepository repository, final ImageDetailUseCase imageDetailUseCase, final CommandMarker imageWriterFactory, final CameraConnectionFacade cameraConnection, final SmartDeviceListener storageSizeCheckUseCase, final BleScanner connectionHelper, final CameraConnectionUseCase cameraConnectionUseCase, final CameraServiceTaskExecutor taskExecutor, final CallbackMarker storagePermissionChecker) {
        this.repository = repository;
        this.imageDetailUseCase = imageDetailUseCase;
        this.imageWriterFactory = imageWriterFactory;
        this.cameraConnection = cameraConnection;
        this.storageSizeCheckUseCase = storageSizeCheckUseCase;
        this.connectionHelper = connectionHelper;
        this.cameraConnectionUseCase = cameraConnectionUseCase;
        this.taskExecutor = taskExecutor;
        this.storagePermissionChecker = storagePermissionChecker;
    }

    /**
     * Each failing check reports one error code and returns. Only when all checks pass does the
     * transfer start, with both retry counters at zero.
     */
    public final void receiveCameraImage(final int objectHandle, final CameraImageAutoTransferImageSize fileSize, final ReceiveImageErrorHandler errorHandler) {
        logger.t("receiveCameraImage in CameraAutoTransferImageForRemoteUseCaseImpl. objectHandle is [%d]", objectHandle);
        // Checked first, so no detail request is sent to a camera that is not connected.
        if (!((CameraConnector) this.cameraConnection.connector).isConnected()) {
            logger.t("connection in CameraAutoTransferImageForRemoteUseCaseImpl's call.");
            errorHandler.mapErrorCode(CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }
        //check WRITE_STORAGE permission
        if (!((StoragePermissionChecker) this.storagePermissionChecker).checkStoragePermission()) {
            logger.e("WRITE_EXTERNAL_STORAGE permission denied...");
            errorHandler.mapErrorCode(CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.WRITE_STORAGE_PERMISSION_DENIED);
            return;
        }
        // the holder receives {detail, errorCode} from the callback
        Object[] detailResult = null;
        final Object[][] detailResultRet = {null};
        try {
            logger.t("getCameraImageDetail called in CameraAutoTransferImageForRemoteUseCaseImpl");
            ((CameraImageDetailFetcher) this.imageDetailUseCase).getImageDetail(objectHandle, new ImageDetailResultHolder(detailResultRet));
            // Read right after the call returns. A result the holder has not stored by then is not
            // seen, and the null that stays in the array becomes SYSTEM_ERROR below.
            detailResult = detailResultRet[0];
        } catch (Exception e) {
            logger.e(e, "Exception Error in CameraAutoTransferImageForRemoteUseCaseImpl.");
        }
        if (detailResult == null) {
            errorHandler.mapErrorCode(CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.SYSTEM_ERROR);
            return;
        }
        final CameraImageDetail cameraImageDetail = (CameraImageDetail) detailResult[0];
        if (cameraImageDetail == null) {
            logger.e("getCameraImageDetail is null in CameraAutoTransferImageForRemoteUseCaseImpl.");
            // With no detail, element 1 holds the reason. CANCEL and UNEXPECTED_OBJECT_INFO keep
            // their meaning, and every other reason becomes FAILED_IMAGE_DETAIL.
            final CameraImageDetailUseCase.ErrorCode errorCode = (CameraImageDetailUseCase.ErrorCode) detailResult[1];
            switch (errorCode) {
                case CANCEL: {
                    errorHandler.mapErrorCode(CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.CANCEL);
                    break;
                }
                case UNEXPECTED_OBJECT_INFO: {
                    errorHandler.mapErrorCode(CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.UNEXPECTED_OBJECT_INFO);
                    break;
                }
                default: {
                    errorHandler.mapErrorCode(CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.FAILED_IMAGE_DETAIL);
                    break;
                }
            }
            return;
        } else {
            final CameraImageType cameraImageType = cameraImageDetail.getCameraImageType();
            // An UNDEFINED type is rejected before any storage is checked or any writer is
            // created.
            if (cameraImageType == CameraImageType.UNDEFINED) {
                errorHandler.mapErrorCode(CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.INVALID_FORMAT);
                return;
            }
            final CameraImageSummary imref = new CameraImageSummary(objectHandle, cameraImageType);
            long length = cameraImageDetail.getFileSize();
            // The flag is true only for STILL_JPEG and STILL_RAW, so any other type is checked
            // against the required length with false.
            final StorageSizeCheckUseCase.ResultCode resultCode = ((StorageSizeChecker) this.storageSizeCheckUseCase).checkStorageSize(length, cameraImageDetail.getCameraImageType().equals(CameraImageType.STILL_JPEG) || cameraImageDetail.getCameraImageType().equals(CameraImageType.STILL_RAW));
            // Only these two results stop the transfer; any other result code goes on to
            // receiveImage.
            switch (resultCode) {
                case NOT_ENOUGH_STORAGE: {
                    logger.e("not enough storage... : %d", length);
                    errorHandler.mapErrorCode(CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.NOT_ENOUGH_STORAGE);
                    return;
                }
                case NOT_EXISTS_DIRECTORY: {
                    logger.e("not exists directory");
                    errorHandler.mapErrorCode(CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.FAILED_SAVE_IMAGE);
                    return;
                }
            }
            this.receiveImage(cameraImageDetail, imref, fileSize, 0, 0, errorHandler);
        }
    }

    /**
     * Makes one transfer attempt. On a repository error it may call itself again with updated
     * counters or size, so a single request can take several attempts, each with its own writer.
     */
    public final void receiveImage(final CameraImageDetail cameraImageDetail, final CameraImageSummary imref, final CameraImageAutoTransferImageSize fileSize, int retryCount, int fallbackCount, final ReceiveImageErrorHandler errorHandler) {
        logger.t("receiveImage called in CameraAutoTransferImageForRemoteUseCaseImpl");
        // Filled by the callback only on failure; null after the repository call means the
        // transfer itself reported no error.
        final CameraImageManagementRepository.ReceiveImageErrorCode[] errorCodeRet = {null};
        final Date created = cameraImageDetail.getCreateDate();
        try {
            ImageBuffer writer = ((CameraImageFileTransfer) this.imageWriterFactory).createAutoTransferTask(cameraImageDetail.getFileName(), imref.getImageType(), imref.getHandle(), fileSize, created);
            Throwable t = null;
            try {
                final boolean[] saved = {false};
                final CameraReceiveImageSize receiveSize;
                // IMAGE_2MP and IMAGE_8MP keep their size, and every other request size is
                // received as the original.
                switch (fileSize) {
                    case IMAGE_2MP:
                        receiveSize = CameraReceiveImageSize.IMAGE_2MP;
                        break;
                    case IMAGE_8MP:
                        receiveSize = CameraReceiveImageSize.IMAGE_8MP;
                        break;
                    default:
                        receiveSize = CameraReceiveImageSize.IMAGE_ORIGINAL;
                        break;
                }
                ((CameraImageRepositoryImpl) this.repository).receiveCameraImage(imref, receiveSize, new ImageReceiveCallback(this, saved, writer, errorCodeRet));
                // Nothing is reported here; control leaves the try, the finally closes the writer,
                // and the error is mapped after the catches.
                if (null != errorCodeRet[0]) {
                    // handled below, after the writer has been closed
                }
                else if (!writer.commit(saved[0])) {
                    logger.e("Failed save image in ImageWriter.commit");
                    errorHandler.mapErrorCode(CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.FAILED_SAVE_IMAGE);
                    return;
                }
                else {
                    // Success is written straight into resultCodes[0] instead of going through
                    // mapErrorCode.
                    errorHandler.resultCodes[0] = BaseRemoteShootingUseCaseImpl.ReceiveResultCode.SUCCESS;
                    return;
                }
            }
            catch (Throwable t2) {
                // Keeping the first throwable lets a failure in close be attached as suppressed
                // instead of replacing it.
                t = t2;
                throw t2;
            }
            finally {
                if (writer != null) {
                    if (t != null) {
                        try {
                            writer.close();
                        }
                        catch (Throwable t3) {
                            t.addSuppressed(t3);
                        }
                    }
                    else {
                        // An exception thrown by this close in the normal path is handled by the
                        // catch clauses below.
                        writer.close();
                    }
                }
            }
        }
        catch (InterruptedException e) {
            logger.e(e, "saveImage InterruptedException in CameraAutoTransferImageForRemoteUseCaseImpl.");
            errorHandler.mapErrorCode(CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.CANCEL);
            return;
        }
        catch (InterruptedIOException ill) {
            logger.e(ill, "saveImage InterruptedIOException in CameraAutoTransferImageForRemoteUseCaseImpl.");
            errorHandler.mapErrorCode(CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.CANCEL);
            return;
        }
        catch (IOException ioe) {
            logger.e(ioe, "saveImage IOExceptionError in CameraAutoTransferImageForRemoteUseCaseImpl.");
            errorHandler.mapErrorCode(CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.FAILED_SAVE_IMAGE);
            return;
        }
        catch (Exception e2) {
            logger.e(e2, "saveImage ExceptionError in CameraAutoTransferImageForRemoteUseCaseImpl.");
            errorHandler.mapErrorCode(CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.SYSTEM_ERROR);
            return;
        }
        // Reached only when errorCodeRet[0] is non-null, because every other path above returns,
        // so the switch below always has a value.
        CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode mappedErrorCode = null;
        final CameraImageManagementRepository.ReceiveImageErrorCode receiveImageErrorCode = errorCodeRet[0];
        // Counts this failed attempt, so the reconnect check below sees the incremented value.
        ++retryCount;
        switch (receiveImageErrorCode) {
            case CANCEL: {
                mappedErrorCode = CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.CANCEL;
                break;
            }
            case FAILED_COMMUNICATION_TO_CAMERA: {
                mappedErrorCode = CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                break;
            }
            case TIMEOUT: {
                mappedErrorCode = CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.TIMEOUT;
                break;
            }
            case NOT_ENOUGH_STORAGE: {
                mappedErrorCode = CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.NOT_ENOUGH_STORAGE;
                break;
            }
            case FAILED_IMAGE_DETAIL: {
                mappedErrorCode = CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.FAILED_IMAGE_DETAIL;
                break;
            }
            case FAILED_SAVE_IMAGE: {
                mappedErrorCode = CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.FAILED_SAVE_IMAGE;
                break;
            }
            case NO_THUMBNAIL_PRESENT: {
                mappedErrorCode = CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.NO_THUMBNAIL_PRESENT;
                break;
            }
            case THUMBNAIL_GENERATE_BUSY: {
                mappedErrorCode = CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.THUMBNAIL_GENERATE_BUSY;
                break;
            }
            case NO_THUMBNAIL_GENERATE: {
                mappedErrorCode = CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.NO_THUMBNAIL_GENERATE;
                break;
            }
            // Any repository code not listed above is reported as SYSTEM_ERROR.
            default: {
                mappedErrorCode = CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.SYSTEM_ERROR;
                break;
            }
        }
        final CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode errorCode = mappedErrorCode;
        // Only appears in the retry log line.
        final int tryReconnectCount = 0;
        switch (errorCode) {
            case FAILED_COMMUNICATION_TO_CAMERA: {
                // The reconnect branch runs only when the incoming retryCount was negative. From
                // receiveCameraImage it arrives as 0 and becomes 1 here, so that attempt reports
                // FAILED_COMMUNICATION_TO_CAMERA at once.
                if (retryCount <= 0) {
                    logger.t("retry");
                    // With Bluetooth off no reconnect is attempted, and DISABLED_BLUETOOTH is
                    // reported instead.
                    if (!BluetoothEnabler.isEnabled()) {
                        logger.t("Disabled Bluetooth...");
                        errorHandler.mapErrorCode(CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.DISABLED_BLUETOOTH);
                        return;
                    }
                    boolean reconnect = false;
                    // One attempt per value up to 0, with a one-second pause before each. For
                    // example, -2 after the increment gives attempts at -2, -1 and 0. An exception
                    // counts as a failed attempt and the loop goes on.
                    for (; retryCount <= 0; ++retryCount) {
                        try {
                            logger.t("retryCount [%d/%d]", retryCount, tryReconnectCount);
                            Thread.sleep(1000L);
                            reconnect = this.reconnectCamera();
                            if (reconnect) {
                                logger.t("Completed reconnect execution.");
                                // Retries with the current, still non-positive, count, so a
                                // further communication failure goes back through the same loop.
                                this.receiveImage(cameraImageDetail, imref, fileSize, retryCount, fallbackCount, errorHandler);
                                return;
                            }
                            else {
                                logger.t("Reconnection NG...");
                            }
                        } catch (InterruptedException ie) {
                            logger.e(ie, "reconnectionError.");
                            reconnect = false;
                        } catch (Exception e3) {
                            logger.e(e3, "reconnectionError.");
                            reconnect = false;
                        }
                    }
                    // Reached only when every attempt failed, since a successful reconnect returns
                    // inside the loop.
                    if (!reconnect) {
                        errorHandler.mapErrorCode(CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
                    }
                    return;
                }
                errorHandler.mapErrorCode(errorCode);
                return;
            }
            // Picks the next size from the size just tried. A first 8MP failure goes straight to
            // the original. A first 2MP or original failure tries 2MP once, because fallbackCount
            // becomes 1. A second such failure, with the count at 2, goes to the original.
            case NO_THUMBNAIL_PRESENT: {
                final CameraReceiveImageSize receiveSize;
                switch (fileSize) {
                    case IMAGE_2MP:
                        receiveSize = CameraReceiveImageSize.IMAGE_2MP;
                        break;
                    case IMAGE_8MP:
                        receiveSize = CameraReceiveImageSize.IMAGE_8MP;
                        break;
                    default:
                        receiveSize = CameraReceiveImageSize.IMAGE_ORIGINAL;
                        break;
                }
                if (++fallbackCount <= 1 && CameraReceiveImageSize.IMAGE_8MP != receiveSize) {
                    this.receiveImage(cameraImageDetail, imref, CameraImageAutoTransferImageSize.IMAGE_2MP, retryCount, fallbackCount, errorHandler);
                    return;
                }
                this.receiveImage(cameraImageDetail, imref, CameraImageAutoTransferImageSize.IMAGE_ORIGINAL, retryCount, fallbackCount, errorHandler);
                return;
            }
            case THUMBNAIL_GENERATE_BUSY: {
                try {
                    // Waits one second and tries the same size again. No counter limits these
                    // retries, and an interrupt is printed but does not stop the retry.
                    Thread.sleep(1000L);
                }
                catch (InterruptedException e4) {
                    e4.printStackTrace();
                }
                this.receiveImage(cameraImageDetail, imref, fileSize, retryCount, fallbackCount, errorHandler);
                return;
            }
            case NO_THUMBNAIL_GENERATE: {
                // Always falls back to 2MP, whatever size was requested, and leaves fallbackCount
                // unchanged.
                this.receiveImage(cameraImageDetail, imref, CameraImageAutoTransferImageSize.IMAGE_2MP, retryCount, fallbackCount, errorHandler);
                return;
            }
            default: {
                // Covers the remaining mapped codes, including CANCEL, TIMEOUT and storage
                // failures, which are reported without a retry.
                errorHandler.mapErrorCode(errorCode);
                return;
            }
        }
    }

    /**
     * Builds a Bluetooth connect task and blocks the calling thread until the executor returns its
     * result. Interruption or a failure inside the task surfaces as the declared exceptions, which
     * the retry loop treats as a failed attempt.
     */
    public final Boolean reconnectCamera() throws InterruptedException, ExecutionException {
        // The third argument is null and the last is false; the listener is a fresh
        // BtcConnectListener for each attempt.
        final BtcConnectTask btcConnectTask = new BtcConnectTask(this.connectionHelper, this.cameraConnectionUseCase, null, new BtcConnectListener(), false);
        // The Boolean result is unboxed by the caller's boolean assignment, so a null result would
        // end up in the loop's generic exception handler.
        return (Boolean) this.taskExecutor.submit(btcConnectTask).get();
    }

}
