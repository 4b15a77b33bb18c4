/*
 * Fetches the camera's auto-transfer object list and downloads single images, using actions looked
 * up on the CameraController that the connection repository holds once it is cast to
 * CameraConnector. getAutoTransferImageInfo turns the list into AutoTransferImage entries for the
 * error mapper's listener, or maps the failed action result to an AutoTransferInfoErrorCode.
 * receiveAutoCameraImage picks a download path from the requested size, the partial-transfer flag
 * and firmware support. The single-shot paths append bytes to the handler's ImageBuffer. The
 * asynchronous paths block on a CountDownLatch handed to their listener. Failed action results
 * become ReceiveAutoImageResultCode values through castActionResult and castResponseCode.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoTransferImage;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraAutoTransferImageRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetLssImageAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetObjectAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetPartialImageAction;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.GetAutoTransferListAction;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.models.AutoTransferInfo;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.FailedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.TimeoutActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * カメラからの自動転送された画像/映像のリストを取得するためのカメラコントローラーへのアクセスを行います。
 */
public final class CameraAutoTransferImageRepositoryImpl implements CameraAutoTransferImageRepository {

    public static final BackendLogger logger = new BackendLogger(CameraAutoTransferImageRepositoryImpl.class);
    /**
     * Must be a CameraConnector at run time, because every transfer method casts it to read
     * cameraController, and the single-shot paths call its disconnect on cancellation.
     */
    public final CameraConnectionRepository cameraConnectionRepository;
    public boolean isCancelRequested = false;
    public boolean isStopped = false;
    /**
     * Starts false. When true, 2MP and 8MP requests try GetPartialImageAction first if the
     * controller supports it. The partial methods set it back to false when the action is missing
     * or the thread is already interrupted, so later requests use the single-shot
     * GetLssImageAction paths.
     */
    public boolean usePartialTransfer = false;
    /**
     * Read only in the 8MP branch, to get the registered camera's model number and firmware
     * version.
     */
    public final ProviderHolder cameraRepositories;

    public CameraAutoTransferImageRepositoryImpl(CameraConnectionRepository cameraConnectionRepository,
                                                 ProviderHolder cameraRepositories) {
        this.cameraConnectionRepository = cameraConnectionRepository;
        this.cameraRepositories = cameraRepositories;
    }

    /**
     * Results go through errorMapper: failures through reportError, the list through its
     * resultListener.onSuccess, and exactly one of the two is called on each path.
     */
    public void getAutoTransferImageInfo(final AutoTransferErrorMapperImpl errorMapper) {
        logger.t("getAutoTransferImageInfo in Repository.");
        // A null controller is reported as FAILED_COMMUNICATION_TO_CAMERA, and no action is looked
        // up.
        CameraController cameraController = ((CameraConnector) this.cameraConnectionRepository).cameraController;
        if (cameraController == null) {
            logger.e("onError in autoTransfer Repository : %s",
                    CameraAutoTransferImageRepository.AutoTransferInfoErrorCode.FAILED_COMMUNICATION_TO_CAMERA.toString());
            errorMapper.reportError(CameraAutoTransferImageRepository.AutoTransferInfoErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }
        // A null action from the controller is reported as UNSUPPORTED_ACTION before anything is
        // sent to the camera.
        GetAutoTransferListAction getAutoTransferListAction =
                (GetAutoTransferListAction) cameraController.getAction(Actions.GET_AUTO_TRANSFER_LIST);
        if (getAutoTransferListAction == null) {
            logger.e("onError in autoTransfer Repository : %s",
                    CameraAutoTransferImageRepository.AutoTransferInfoErrorCode.UNSUPPORTED_ACTION.toString());
            errorMapper.reportError(CameraAutoTransferImageRepository.AutoTransferInfoErrorCode.UNSUPPORTED_ACTION);
            return;
        }
        // On false, the cause is read afterwards from getResult() on the same action object.
        boolean succeeded = getAutoTransferListAction.call();
        if (succeeded) {
            AutoTransferInfo autoTransferInfo = getAutoTransferListAction.getInfo();
            logger.t("get autoTransferInfo from camera!");
            // Stays null when the camera returns no info, so the listener then gets null rather
            // than an empty list. A non-null info with no objects gives an empty list.
            List<AutoTransferImage> autoTransferImages = null;
            if (autoTransferInfo != null) {
                autoTransferImages = new ArrayList<>();
                for (AutoTransferInfo.ObjectInfo object : autoTransferInfo.getObjectInfos()) {
                    // Only the object handle is filled in at this point; the other three
                    // constructor arguments are left as null, null and 0.
                    AutoTransferImage autoTransferImage = new AutoTransferImage(object.getObjectHandle(), null, null, 0);
                    autoTransferImages.add(autoTransferImage);
                }
            }
            errorMapper.resultListener.onSuccess(autoTransferImages);
        } else {
            ActionResult result = getAutoTransferListAction.getResult();
            if (result instanceof FailedActionResult) {
                logger.t("AutoTransferInfoErrorCode");
                CameraAutoTransferImageRepository.AutoTransferInfoErrorCode errorCode;
                if (result instanceof ErrorResponseActionResult) {
                    // The response code is a signed short, so codes at or above 0x8000 appear
                    // negative: 0xf001 is 61441, and 61441 − 65536 gives the case label -4095.
                    short responseCode = ((ErrorResponseActionResult) result).getResponseCode();
                    logger.t("getAutoTransferImageInfo responseCode : 0x%04x", responseCode);
                    // Only three codes are told apart here; any other code, such as 8195 (0x2003),
                    // becomes SYSTEM_ERROR. Note that 0x200f maps to FAILED_GET_LIST here, while
                    // castResponseCode maps the same code to ACCESS_DENIED.
                    switch (responseCode) {
                        case 8207: //0x200f
                            errorCode = CameraAutoTransferImageRepository.AutoTransferInfoErrorCode.FAILED_GET_LIST;
                            break;
                        case -4095: //0xf001
                            errorCode = CameraAutoTransferImageRepository.AutoTransferInfoErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                            break;
                        case -4094: //0xf002
                            errorCode = CameraAutoTransferImageRepository.AutoTransferInfoErrorCode.TIMEOUT;
                            break;
                        default:
                            errorCode = CameraAutoTransferImageRepository.AutoTransferInfoErrorCode.SYSTEM_ERROR;
                            break;
                    }
                    logger.e("onError in autoTransferList Repository.getAutoTransferImageInfo : %s", errorCode.toString());
                } else if (result instanceof DisconnectedActionResult) {
                    logger.e("onError in autoTransfer Repository.getAutoTransferImageInfo FAILED_COMMUNICATION_TO_CAMERA");
                    errorCode = CameraAutoTransferImageRepository.AutoTransferInfoErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                } else if (result instanceof TimeoutActionResult) {
                    logger.e("onError in autoTransfer Repository.getAutoTransferImageInfo TIMEOUT");
                    errorCode = CameraAutoTransferImageRepository.AutoTransferInfoErrorCode.TIMEOUT;
                } else {
                    logger.e("onError in autoTransfer Repository.getAutoTransferImageInfo SYSTEM_ERROR ...");
                    errorCode = CameraAutoTransferImageRepository.AutoTransferInfoErrorCode.SYSTEM_ERROR;
                }
                errorMapper.reportError(errorCode);
            } else {
                // A result that is not a FailedActionResult, null included, is reported as
                // SYSTEM_ERROR.
                errorMapper.reportError(CameraAutoTransferImageRepository.AutoTransferInfoErrorCode.SYSTEM_ERROR);
            }
        }
    }

    /**
     * Routes one image download by requested size. imageSize must be non-null, since its toString
     * is logged before the switch. IMAGE_ORIGINAL always goes through GetObjectAction, and any
     * size without a case gets SYSTEM_ERROR.
     */
    @Override
    public void receiveAutoCameraImage(CameraImageSummary cameraImageSummary, final CameraReceiveImageSize imageSize,
                                       ReceiveAutoImageResultHandler resultHandler) throws IOException {
        logger.t("receiveAutoCameraImage in CameraAutoTransferImageRepositoryImpl.");
        CameraController cameraController = ((CameraConnector) this.cameraConnectionRepository).cameraController;
        if (cameraController == null) {
            logger.e("onError : %s", CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.FAILED_COMMUNICATION_TO_CAMERA.toString());
            resultHandler.onReceiveResult(CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.FAILED_COMMUNICATION_TO_CAMERA);
            return;
        }
        // Video entries end here for every requested size, before any action is looked up.
        if (cameraImageSummary.getImageType().equals(CameraImageType.VIDEO)) {
            logger.t("imageSize : %s , but this file is video. not sending.", imageSize.toString());
            return;
        }
        logger.t("imageSize : %s", imageSize.toString());
        switch (imageSize) {
            case IMAGE_2MP:
                // The partial path is taken only when the flag is set and GetPartialImageAction
                // reports support for this controller. The break sits inside the inner if, so the
                // single-shot 2MP download below runs only when the partial path was not used.
                if (this.usePartialTransfer) {

                    if (GetPartialImageAction.Companion.isSupportAction(cameraController)) {
                        logger.t("receiveAuto2mpImagePartial");
                        receiveAuto2mpImagePartial(cameraImageSummary, resultHandler, cameraController);
                        break;
                    }
                }
                logger.t("receiveAuto2mpImage");
                receiveAuto2mpImage(cameraImageSummary, resultHandler, cameraController);
                break;
            case IMAGE_ORIGINAL:
                logger.t("receiveAutoOriginalImage");
                receiveAutoOriginalImage(cameraImageSummary, resultHandler, cameraController);
                break;
            case IMAGE_8MP:
                // 8MP is used only when CameraImageFinder accepts the registered camera's model
                // number and firmware version. Otherwise the request is served at 2MP, by the same
                // partial-or-single-shot rule as IMAGE_2MP.
                RegisteredCamera cameraInfo = cameraRepositories.provider.getRegisteredCamera();
                logger.d("isSupport8MP :"
                        + CameraImageFinder.isFirmwareVersionSupported(cameraInfo.getModelNumber(), cameraInfo.getFwVersion()));
                if (CameraImageFinder.isFirmwareVersionSupported(cameraInfo.getModelNumber(), cameraInfo.getFwVersion())) {
                    // Both the branch without partial support and the branch with the flag off end
                    // in receiveAuto8mpImage.
                    if (this.usePartialTransfer) {
                        if (GetPartialImageAction.Companion.isSupportAction(cameraController)) {
                            logger.t("receiveAuto8mpImagePartial");
                            receiveAuto8mpImagePartial(cameraImageSummary, resultHandler, cameraController);
                        } else {
                            logger.t("receiveAuto8mpImage");
                            logger.t("cameraImageSummary : %s", cameraImageSummary);
                            receiveAuto8mpImage(cameraImageSummary, resultHandler, cameraController);
                        }
                    } else {
                        logger.t("receiveAuto8mpImage");
                        logger.t("cameraImageSummary : %s", cameraImageSummary);
                        receiveAuto8mpImage(cameraImageSummary, resultHandler, cameraController);
                    }
                } else {
                    if (this.usePartialTransfer && GetPartialImageAction.Companion.isSupportAction(cameraController)) {
                        logger.t("receiveAuto2mpImagePartial");
                        receiveAuto2mpImagePartial(cameraImageSummary, resultHandler, cameraController);
                    } else {
                        logger.t("receiveAuto2mpImage");
                        receiveAuto2mpImage(cameraImageSummary, resultHandler, cameraController);
                    }
                }
                break;
            default:
                logger.e("onError : %s", CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.SYSTEM_ERROR.toString());
                resultHandler.onReceiveResult(CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.SYSTEM_ERROR);
                break;
        }
    }

    /**
     * Downloads the image at FULL_HD size in one GetLssImageAction call. On success the bytes are
     * appended to the handler's ImageBuffer, and its size grows by their length: for example,
     * 300000 received bytes on a buffer of size 0 leave size 300000. No onReceiveResult is sent on
     * that path. The IOException comes from writing to the buffer's output.
     */
    public void receiveAuto2mpImage(CameraImageSummary cameraImageSummary,
                                    ReceiveAutoImageResultHandler resultHandler,
                                    CameraController cameraController) throws IOException {
        logger.t("cameraImageSummary : %s", cameraImageSummary);
        GetLssImageAction getLssImageAction = (GetLssImageAction) cameraController.getAction(Actions.GET_LSS_IMAGE);
        if (getLssImageAction == null) {
            logger.e("action is null in receiveAuto2mpImage : %s",
                    CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.UNSUPPORTED_ACTION.toString());
            resultHandler.onReceiveResult(CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.UNSUPPORTED_ACTION);
            return;
        }
        getLssImageAction.setObjectHandle(cameraImageSummary.getHandle());
        getLssImageAction.setImageSize(GetLssImageAction.ImageSize.FULL_HD);
        boolean success = getLssImageAction.call();
        if (success) {
            byte[] imageData = getLssImageAction.getImageData();
            logger.t("receiveAuto Image! size = %d", imageData.length);
            ImageBuffer imageBuffer = resultHandler.callback;
            imageBuffer.output.write(imageData);
            imageBuffer.size += (long) imageData.length;
            // 受信成功のため結果コードをクリアする
            resultHandler.resultCodes[0] = null;
        } else {
            ActionResult result = getLssImageAction.getResult();
            // An ExceptionActionResult is treated as a cancellation: CANCEL is reported first, and
            // then the camera connection is disconnected.
            if (result instanceof ExceptionActionResult) {
                logger.t("receive 2mp image [CANCEL]");
                resultHandler.onReceiveResult(CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.CANCEL);
                ((CameraConnector) this.cameraConnectionRepository).disconnect();
            } else {
                // Other failures are translated by castActionResult, and a result that is not a
                // FailedActionResult, null included, becomes SYSTEM_ERROR.
                if (result instanceof FailedActionResult) {
                    resultHandler.onReceiveResult(castActionResult((FailedActionResult) result));
                } else {
                    resultHandler.onReceiveResult(CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.SYSTEM_ERROR);
                }
            }
        }
    }

    /**
     * Requests the FULL_HD image through GetPartialImageAction's asynchronous call, then blocks
     * the calling thread until its one-count CountDownLatch reaches zero. The listener gets this
     * repository, the handler, the latch and transferSize, a one-element array starting at 0 that
     * it shares with this method.
     */
    public void receiveAuto2mpImagePartial(CameraImageSummary cameraImageSummary,
                                           ReceiveAutoImageResultHandler resultHandler,
                                           CameraController cameraController) {
        GetPartialImageAction getPartialImageAction = (GetPartialImageAction) cameraController.getAction(Actions.GET_PARTIAL_IMAGE);

        int[] transferSize = {0};
        if (getPartialImageAction == null) {
            logger.e("action is null in receiveAuto2mpImagePartial : %s",
                    CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.UNSUPPORTED_ACTION.toString());
            this.usePartialTransfer = false;
            resultHandler.onReceiveResult(CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.UNSUPPORTED_ACTION);
            return;
        }
        getPartialImageAction.objectHandle(cameraImageSummary.getHandle());
        getPartialImageAction.setImageSize(GetPartialImageAction.ImageSize.FULL_HD);
        getPartialImageAction.setMaxSize(10240);
        CountDownLatch lock = new CountDownLatch(1);
        // An interrupt that is already pending ends the method before anything is sent to the
        // camera. It reports CANCEL and turns partial transfer off for later requests.
        if (Thread.currentThread().isInterrupted()) {
            logger.t("receiveAuto2mpImagePartial [CANCEL] Thread.currentThread().isInterrupted()");
            resultHandler.onReceiveResult(CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.CANCEL);
            this.usePartialTransfer = false;
            return;
        }
        getPartialImageAction.asyncCall(new ImageReceiveListener(this, resultHandler, lock, transferSize));
        try {
            // If interrupted while waiting, the action is cancelled and the latch is awaited
            // again. The method returns before the latch reaches zero only if a second interrupt
            // arrives.
            lock.await();
        } catch (InterruptedException e) {
            logger.d("Interrupted receiveAuto2mpImagePartial");
            try {
                getPartialImageAction.cancel();
                lock.await();
            } catch (InterruptedException e1) {
                logger.e(e1, "Interrupted receiveAuto2mpImagePartial.cancel");
            }
        }
    }

    /**
     * Same flow as receiveAuto2mpImagePartial, but at IMAGE_8MP size and with
     * AutoImageReceiveListener as the callback. It is reached only after the firmware check in
     * receiveAutoCameraImage passes.
     */
    private void receiveAuto8mpImagePartial(CameraImageSummary cameraImageSummary,
                                            ReceiveAutoImageResultHandler resultHandler,
                                            CameraController cameraController) {
        GetPartialImageAction getPartialImageAction = (GetPartialImageAction) cameraController.getAction(Actions.GET_PARTIAL_IMAGE);

        int[] transferSize = {0};
        if (getPartialImageAction == null) {
            logger.e("action is null in receiveAuto8mpImagePartial : %s",
                    CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.UNSUPPORTED_ACTION.toString());
            this.usePartialTransfer = false;
            resultHandler.onReceiveResult(CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.UNSUPPORTED_ACTION);
            return;
        }
        getPartialImageAction.objectHandle(cameraImageSummary.getHandle());
        getPartialImageAction.setImageSize(GetPartialImageAction.ImageSize.IMAGE_8MP);
        getPartialImageAction.setMaxSize(10240);
        CountDownLatch lock = new CountDownLatch(1);
        if (Thread.currentThread().isInterrupted()) {
            logger.t("receiveAuto8mpImagePartial [CANCEL] Thread.currentThread().isInterrupted()");
            resultHandler.onReceiveResult(CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.CANCEL);
            this.usePartialTransfer = false;
            return;
        }
        getPartialImageAction.asyncCall(new AutoImageReceiveListener(this, resultHandler, lock, transferSize));
        try {
            lock.await();
        } catch (InterruptedException e) {
            logger.d("Interrupted receiveAuto8mpImagePartial");
            try {
                getPartialImageAction.cancel();
                lock.await();
            } catch (InterruptedException e1) {
                logger.e(e1, "Interrupted receiveAuto8mpImagePartial.cancel");
            }
        }

    }

    /**
     * Same synchronous flow as receiveAuto2mpImage, but at IMAGE_8MP size. Bytes are appended to
     * the handler's ImageBuffer on success. An ExceptionActionResult reports CANCEL and
     * disconnects. Other failures are mapped by castActionResult or become SYSTEM_ERROR.
     */
    private void receiveAuto8mpImage(CameraImageSummary cameraImageSummary,
                                     ReceiveAutoImageResultHandler resultHandler,
                                     CameraController cameraController) throws IOException {

        GetLssImageAction action = (GetLssImageAction) cameraController.getAction(Actions.GET_LSS_IMAGE);
        if (action == null) {
            logger.e("action is null in receiveAuto8mpImage : %s",
                    CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.UNSUPPORTED_ACTION.toString());
            resultHandler.onReceiveResult(CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.UNSUPPORTED_ACTION);
            return;
        }
        action.setObjectHandle(cameraImageSummary.getHandle());
        action.setImageSize(GetLssImageAction.ImageSize.IMAGE_8MP);
        boolean success = action.call();
        if (success) {
            byte[] imageData = action.getImageData();
            logger.t("receiveAuto Image! size = %d", imageData.length);
            ImageBuffer imageBuffer = resultHandler.callback;
            imageBuffer.output.write(imageData);
            imageBuffer.size += (long) imageData.length;
            // 受信成功のため結果コードをクリアする
            resultHandler.resultCodes[0] = null;
        } else {
            ActionResult result = action.getResult();
            if (result instanceof ExceptionActionResult) {
                logger.t("receive 8mp image [CANCEL]");
                resultHandler.onReceiveResult(CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.CANCEL);
                ((CameraConnector) this.cameraConnectionRepository).disconnect();
            } else {
                if (result instanceof FailedActionResult) {
                    resultHandler.onReceiveResult(castActionResult((FailedActionResult) result));
                } else {
                    resultHandler.onReceiveResult(CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.SYSTEM_ERROR);
                }
            }
        }
    }

    /**
     * Fetches the whole object through GetObjectAction's asynchronous call and waits on a
     * one-count latch handed to AutoImageReceiveListener2. No transfer-size slot is passed, and
     * usePartialTransfer is left unchanged. An interrupt while waiting cancels the action and
     * waits again, as in the partial paths.
     */
    private void receiveAutoOriginalImage(CameraImageSummary cameraImageSummary,
                                          ReceiveAutoImageResultHandler resultHandler,
                                          CameraController cameraController) {
        GetObjectAction getObjectAction = (GetObjectAction) cameraController.getAction(Actions.GET_OBJECT);
        if (getObjectAction == null) {
            logger.e("action is null in receiveOriginalImage : %s",
                    CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.UNSUPPORTED_ACTION.toString());
            resultHandler.onReceiveResult(CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.UNSUPPORTED_ACTION);
            return;
        }
        getObjectAction.setObjectHandle(cameraImageSummary.getHandle());
        CountDownLatch lock = new CountDownLatch(1);
        getObjectAction.asyncCall(new AutoImageReceiveListener2(this, resultHandler, lock));
        try {
            lock.await();
        } catch (InterruptedException e) {
            logger.d("Interrupted receiveAutoOriginalImage");
            try {
                getObjectAction.cancel();
                lock.await();
            } catch (InterruptedException e1) {
                logger.e(e1, "Interrupted receiveAutoOriginalImage.cancel");
            }
        }
    }

    /**
     * Maps a failed action result to a receive result code. Error responses go through
     * castResponseCode, a disconnect becomes FAILED_COMMUNICATION_TO_CAMERA, a timeout becomes
     * TIMEOUT, and any other failure becomes SYSTEM_ERROR. castResponseCode is evaluated twice,
     * once for the log line, and being a plain switch it gives the same code both times.
     */
    public static CameraAutoTransferImageRepository.ReceiveAutoImageResultCode castActionResult(FailedActionResult result) {
        logger.t("castActionResult");
        if (result instanceof ErrorResponseActionResult) {
            ErrorResponseActionResult errorResponseActionResult = (ErrorResponseActionResult) result;
            short responseCode = errorResponseActionResult.getResponseCode();
            logger.t("responseCode : 0x%04x", responseCode);
            logger.e("onError in autoTransferRepository : %s", castResponseCode(responseCode).toString());
            return castResponseCode(responseCode);
        } else if (result instanceof DisconnectedActionResult) {
            logger.e("onError in autoTransferRepository FAILED_COMMUNICATION_TO_CAMERA");
            return CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.FAILED_COMMUNICATION_TO_CAMERA;
        } else if (result instanceof TimeoutActionResult) {
            logger.e("onError in autoTransferRepository TIMEOUT");
            return CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.TIMEOUT;
        } else {
            logger.e("onError in autoTransferRepository SYSTEM_ERROR ...");
            return CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.SYSTEM_ERROR;
        }
    }

    /**
     * Maps the camera's signed 16-bit response code to a result code. Codes above 0x7fff are
     * written as negative shorts: 0xa20c is 41484, and 41484 − 65536 = -24052. Any code not
     * listed, such as 8193 (0x2001), becomes CAMERA_ERROR.
     */
    public static CameraAutoTransferImageRepository.ReceiveAutoImageResultCode castResponseCode(short responseCode) {
        switch (responseCode) {
            case 8195: //0x2003
                return CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.SESSION_NOT_OPEN;
            case 8196: //0x2004
                return CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.INVALID_TRANSACTION_ID;
            case 8198: //0x2006
                return CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.PARAMETER_NOT_SUPPORTED;
            case 8199: //0x2007
                return CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.INCOMPLETE_TRANSFER;
            case 8201: //0x2009
                return CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.INVALID_OBJECT_HANDLE;
            case 8207: //0x200f
                return CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.ACCESS_DENIED;
            case 8208: //0x2010
                return CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.NO_THUMBNAIL_PRESENT;
            case 8211: //0x2013
                return CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.STORE_NOT_AVAILABLE;
            case -24052: //0xa20c
                return CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.THUMBNAIL_GENERATE_BUSY;
            case -24051: //0xa20d
                return CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.NO_THUMBNAIL_GENERATE;
            case -4095: //0xf001
                return CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.FAILED_COMMUNICATION_TO_CAMERA;
            case -4094: //0xf002
                return CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.TIMEOUT;
            case -4093: //0xf003
                return CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.TRANSFER_CANCELED;
            default:
                return CameraAutoTransferImageRepository.ReceiveAutoImageResultCode.CAMERA_ERROR;
        }
    }
}
