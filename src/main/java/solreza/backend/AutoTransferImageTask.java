/*
 * Runs one queued automatic image transfer from a camera as a low-priority task. call() makes sure
 * a non-Wi-Fi camera link and the camera's auto-transfer mode are up, fetches the image detail for
 * the stored object handle, checks phone storage, and then hands the image to the receive use
 * case. Callbacks write their results into one-element arrays, and the code reads those arrays as
 * soon as each request returns, so it counts on the callbacks having run by then. Reconnection
 * goes through retryReconnect, which keeps retryCount across calls and bounds attempts by
 * MAX_RETRY. Results reach the user at most once through notifyResult, guarded by notified, and
 * each normal path calls onTransferCountDown once.
 */
package solreza.backend;

import android.content.Context;
import android.content.Intent;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoTransferImage;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventK;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferImageUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraAutoTransferModeUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventB;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventC;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventE;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventH;
import com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice.SmartDeviceListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice.StorageSizeCheckUseCase;
import com.belvelia.solreza.cmru.backend.presentation.notification.camera.CameraImageTransferNotification;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.BluetoothEnabler;

public final class AutoTransferImageTask extends CameraTaskBase {
    /**
     * Set by the first reported result, in notifyResult or in the Wi-Fi branch of checkConnection;
     * once it is true, later results for this image are only logged.
     */
    public boolean notified;
    public final Context mContext;
    public final BleScanner connectionSettings1;
    public final SmartDeviceListener storageCheckUseCase1;
    public final ImageManagementEventH imageDetailUseCase1;
    public final ImageManagementEventE autoTransferModeUseCase1;
    public final ImageManagementEventB imageRepositoryUseCase1;
    public final ConnectionEventK connectUseCase1;
    public final CameraConnectionFacade connectionRepository1;
    /**
     * Built once in the constructor from the image's object handle and typed STILL_JPEG; it keys
     * the detail request, the receive call and every result sent to notifier.
     */
    public final CameraImageSummary imageSummary;
    public final CameraServiceTaskExecutor taskExecutor1;
    public final TransferController autoTransferRepository1;
    public final AutoTransferStatusController transferController1;
    public final ImageManagementEventC receiveUseCase1;
    public final FlagStateReader connectionGate1;
    public final CameraReceiveImageSize receiveImageSize1;
    public final ImageReceiveHost retryController1;
    public final AutoTransferResultHandler notifier;
    public final ProviderHolder cameraRepository1;
    public final AutoTransferImage autoTransferImage1;
    public int unusedCount;
    /**
     * Read by call() when fetchImageDetail returns null, to choose between retrying, failing and
     * discarding the image; no method of this class assigns it.
     */
    public CameraImageDetailUseCase.ErrorCode lastErrorCode;
    /**
     * Reconnect attempts used so far. retryReconnect raises it and never resets it, so each later
     * reconnect starts its loop further along and gets fewer attempts. call() also starts its
     * detail-fetch loop from this value.
     */
    public int retryCount;
    public static final BackendLogger logger = new BackendLogger(AutoTransferImageTask.class);
    /**
     * Bound shared by the pre-check in retryReconnect, the reconnect loop and the detail-fetch
     * loop; both loops run while their counter is at most 10, so the bound is inclusive.
     */
    public static final Integer MAX_RETRY = 10;
    /**
     * Pause in milliseconds taken before each reconnect attempt.
     */
    public static final Integer RETRY_DELAY_MS = 1000;
    public static final Integer INITIAL_RETRY = 1;

    /**
     * Stores the collaborators and builds imageSummary; nothing talks to the camera until call()
     * runs.
     */
    public AutoTransferImageTask(SmartDeviceListener storageCheckUseCase, ImageManagementEventH imageDetailUseCase, ImageManagementEventC receiveUseCase, CameraReceiveImageSize receiveImageSize, BleScanner connectionSettings, ConnectionEventK connectUseCase, CameraConnectionFacade connectionRepository, CameraServiceTaskExecutor taskExecutor, AutoTransferImage autoTransferImage, TransferController autoTransferRepository, ImageManagementEventB imageRepositoryUseCase, AutoTransferStatusController transferController, Context context, ImageManagementEventE autoTransferModeUseCase, ImageReceiveHost retryController, FlagStateReader connectionGate, ProviderHolder cameraRepository, AutoTransferResultHandler notifier) {
        super();
        this.retryCount = 0;
        this.notified = false;
        this.unusedCount = 0;
        this.storageCheckUseCase1 = storageCheckUseCase;
        this.imageDetailUseCase1 = imageDetailUseCase;
        this.receiveUseCase1 = receiveUseCase;
        this.receiveImageSize1 = receiveImageSize;
        this.connectionSettings1 = connectionSettings;
        this.connectUseCase1 = connectUseCase;
        this.connectionRepository1 = connectionRepository;
        this.taskExecutor1 = taskExecutor;
        this.autoTransferImage1 = autoTransferImage;
        this.autoTransferRepository1 = autoTransferRepository;
        this.imageRepositoryUseCase1 = imageRepositoryUseCase;
        this.transferController1 = transferController;
        this.mContext = context;
        this.autoTransferModeUseCase1 = autoTransferModeUseCase;
        this.retryController1 = retryController;
        this.connectionGate1 = connectionGate;
        this.cameraRepository1 = cameraRepository;
        this.notifier = notifier;
        this.imageSummary = new CameraImageSummary(autoTransferImage.getObjectHandle(), CameraImageType.STILL_JPEG);
    }

    @Override
    public final Object call() {
        // Becomes the task's return value. Each failure branch sets it to false, and the later
        // stages test it so they are skipped once it is false.
        boolean result = true;
        AutoTransferImageTask.logger.t("start CameraAutoTransferImageTask. objectHandle = %d", this.autoTransferImage1.getObjectHandle());
        this.started = true;
        // カメラに自動転送リクエストするときは毎回接続をチェックして未接続の場合は再接続。
        // 再接続にも失敗する場合は転送しない
        try {
            // No result is sent from here when the check fails; any report comes from
            // checkConnection itself or from retryReconnect.
            if ( ! this.checkConnection()) {
                this.transferController1.onTransferCountDown();
                result = false;
            }
            else {
                // 自動転送モードを確認してOFFならON。
                CameraAutoTransferModeUseCase.ErrorCode reqModeFlg = null;
                boolean isChange = false;
                // The mode is switched on only when it is off. A null error code means success,
                // and it also stays null when no switch was needed.
                boolean OnOffModeflg = ((AutoTransferModeUseCaseImpl) this.autoTransferModeUseCase1).isAutoTransferEnabled();
                if ( ! OnOffModeflg) {
                    final CameraAutoTransferModeUseCase.ErrorCode[] errorCodeHolder = new CameraAutoTransferModeUseCase.ErrorCode[1];
                    ((AutoTransferModeUseCaseImpl) this.autoTransferModeUseCase1).startAutoTransfer(new AutoTransferModeCallback(errorCodeHolder));
                    // The callback fills errorCodeHolder, and the holder is read as soon as
                    // startAutoTransfer returns.
                    reqModeFlg = errorCodeHolder[0];
                    isChange = true;
                }
                if (reqModeFlg == null) {
                    // After turning the mode on, the auto-transfer info is requested again.
                    // retryHolder[0] stays false unless AutoTransferListener2 sets it before the
                    // request returns, and false ends the task as a communication failure.
                    if (isChange) {
                        final boolean[] retryHolder = new boolean[1];
                        AutoTransferListener2 listener = new AutoTransferListener2(this, retryHolder);
                        AutoTransferInfoUseCaseImpl infoUseCase = (AutoTransferInfoUseCaseImpl) this.imageRepositoryUseCase1;
                        ((ImageManagementRepositoryImpl) infoUseCase.repository).requestAutoTransferInfo(new AutoTransferInfoCallback(infoUseCase, listener));
                        if ( ! retryHolder[0]) {
                            this.notifyResult(CameraAutoTransferImageUseCase.ResultCode.FAILED_COMMUNICATION_TO_CAMERA);
                            this.transferController1.onTransferCountDown();
                            result = false;
                        }
                    }
                    if (result) {
                        // A null detail means the request gave no result or threw, and
                        // lastErrorCode then decides the branch.
                        CameraImageDetail imageDetail = this.fetchImageDetail();
                        boolean isImageDetailRetry = false;
                        CameraAutoTransferImageUseCase.ResultCode resultCode = null;
                        if (imageDetail == null) {
                            switch (this.lastErrorCode) {
                                case FAILED_COMMUNICATION_TO_CAMERA:
                                // Communication errors get a reconnect. Auto-transfer mode is
                                // turned off first, retryReconnect rebuilds the link and the mode,
                                // and then the detail is fetched again in a bounded loop.
                                case TIMEOUT: {
                                    // retryあり
                                    AutoTransferImageTask.logger.e("getCameraImageDetail is null in CameraAutoTransferImageTask... retry!");
                                    ((AutoTransferModeUseCaseImpl) this.autoTransferModeUseCase1).disableAutoTransfer();
                                    boolean retryFlag = this.retryReconnect(false);
                                    if (retryFlag) {
                                        // Example: a first reconnect from here raises retryCount
                                        // from 0 to 1, so cnt runs from 1 to 10 and allows at most
                                        // ten more fetches. A larger retryCount leaves fewer.
                                        int cnt = this.retryCount;
                                        while (cnt <= AutoTransferImageTask.MAX_RETRY) {
                                            imageDetail = this.fetchImageDetail();
                                            if (imageDetail != null) {
                                                break;
                                            }
                                            ++cnt;
                                        }
                                        // isImageDetailRetry sends the receive step through a
                                        // fresh auto-transfer info request. resultCode is set in
                                        // advance and is used only if the loop still ended with a
                                        // null detail.
                                        isImageDetailRetry = true;
                                        // リトライでもimageDetailが取得できない場合resultCodeを設定してエラーとする
                                        resultCode = CameraAutoTransferImageUseCase.ResultCode.FAILED_IMAGE_DETAIL;
                                    }
                                    else {
                                        // retryReconnect reports a result on every path that
                                        // returns false, so only the count-down remains here.
                                        this.transferController1.onTransferCountDown();
                                        result = false;
                                    }
                                    break;
                                }
                                // These camera errors count as a failed detail without a retry;
                                // the result is reported below, once imageDetail is found to be
                                // still null.
                                case SESSION_NOT_OPEN:
                                case PARAMETER_NOT_SUPPORTED:
                                case INCOMPLETE_TRANSFER: {
                                    resultCode = CameraAutoTransferImageUseCase.ResultCode.FAILED_IMAGE_DETAIL;
                                    break;
                                }
                                // The notifier receives STORE_NOT_AVAILABLE as is, though the
                                // broadcast notification folds it into
                                // FAILED_COMMUNICATION_TO_CAMERA.
                                case STORE_NOT_AVAILABLE: {
                                    resultCode = CameraAutoTransferImageUseCase.ResultCode.STORE_NOT_AVAILABLE;
                                    break;
                                }
                                // Any other code drops the image. The status is marked pending
                                // unless the selected camera reports BTC cooperation as true; a
                                // missing camera or a null flag counts as no cooperation. The
                                // result is then sent and the object is released by its id.
                                default: {
                                    AutoTransferImageTask.logger.e("objectHandle error. delete this data.");
                                    RegisteredCamera mReg = SelectedCameraProvider.getSelectedCamera();
                                    if (mReg != null) {
                                        Boolean bcoop = mReg.isCanBtcCooperation();
                                        if (bcoop == null || !bcoop) {
                                            ((AutoTransferStatus) this.transferController1.status).pending = true;
                                        }
                                    }
                                    else {
                                        ((AutoTransferStatus) this.transferController1.status).pending = true;
                                    }
                                    this.notifyResult(CameraAutoTransferImageUseCase.ResultCode.FAILED_IMAGE_DETAIL);
                                    this.transferController1.onTransferCountDown();
                                    this.autoTransferRepository1.releaseObject(this.autoTransferImage1.getId());
                                    result = false;
                                    break;
                                }
                            }
                        }
                        // A null detail gets this far only after a failed retry or one of the
                        // no-retry codes, so resultCode is already set.
                        if (result) {
                            if (imageDetail == null) {
                                AutoTransferImageTask.logger.e("getCameraImageDetail is null in CameraAutoTransferImageTask... failed...");
                                this.notifyResult(resultCode);
                                this.transferController1.onTransferCountDown();
                                result = false;
                            }
                            else {
                                // 空き容量を確認
                                long fileSize = imageDetail.getFileSize();
                                AutoTransferImageTask.logger.t("fileSize : %d", fileSize);
                                // isJpeg comes from imageDetail's own type, which may differ from
                                // the STILL_JPEG assumed in imageSummary.
                                final boolean isJpeg = imageDetail.getCameraImageType().equals(CameraImageType.STILL_JPEG);
                                StorageSizeCheckUseCase.ResultCode checkResult = ((StorageSizeCheckUseCaseImpl) this.storageCheckUseCase1).checkStorageSize(fileSize, isJpeg);
                                // Only the two named failure codes stop the transfer; any other
                                // result goes on to receive.
                                switch (checkResult) {
                                    case NOT_ENOUGH_STORAGE:
                                        logger.e("not enough storage... : %d", fileSize);
                                        this.notifyResult(CameraAutoTransferImageUseCase.ResultCode.NOT_ENOUGH_STORAGE);
                                        this.transferController1.onTransferCountDown();
                                        result = false;
                                        break;
                                    case NOT_EXISTS:
                                        logger.e("not exists directory");
                                        this.notifyResult(CameraAutoTransferImageUseCase.ResultCode.FAILED_SAVE_IMAGE);
                                        this.transferController1.onTransferCountDown();
                                        result = false;
                                        break;
                                    default: {
                                        // After a detail retry, receiving is started from the
                                        // AutoTransferImageCallback2 given to a new info request
                                        // instead of directly. result stays true on this branch
                                        // whatever that callback does.
                                        if (isImageDetailRetry) {
                                            AutoTransferImageCallback2 callback = new AutoTransferImageCallback2(this, imageDetail);
                                            AutoTransferInfoUseCaseImpl infoUseCase = (AutoTransferInfoUseCaseImpl) this.imageRepositoryUseCase1;
                                            ((ImageManagementRepositoryImpl) infoUseCase.repository).requestAutoTransferInfo(new AutoTransferInfoCallback(infoUseCase, callback));
                                        }
                                        else {
                                            // Returns false only when receive threw, and
                                            // SYSTEM_ERROR has already been reported in that case.
                                            boolean noSDCard = this.receiveAutoTransferImage(imageDetail, this.receiveImageSize1);
                                            if ( ! noSDCard) {
                                                AutoTransferImageTask.logger.e("receiveAutoTransferImage failed...");
                                                result = false;
                                            }
                                        }
                                        ((ImageManagementRepositoryImpl) ((ReceiveImageUseCaseImpl) this.receiveUseCase1).repository).interrupted = false;
                                        this.transferController1.onTransferCountDown();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                else {
                    AutoTransferImageTask.logger.e("failed startAutoTransferMode ON in CameraAutoTransferImageTask.");
                    this.transferController1.onTransferCountDown();
                    result = false;
                    this.notifyResult(CameraAutoTransferImageUseCase.ResultCode.FAILED_COMMUNICATION_TO_CAMERA);
                }
            }
        }
        catch (Exception e) {
            // Any exception, including one from a cast or from notifyResult, ends the task with
            // false. It clears the interrupted flag and counts down but sends no result.
            AutoTransferImageTask.logger.e(e, "onError");
            result = false;
            ((ImageManagementRepositoryImpl) ((ReceiveImageUseCaseImpl) this.receiveUseCase1).repository).interrupted = false;
            this.transferController1.onTransferCountDown();
        }
        AutoTransferImageTask.logger.t("finish CameraAutoTransferImageTask.");
        return result;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.LOW.value;
    }

    // カメラ未接続の場合は再接続
    public final boolean checkConnection() {
        boolean result = true;
        CameraControllerRepository.ConnectionType connType = this.connectionRepository1.getConnectionType();
        boolean wifiConnected;
        // A Wi-Fi link counts as unusable for auto transfer. The image's status is saved and its
        // object deleted, FAILED_COMMUNICATION_TO_CAMERA goes straight to notifier without the
        // broadcast that notifyResult sends, and false is returned without any reconnect.
        wifiConnected = ( connType != null && this.connectionRepository1.getConnectionType().equals(CameraControllerRepository.ConnectionType.WIFI) );
        if (wifiConnected) {
            CameraAutoTransferImageUseCase.ResultCode resultCode = CameraAutoTransferImageUseCase.ResultCode.FAILED_COMMUNICATION_TO_CAMERA;
            if (this.notified) {
                logger.t("already notify in AutoTransfer.");
            }
            else {
                this.notified = true;
                this.autoTransferRepository1.setObjectStatus(this.autoTransferImage1.getId(), this.autoTransferImage1.getFailedCount());
                this.autoTransferRepository1.deleteObject(this.autoTransferImage1.getId());
                this.notifier.onTransferResult(this.imageSummary, resultCode);
            }
            return false;
        }
        // When the link is not Wi-Fi and the connector is already connected, nothing else happens
        // and true is returned.
        if ( ! ((CameraConnector) this.connectionRepository1.connector).isConnected()) {
            // カメラ未接続の場合
            AutoTransferImageTask.logger.t("connection in CameraAutoTransferImageTask's call.");
            if (!retryReconnect(false)) {
                result = false;
            }
            else {
                // After reconnecting, the auto-transfer info is requested, and the listener must
                // set retryHolder[0] before requestAutoTransferInfo returns. Otherwise the check
                // fails with no report from this method.
                final boolean[] retryHolder = new boolean[1];
                AutoTransferListener2 listener = new AutoTransferListener2(this, retryHolder);
                AutoTransferInfoUseCaseImpl infoUseCase = (AutoTransferInfoUseCaseImpl) this.imageRepositoryUseCase1;
                ((ImageManagementRepositoryImpl) infoUseCase.repository).requestAutoTransferInfo(new AutoTransferInfoCallback(infoUseCase, listener));
                if ( ! retryHolder[0]) {
                    result = false;
                }
            }
        }
        return result;
    }

    // 自動転送画像情報をもとにImageDetailを取得
    public final CameraImageDetail fetchImageDetail() {
        // The callback writes the detail into resultHolder, which is read as soon as
        // getImageDetail returns. An exception is logged and turned into null, the same as no
        // detail, and lastErrorCode is not touched here.
        final CameraImageDetail[] resultHolder = new CameraImageDetail[1];
        try {
            AutoTransferImageTask.logger.t("getCameraImageDetail called.");
            ((ImageDetailUseCaseImpl) this.imageDetailUseCase1).getImageDetail(this.imageSummary.getHandle(), new AutoTransferImageCallback(this, resultHolder));
            return resultHolder[0];
        }
        catch (Exception e) {
            AutoTransferImageTask.logger.e(e, "onError in CameraAutoTransferImageTask.");
            return null;
        }
    }

    // 画像を受信する
    public final Boolean receiveAutoTransferImage(CameraImageDetail imageDetail, CameraReceiveImageSize receiveImageSize) {
        // true means only that receive returned without throwing. Errors delivered later to
        // ReceiveImageErrorHandler do not change this value.
        boolean receiveResult = false;
        try {
            AutoTransferImageTask.logger.t("receiveAutoTransferImage called.");
            ((ReceiveImageUseCaseImpl) this.receiveUseCase1).receive(this.imageSummary, imageDetail, receiveImageSize, imageDetail.getCreateDate(), new ReceiveImageErrorHandler(this, imageDetail, receiveImageSize));
            receiveResult = true;
        }
        catch (Exception e) {
            logger.e(e, "onError in receiveAutoTransferImage.");
            // 例外はシステムエラーとする
            this.notifyResult(CameraAutoTransferImageUseCase.ResultCode.SYSTEM_ERROR);
        }
        return receiveResult;
    }

    // Notify about auto transfer
    public final void notifyResult(CameraAutoTransferImageUseCase.ResultCode resultCode) {
        // Only the first call per task has any effect, so the earliest reported result wins and
        // the object is deleted only once.
        if (this.notified) {
            AutoTransferImageTask.logger.t("already notify in AutoTransfer.");
        }
        else {
            this.notified = true;
            // The status is saved with the image's failed count before the object is deleted, and
            // the notifier then receives the use-case code unchanged.
            this.autoTransferRepository1.setObjectStatus(this.autoTransferImage1.getId(), this.autoTransferImage1.getFailedCount());
            this.autoTransferRepository1.deleteObject(this.autoTransferImage1.getId());
            this.notifier.onTransferResult(this.imageSummary, resultCode);

            // The use-case code is narrowed to the notification's smaller set. Camera, retry and
            // protocol failures all become FAILED_COMMUNICATION_TO_CAMERA, and any code not named,
            // such as SYSTEM_ERROR, falls to the default.
            CameraImageTransferNotification.ResultCode notifyResultCode = null;
            switch (resultCode) {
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
                case IMPOSSIBLE_TO_CONTINUE: {
                    notifyResultCode = CameraImageTransferNotification.ResultCode.FAILED_COMMUNICATION_TO_CAMERA;
                    break;
                }
                case CANCEL: {
                    notifyResultCode = CameraImageTransferNotification.ResultCode.CANCEL;
                    break;
                }
                case NOT_ENOUGH_STORAGE: {
                    notifyResultCode = CameraImageTransferNotification.ResultCode.NOT_ENOUGH_STORAGE;
                    break;
                }
                case FAILED_SAVE_IMAGE: {
                    notifyResultCode = CameraImageTransferNotification.ResultCode.FAILED_SAVE_IMAGE;
                    break;
                }
                case SUCCESS: {
                    notifyResultCode = CameraImageTransferNotification.ResultCode.SUCCESS;
                    break;
                }
                case DISABLED_BLUETOOTH: {
                    notifyResultCode = CameraImageTransferNotification.ResultCode.DISABLED_BLUETOOTH;
                    break;
                }
                default: {
                    notifyResultCode = CameraImageTransferNotification.ResultCode.SYSTEM_ERROR;
                    break;
                }
            }

            // The mapped result is broadcast through the task's context as a transfer notification
            // triggered by AUTO.
            CameraImageTransferNotification imageTransferNotification = new CameraImageTransferNotification(notifyResultCode, CameraImageTransferNotification.Trigger.AUTO);
            Intent intent = imageTransferNotification.toIntent(this.mContext);
            this.mContext.sendBroadcast(intent);
        }
    }

    // 再接続(カメラ接続とAutoTransferModeの開始)
    public final boolean retryReconnect(boolean noLimitFlg) {
        AutoTransferImageTask.logger.t("Retry start. noLimitFlg :" + noLimitFlg);
        boolean result = true;
        // A Wi-Fi link and a disabled Bluetooth adapter both fail at once with DISABLED_BLUETOOTH,
        // without changing retryCount.
        boolean wifiConnect = ( this.connectionRepository1.getConnectionType() != null && this.connectionRepository1.getConnectionType().equals(CameraControllerRepository.ConnectionType.WIFI) );
        if (wifiConnect) {
            result = false;
            this.notifyResult(CameraAutoTransferImageUseCase.ResultCode.DISABLED_BLUETOOTH);
        }
        // Bluetooth無効のときは失敗
        else if (!BluetoothEnabler.isEnabled()) {
            AutoTransferImageTask.logger.t("Disabled Bluetooth...");
            result = false;
            this.notifyResult(CameraAutoTransferImageUseCase.ResultCode.DISABLED_BLUETOOTH);
        }
        else {
            // With noLimitFlg false, the attempt is counted first. For example, a retryCount of 10
            // becomes 11, which exceeds MAX_RETRY and fails as FAILED_RETRY_RECEIVE. Otherwise the
            // retry controller is told the transfer finished, and notifyTransferStarted follows
            // once a reconnect succeeds.
            if (!noLimitFlg) {
                AutoTransferImageTask.logger.t("AutoTransferImage retry count : %d", ++this.retryCount);
                if (this.retryCount > AutoTransferImageTask.MAX_RETRY) {
                    this.notifyResult(CameraAutoTransferImageUseCase.ResultCode.FAILED_RETRY_RECEIVE);
                    return false;
                }
                ((TransferNotifier) ((TransferStatusNotifier) this.retryController1).transferStatus).notifyTransferFinished();
            }
            // The loop starts at the current retryCount, so with retryCount 1 it allows up to ten
            // attempts, each preceded by a 1000 ms sleep; noLimitFlg does not lift this bound.
            // Retryable failures raise retryCount as well as i, so they use up attempts twice as
            // fast and the count carries into later calls.
            for (int i = this.retryCount; i <= AutoTransferImageTask.MAX_RETRY; ++i) {
                CameraConnectByBtcUseCase.ErrorCode errorCode = null;
                try {
                    Thread.sleep(AutoTransferImageTask.RETRY_DELAY_MS.intValue());
                    final CameraConnectByBtcUseCase.ErrorCode[] errorHolder = new CameraConnectByBtcUseCase.ErrorCode[1];
                    // The connect task is submitted to the executor, and get() blocks this thread
                    // until it finishes. A null error left in errorHolder means the connection
                    // succeeded.
                    BtcConnectTask connectTask = new BtcConnectTask(this.connectionSettings1, this.connectUseCase1, null, new BtcConnectCallback4(errorHolder), false);
                    this.taskExecutor1.submit(connectTask).get();
                    errorCode = errorHolder[0];
                }
                catch (InterruptedException e) {
                    // An interrupt counts as CANCEL, which the switch below does not retry and
                    // ends with IMPOSSIBLE_TO_CONTINUE.
                    AutoTransferImageTask.logger.e(e, "reconnectionError.");
                    errorCode = CameraConnectByBtcUseCase.ErrorCode.CANCEL;
                }
                catch (Exception e2) {
                    AutoTransferImageTask.logger.e(e2, "reconnectionError.");
                    errorCode = CameraConnectByBtcUseCase.ErrorCode.SYSTEM_ERROR;
                }
                // After a successful reconnect, auto-transfer mode is turned on if needed, in the
                // same way as call() does.
                if (errorCode == null) {
                    // 再接続の成功時
                    CameraAutoTransferModeUseCase.ErrorCode autoModeChk = null;
                    boolean isAutoMode = ((AutoTransferModeUseCaseImpl) this.autoTransferModeUseCase1).isAutoTransferEnabled();
                    if ( ! isAutoMode) {
                        final CameraAutoTransferModeUseCase.ErrorCode[] errorCodeHolder = new CameraAutoTransferModeUseCase.ErrorCode[1];
                        ((AutoTransferModeUseCaseImpl) this.autoTransferModeUseCase1).startAutoTransfer(new AutoTransferModeCallback(errorCodeHolder));
                        autoModeChk = errorCodeHolder[0];
                    }
                    if (autoModeChk == null) {
                        // 自動転送モード開始成功時
                        ((TransferNotifier) ((TransferStatusNotifier) this.retryController1).transferStatus).notifyTransferStarted();
                        return true;
                    }
                    // 自動転送モード開始失敗時
                    switch (autoModeChk) {
                        // Communication errors, timeouts and system errors from the mode switch
                        // retry the whole connection; any other mode error gives up with
                        // IMPOSSIBLE_TO_CONTINUE.
                        case FAILED_COMMUNICATION_TO_CAMERA:
                        case TIMEOUT:
                        case SYSTEM_ERROR: {
                            AutoTransferImageTask.logger.t("AutoTransferMode start NG... retry connection");
                            ++this.retryCount;
                            continue;
                        }
                        default: {
                            result = false;
                            this.notifyResult(CameraAutoTransferImageUseCase.ResultCode.IMPOSSIBLE_TO_CONTINUE);
                            return result;
                        }
                    }
                }
                else {
                    // 再接続失敗時
                    switch (errorCode) {
                        // These four connection errors are retried, while CANCEL and any other
                        // code stop with IMPOSSIBLE_TO_CONTINUE.
                        case COULD_NOT_CONNECTED_BY_BLE:
                        case COULD_NOT_ENABLED_BLUETOOTH:
                        case COULD_NOT_CONNECTED_BY_BTC:
                        case SYSTEM_ERROR: {
                            AutoTransferImageTask.logger.t("Reconnection NG...");
                            ++this.retryCount;
                            continue;
                        }
                        default: {
                            result = false;
                            this.notifyResult(CameraAutoTransferImageUseCase.ResultCode.IMPOSSIBLE_TO_CONTINUE);
                            return false;
                        }
                    }
                }
            }
            // for文から抜けたパターン
            result = false;
            // Reached when every allowed attempt failed with a retryable code, and reported as
            // FAILED_RECONNECTION.
            AutoTransferImageTask.logger.t("Retry out.");
            this.notifyResult(CameraAutoTransferImageUseCase.ResultCode.FAILED_RECONNECTION);
        }
        return result;
    }
}
