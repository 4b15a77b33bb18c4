/*
 * Drives the receiving side of a remote capture: camera events arrive through onObjectAdded and
 * onStoreRemoved, each new object is queued on a single-thread executor as a CameraActionTask, and
 * receiveImage decides whether and at what size to fetch it before handleReceiveResult reports the
 * outcome. Outcomes reach the caller through the RemoteShootingReceiveCallback and by counting
 * down the shared latch. Once receiveCompleted is set, receiveImage fetches nothing more and
 * reports ALREADY_RECEIVED_JPG instead. RemoteShootingContext supplies the collaborators, and its
 * waitForReceive polls the objectAddedReceived and abortRequested flags kept here.
 * shutdownExecutor stops the executor and leaves the field null.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl;

import camerainfo.ConnectedCameraInfo;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraCompressionMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraCompressionModeErrorCode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraCompressionModeResult;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraOperation;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepositoryBase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSupportStatus;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectHandle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import solreza.backend.CameraCompressionModeRepositoryImpl;
import solreza.backend.CameraConnectionInfoProvider;
import solreza.backend.CameraConnectionModeRepositoryImpl;
import solreza.backend.CameraConnector;
import solreza.backend.CameraImageFinder;
import solreza.backend.CameraSettingsRepository;
import solreza.backend.CameraSupportChecker;
import solreza.backend.CameraWifiConnector;
import solreza.backend.LiveViewUseCaseImpl;
import solreza.backend.RemoteShootingReceiveCallback;

import app.camera.control.CameraActionTask;

/**
 * Base class for implementing remote shooting use cases.
 *
 * <p>This class manages the capture lifecycle events by
 * handling object-added and storage-removed notifications from the camera.
 * It abstracts image retrieval, error handling, and connection state,
 * delegating mode-specific behaviours to subclasses.</p>
 */
public abstract class BaseRemoteShootingUseCaseImpl extends CameraConnectionRepositoryBase
{
    /** Holds dependencies and shared resources used across remote shooting operations. */
    public final RemoteShootingContext remoteShootingContext;

    /** Indicates whether receive process has completed (success or error). */
    public boolean receiveCompleted = false;

    /** Indicates whether an ObjectAdded event has been received. */
    public boolean objectAddedReceived = false;

    /** Indicates whether abort was requested. */
    public boolean abortRequested = false;

    /** Indicates whether power-off was detected during receive. */
    public boolean powerOffDetected = false;

    /** Indicates whether this instance has been disposed. */
    public boolean disposed = false;

    /** Target image size for automatic image transfer (nullable). */
    public final CameraImageAutoTransferImageSize imageSize;

    /** Countdown latch used to signal completion to the remote shooting flow. */
    public final CountDownLatch latch;

    /** Callback for receive results and error notifications. */
    public final RemoteShootingReceiveCallback resultCallback;

    /** Single-threaded executor for short-lived receive tasks. */
    public ExecutorService executor;

    /**
     * Creates a new base remote shooting use case implementation.
     *
     * @param context              dependencies and shared state used by the use case
     * @param size                 target image size for transfer (nullable)
     * @param completionLatch      latch used to signal when the operation is complete
     * @param receiveResultCallback callback invoked with receive results or errors
     */
    public BaseRemoteShootingUseCaseImpl(final RemoteShootingContext context,
                                         final CameraImageAutoTransferImageSize size,
                                         final CountDownLatch completionLatch,
                                         final RemoteShootingReceiveCallback receiveResultCallback) {
        this.remoteShootingContext = context;
        this.imageSize = size;
        this.latch = completionLatch;
        this.resultCallback = receiveResultCallback;
        // With no transfer size there is nothing to receive, so the receive stage counts as
        // finished at once; onObjectAdded also returns early for a null size.
        if (imageSize == null) {
            RemoteShootingContext.logger.t("waitObject countDown in BaseRemoteShootingUseCaseImpl.");
            latch.countDown();
            // Cameras whose model spec reports isNoNotifyCaptureCompleteEvent get one extra
            // countdown, the same extra step handleReceiveResult takes, so a latch created with a
            // count of 2 reaches 0 here; a null connectedCameraInfo counts as a camera without
            // that flag.
            final ConnectedCameraInfo connectedCameraInfo =
                    ((CameraWifiConnector) remoteShootingContext.connectionUseCase).connectedCameraInfo;
            if ((connectedCameraInfo != null ? connectedCameraInfo.modelSpec.isNoNotifyCaptureCompleteEvent() : false)
                    && 0 < latch.getCount()) {
                latch.countDown();
            }
        }
        // A single thread runs the tasks submitted by onObjectAdded one at a time, in submission
        // order.
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Handles completion of the operation by countdown and callbacks.
     *
     * @param code the result code indicating success, error, or state
     */
    public final void handleReceiveResult(final BaseRemoteShootingUseCaseImpl.ReceiveResultCode code) {
        // This is the same model check as in the constructor: for those cameras every terminal
        // branch below counts the latch down twice, and the extra step is guarded by the remaining
        // count.
        final ConnectedCameraInfo connectedCameraInfo =
                ((CameraWifiConnector) remoteShootingContext.connectionUseCase).connectedCameraInfo;
        final boolean isCaptureCompleteNotificationSkipped = connectedCameraInfo != null
                ? connectedCameraInfo.modelSpec.isNoNotifyCaptureCompleteEvent()
                : false;
        // Terminal outcomes set receiveCompleted before the callback and countdown, so any later
        // receiveImage call reports ALREADY_RECEIVED_JPG instead of fetching again.
        switch (code != null ? code : BaseRemoteShootingUseCaseImpl.ReceiveResultCode.SYSTEM_ERROR) {
            case SUCCESS:
                RemoteShootingContext.logger.t("Success received jpg.");
                receiveCompleted = true;
                resultCallback.onReceived();
                latch.countDown();
                if (isCaptureCompleteNotificationSkipped &&
                        0 < latch.getCount()) {
                    latch.countDown();
                }
                break;
            case FAILED_COMMUNICATION_TO_CAMERA:
            case TIMEOUT_TO_CAMERA:
            case FAILED_IMAGE_DETAIL:
            case FAILED_SAVE_IMAGE:
            case NOT_ENOUGH_STORAGE:
            case WRITE_STORAGE_PERMISSION_DENIED:
            case SYSTEM_ERROR:
                // The callback sees TIMEOUT_TO_CAMERA as FAILED_COMMUNICATION_TO_CAMERA; the other
                // codes in this group keep their names through convertReceiveErrorCode.
                RemoteShootingContext.logger.t("failed received jpg. [%s]", convertReceiveErrorCode(code).toString());
                receiveCompleted = true;
                resultCallback.onError(convertReceiveErrorCode(code));
                latch.countDown();
                if (isCaptureCompleteNotificationSkipped &&
                        0 < latch.getCount()) {
                    latch.countDown();
                }
                break;
            // These codes leave receiveCompleted false and the latch untouched, so the receive
            // stays open for a later object; receiveImage uses INVALID_FORMAT for TIFF and for RAW
            // that cannot be fetched, so those cases produce no callback.
            case INVALID_FORMAT:
            case FILTERED:
                // Ignored without notifying the callback.
                break;
            case CANCEL:
                RemoteShootingContext.logger.t("Cancel received.");
                receiveCompleted = true;
                // CANCEL reaches the callback as an error, ReceiveErrorCode.CANCEL, and never
                // through onReceived.
                resultCallback.onError(convertReceiveErrorCode(code));
                latch.countDown();
                if (isCaptureCompleteNotificationSkipped &&
                        0 < latch.getCount()) {
                    latch.countDown();
                }
                break;
            case POWER_OFF:
                RemoteShootingContext.logger.t("camera power off receiving.");
                receiveCompleted = true;
                // POWER_OFF is passed directly because convertReceiveErrorCode has no POWER_OFF
                // case and would turn it into SYSTEM_ERROR.
                resultCallback.onError(BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.POWER_OFF);
                latch.countDown();
                if (isCaptureCompleteNotificationSkipped &&
                        0 < latch.getCount()) {
                    latch.countDown();
                }
                break;
            case ALREADY_RECEIVED_JPG:
                // This code is only logged, because the earlier terminal outcome already notified
                // the callback and counted the latch down.
                RemoteShootingContext.logger.t("already received jpg.");
                break;
            // Any other code is treated as an error; null, when no handler set a result, is
            // handled as SYSTEM_ERROR above; convertReceiveErrorCode then yields SYSTEM_ERROR.
            default:
                // This branch is reached by DISABLED_BLUETOOTH and UNEXPECTED_OBJECT_INFO, which
                // both become SYSTEM_ERROR for the callback.
                receiveCompleted = true;
                resultCallback.onError(convertReceiveErrorCode(code));
                latch.countDown();
                if (isCaptureCompleteNotificationSkipped &&
                        0 < latch.getCount()) {
                    latch.countDown();
                }
        }
    }

    /**
     * Maps receive result codes to error codes for callbacks.
     *
     * @param resultCode the internal result code
     * @return the mapped error code
     */
    private BaseRemoteShootingUseCaseImpl.ReceiveErrorCode convertReceiveErrorCode(final BaseRemoteShootingUseCaseImpl.ReceiveResultCode resultCode) {
        // Two result codes fold into one error here: TIMEOUT_TO_CAMERA and
        // FAILED_COMMUNICATION_TO_CAMERA both become FAILED_COMMUNICATION_TO_CAMERA. Codes with no
        // error counterpart, such as SUCCESS, POWER_OFF or FILTERED, fall through to SYSTEM_ERROR.
        switch (resultCode != null ? resultCode : BaseRemoteShootingUseCaseImpl.ReceiveResultCode.SYSTEM_ERROR) {
            case FAILED_COMMUNICATION_TO_CAMERA:
            case TIMEOUT_TO_CAMERA:
                return BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
            case NOT_ENOUGH_STORAGE:
                return BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.NOT_ENOUGH_STORAGE;
            case FAILED_IMAGE_DETAIL:
                return BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.FAILED_IMAGE_DETAIL;
            case FAILED_SAVE_IMAGE:
                return BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.FAILED_SAVE_IMAGE;
            case INVALID_FORMAT:
                return BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.INVALID_FORMAT;
            case WRITE_STORAGE_PERMISSION_DENIED:
                return BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.WRITE_STORAGE_PERMISSION_DENIED;
            case CANCEL:
                return BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.CANCEL;
            default:
                return BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.SYSTEM_ERROR;
        }
    }

    @Override
    public final void onObjectAdded(final int objectHandle) {
        RemoteShootingContext.logger.t("onReceiveObjectAddedEvent at PtpEventListener");
        // The flag is set before the size and disposed checks, so waitForReceive can end its wait
        // on cameras that skip the capture-complete event even when no image is fetched.
        if (!objectAddedReceived) {
            objectAddedReceived = true;
        }
        // A null size means no transfer was requested, and the constructor has already counted the
        // latch down for this case.
        if (imageSize == null) {
            return;
        }

        if (disposed) {
            return;
        }

        // The task goes to the executor, so this event handler returns without waiting for the
        // transfer.
        executor.submit(new CameraActionTask(objectHandle, 7, this));
    }

    @Override
    public final void onStoreRemoved(final int storageId) {
        RemoteShootingContext.logger.d("onReceiveStoreRemoveEvent at PtpEventListener. storageID :%d", storageId);
        // When the connection does not support the auto-transfer list, a removed storage is
        // reported as a communication failure. The report goes straight to the callback, without
        // setting receiveCompleted or counting the latch down. With the list supported, the event
        // is only logged.
        if (!((CameraConnectionInfoProvider) remoteShootingContext.cameraStatus)
                .supportsAutoTransferList()) {
            resultCallback.onError(BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
        }
    }

    /**
     * Receives the image of the given object handle, choosing the transfer size
     * from the camera's compression mode when needed.
     */
    public final void receiveImage(final int objectHandle) {
        // A task queued by onObjectAdded before disposed was set still reaches this check.
        if (disposed) {
            return;
        }
        // The target starts as the requested size, and only the RAW compression-mode case below
        // replaces it.
        CameraImageAutoTransferImageSize targetImageSize = imageSize;
        final boolean isZoomSupported = ((CameraSupportChecker) remoteShootingContext.cameraCapabilities).getOperationStatus(CameraOperation.ZOOM_CONTROL_OPERATION) == CameraSupportStatus.SUPPORTED ||
                ((CameraSupportChecker) remoteShootingContext.cameraCapabilities).getOperationStatus(CameraOperation.POWER_ZOOM_BY_FOCAL_LENGTH) == CameraSupportStatus.SUPPORTED;
        final boolean isRawSupported = ((CameraSupportChecker) remoteShootingContext.cameraCapabilities).getFormatStatus(CameraImageType.STILL_RAW) == CameraSupportStatus.SUPPORTED;
        // Cameras with either zoom operation, or without RAW support, take the JPEG-only path:
        // only EXIF JPEG objects are fetched, and any other format returns silently without
        // touching the latch or the callback. All other cameras consult the compression mode
        // first.
        if (isZoomSupported || !isRawSupported) {
            if (new ObjectHandle(objectHandle).getFileFormat() == ObjectHandle.FileFormat.EXIF_JPEG.getFormat()) {
                if (!receiveCompleted) {
                    RemoteShootingContext context = remoteShootingContext;
                    // A one-element array lets ReceiveImageErrorHandler record the outcome from
                    // inside receiveCameraImage. If nothing is written it stays null, and
                    // handleReceiveResult treats null as SYSTEM_ERROR.
                    final BaseRemoteShootingUseCaseImpl.ReceiveResultCode[] result = new BaseRemoteShootingUseCaseImpl.ReceiveResultCode[1];
                    try {
                        RemoteShootingContext.logger.t("receiveImage in RemoteShootingUseCaseImpl.");
                        // Live view is paused for the transfer and resumed in finally, so it
                        // restarts even when receiveCameraImage throws. Each end checks
                        // isLiveViewDisplayed separately.
                        if (((CameraSettingsRepository) ((LiveViewUseCaseImpl) context.imageTransferUseCase).liveViewDisplaySetting).isLiveViewDisplayed()) {
                            ((LiveViewUseCaseImpl) context.imageTransferUseCase).stopLiveViewImage();
                        }
                        ((CameraAutoTransferImageForRemoteUseCaseImpl) context.remoteShootingUseCase).receiveCameraImage(objectHandle, targetImageSize, new ReceiveImageErrorHandler(context, result));
                    } catch (Exception exception) {
                        RemoteShootingContext.logger.e(exception, "Exception Error in CameraAutoTransferImageForRemoteUseCaseImpl.");
                        // Any exception from the transfer becomes SYSTEM_ERROR instead of
                        // propagating out of the executor task.
                        result[0] = BaseRemoteShootingUseCaseImpl.ReceiveResultCode.SYSTEM_ERROR;
                    } finally {
                        if (((CameraSettingsRepository) ((LiveViewUseCaseImpl) context.imageTransferUseCase).liveViewDisplaySetting).isLiveViewDisplayed()) {
                            ((LiveViewUseCaseImpl) context.imageTransferUseCase).startLiveViewImage();
                        }
                    }
                    // A detected power-off overrides whatever the transfer reported, including
                    // SUCCESS.
                    if (powerOffDetected) {
                        result[0] = BaseRemoteShootingUseCaseImpl.ReceiveResultCode.POWER_OFF;
                    }
                    handleReceiveResult(result[0]);
                } else {
                    // After a terminal outcome, later JPEG objects are not fetched, and this code
                    // is only logged.
                    handleReceiveResult(BaseRemoteShootingUseCaseImpl.ReceiveResultCode.ALREADY_RECEIVED_JPG);
                }
            }
        } else {
            // Without auto-transfer list support the mode checks are skipped, and the object is
            // fetched below at the requested size whatever its format.
            if (((CameraConnectionInfoProvider) remoteShootingContext.cameraStatus).supportsAutoTransferList()) {
                final CameraCompressionModeResult compressionModeResult = ((CameraCompressionModeRepositoryImpl) remoteShootingContext.imageRepository).getCameraCompressionMode();
                final CameraCompressionMode mode = compressionModeResult.getMode();
                final CameraCompressionModeErrorCode errorCode = compressionModeResult.getErrorCode();
                // A missing mode means the query failed; for example, TIMEOUT becomes
                // TIMEOUT_TO_CAMERA and reaches the callback as FAILED_COMMUNICATION_TO_CAMERA.
                if (mode == null) {
                    handleReceiveResult(convertReceiveResult(errorCode));
                    return;
                }
                switch (mode.getFileType()) {
                    case JPEG:
                        break;
                    case RAW_AND_JPEG: {
                        final ObjectHandle handle = new ObjectHandle(objectHandle);
                        // In this mode only JPEG or HEIF objects are fetched; any other format
                        // returns without a result, leaving the receive open.
                        if (handle.getFileFormat() != ObjectHandle.FileFormat.EXIF_JPEG.getFormat() &&
                                handle.getFileFormat() != ObjectHandle.FileFormat.HEIF.getFormat()) {
                            return;
                        }
                        break;
                    }
                    // TIFF yields INVALID_FORMAT, which handleReceiveResult ignores, so nothing is
                    // fetched and the latch stays as it is.
                    case TIFF:
                        // not supported.
                        handleReceiveResult(BaseRemoteShootingUseCaseImpl.ReceiveResultCode.INVALID_FORMAT);
                        return;
                    case RAW: {
                        RegisteredCamera currentCamera = remoteShootingContext.cameraRegistry.getSelectedCamera();
                        // RAW captures are fetched only when the selected camera reports
                        // isHasWiFiAfterBleConnected or the connection type is WIFI, and then only
                        // at 8MP or 2MP.
                        if ((currentCamera != null && currentCamera.isHasWiFiAfterBleConnected()) ||
                                (remoteShootingContext.transferSettings.getConnectionType() == CameraControllerRepository.ConnectionType.WIFI)) {
                            // For example, over Wi-Fi Direct with isThumbnailSupported true and a
                            // requested IMAGE_ORIGINAL, the target becomes IMAGE_8MP. With a
                            // requested IMAGE_2MP, or with 8MP support false, it becomes
                            // IMAGE_2MP.
                            if (isNatureEightMegaPixelSupported((CameraConnectionModeRepositoryImpl) remoteShootingContext.connectionModeRepository,
                                    (CameraWifiConnector) remoteShootingContext.connectionUseCase,
                                    (CameraConnector) remoteShootingContext.connectionRepository, currentCamera) &&
                                    (imageSize == CameraImageAutoTransferImageSize.IMAGE_ORIGINAL || imageSize == CameraImageAutoTransferImageSize.IMAGE_8MP)) {
                                targetImageSize = CameraImageAutoTransferImageSize.IMAGE_8MP;
                            } else {
                                targetImageSize = CameraImageAutoTransferImageSize.IMAGE_2MP;
                            }
                        } else {
                            // A RAW capture on any other connection cannot be fetched and ends as
                            // an ignored INVALID_FORMAT.
                            handleReceiveResult(BaseRemoteShootingUseCaseImpl.ReceiveResultCode.INVALID_FORMAT);
                            return;
                        }
                        break;
                    }
                    default: {
                        // Any other file type is treated like TIFF.
                        handleReceiveResult(BaseRemoteShootingUseCaseImpl.ReceiveResultCode.INVALID_FORMAT);
                        return;
                    }
                }
            }
            // This is the same receive sequence as on the JPEG-only path, here using
            // targetImageSize, which may have been reduced.
            if (!receiveCompleted) {
                RemoteShootingContext context = remoteShootingContext;
                final BaseRemoteShootingUseCaseImpl.ReceiveResultCode[] result = new BaseRemoteShootingUseCaseImpl.ReceiveResultCode[1];
                try {
                    RemoteShootingContext.logger.t("receiveImage in RemoteShootingUseCaseImpl.");
                    if (((CameraSettingsRepository) ((LiveViewUseCaseImpl) context.imageTransferUseCase).liveViewDisplaySetting).isLiveViewDisplayed()) {
                        ((LiveViewUseCaseImpl) context.imageTransferUseCase).stopLiveViewImage();
                    }
                    ((CameraAutoTransferImageForRemoteUseCaseImpl) context.remoteShootingUseCase).receiveCameraImage(objectHandle, targetImageSize, new ReceiveImageErrorHandler(context, result));
                } catch (Exception exception) {
                    RemoteShootingContext.logger.e(exception, "Exception Error in CameraAutoTransferImageForRemoteUseCaseImpl.");
                    result[0] = BaseRemoteShootingUseCaseImpl.ReceiveResultCode.SYSTEM_ERROR;
                } finally {
                    if (((CameraSettingsRepository) ((LiveViewUseCaseImpl) context.imageTransferUseCase).liveViewDisplaySetting).isLiveViewDisplayed()) {
                        ((LiveViewUseCaseImpl) context.imageTransferUseCase).startLiveViewImage();
                    }
                }
                if (powerOffDetected) {
                    result[0] = BaseRemoteShootingUseCaseImpl.ReceiveResultCode.POWER_OFF;
                }
                handleReceiveResult(result[0]);
            } else {
                handleReceiveResult(BaseRemoteShootingUseCaseImpl.ReceiveResultCode.ALREADY_RECEIVED_JPG);
            }
        }
    }

    /**
     * Converts compression mode error codes to receive result codes.
     *
     * @param errorCode the compression mode error code
     * @return the mapped receive result code
     */
    private static BaseRemoteShootingUseCaseImpl.ReceiveResultCode convertReceiveResult(final CameraCompressionModeErrorCode errorCode) {
        final BaseRemoteShootingUseCaseImpl.ReceiveResultCode result;
        // errorCode must be non-null, since a switch on a null enum throws NullPointerException.
        // Only FAILED_COMMUNICATION_TO_CAMERA and TIMEOUT have their own result codes; every other
        // value becomes SYSTEM_ERROR.
        switch (errorCode) {
            case FAILED_COMMUNICATION_TO_CAMERA:
                result = BaseRemoteShootingUseCaseImpl.ReceiveResultCode.FAILED_COMMUNICATION_TO_CAMERA;
                break;
            case TIMEOUT:
                result = BaseRemoteShootingUseCaseImpl.ReceiveResultCode.TIMEOUT_TO_CAMERA;
                break;
            default:
                result = BaseRemoteShootingUseCaseImpl.ReceiveResultCode.SYSTEM_ERROR;
                break;
        }
        return result;
    }

    /**
     * 8Mpix support determination
     *
     * @param connectionModeRepository source of the current connection mode
     * @param connectionUseCase        checked when connected by Wi-Fi Direct
     * @param connector                checked when connected by Wi-Fi station mode
     * @param currentConnectedCamera   camera, may be null
     * @return
     * true : support 8Mpix.
     * false : not supported 8Mpix.
     */
    private static boolean isNatureEightMegaPixelSupported(final CameraConnectionModeRepositoryImpl connectionModeRepository,
                                                           final CameraWifiConnector connectionUseCase,
                                                           final CameraConnector connector,
                                                           final RegisteredCamera currentConnectedCamera) {
        // The connection mode picks the source of the answer. Wi-Fi Direct asks the Wi-Fi
        // connector's isThumbnailSupported, and station mode asks the connector's
        // isEightMegaPixelSupported. Any other mode uses a firmware check on the registered
        // camera's model number and firmware version, which gives false when no camera is
        // selected.
        if (connectionModeRepository.connectionModeSource.getConnectionMode() == CameraConnectionMode.WIFI_DIRECT) {
            return connectionUseCase.isThumbnailSupported();
        } else if (connectionModeRepository.connectionModeSource.getConnectionMode() == CameraConnectionMode.WIFI_STATION) {
            return connector.isEightMegaPixelSupported();
        } else {
            return currentConnectedCamera != null
                    && CameraImageFinder.isFirmwareVersionSupported(currentConnectedCamera.getModelNumber(), currentConnectedCamera.getFwVersion());
        }
    }

    /**
     * Shuts down the executor.
     */
    public final void shutdownExecutor() {
        try {
            // Clearing the flag keeps it from overriding results in receiveImage later.
            powerOffDetected = false;
            // shutdownNow interrupts a running receive task and discards queued ones.
            executor.shutdownNow();
            // A second call finds executor null, and the resulting NullPointerException is caught
            // and logged like any other shutdown failure.
            executor = null;
        } catch (final Exception e) {
            RemoteShootingContext.logger.e(e, "failed shutdownNow executor.");
        }
    }

    /**
     * These are the outcomes of one receive attempt, consumed by handleReceiveResult.
     * INVALID_FORMAT and FILTERED are the non-terminal values, and ALREADY_RECEIVED_JPG is only
     * logged.
     */
    public enum ReceiveResultCode {
        SUCCESS, ALREADY_RECEIVED_JPG, CANCEL, DISABLED_BLUETOOTH, FAILED_COMMUNICATION_TO_CAMERA, FAILED_IMAGE_DETAIL,
        FAILED_SAVE_IMAGE, INVALID_FORMAT, NOT_ENOUGH_STORAGE, POWER_OFF, SYSTEM_ERROR, TIMEOUT_TO_CAMERA,
        UNEXPECTED_OBJECT_INFO, WRITE_STORAGE_PERMISSION_DENIED, FILTERED
    }

    /**
     * These are the values passed to RemoteShootingReceiveCallback.onError. POWER_OFF comes only
     * from handleReceiveResult directly, never from convertReceiveErrorCode.
     */
    public enum ReceiveErrorCode {
        CANCEL, FAILED_COMMUNICATION_TO_CAMERA, FAILED_IMAGE_DETAIL, FAILED_SAVE_IMAGE, INVALID_FORMAT,
        NOT_ENOUGH_STORAGE, NOT_FOUND_IMAGE, POWER_OFF, SYSTEM_ERROR, WRITE_STORAGE_PERMISSION_DENIED
    }
}
