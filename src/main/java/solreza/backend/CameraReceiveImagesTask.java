/*
 * Transfers the single camera image named by imageSummary. call() registers a Bluetooth disconnect
 * receiver and reconnects over BTC when the camera is not connected. It then fetches the image
 * detail, re-fetching after a reconnection when the failure is a communication error or timeout.
 * Next it checks the file size and phone storage, hands the transfer to the receive-images use
 * case, and may queue a disconnect task. Each failure exit in call() goes through notifyResult,
 * which updates the shared CameraImageReceiveNotifier and unregisters the receiver, and which acts
 * only once per task. retryCount is one budget shared by reconnection and detail re-fetching.
 */
package solreza.backend;

import android.content.IntentFilter;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraImageReceiveStatus;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventK;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraReceiveImagesUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventH;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventL;
import com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice.SmartDeviceListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraImageReceiveResultCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.BluetoothEnabler;

import java.util.concurrent.Future;

public final class CameraReceiveImagesTask extends CameraTaskBase {

    public static final BackendLogger LOGGER = new BackendLogger(CameraReceiveImagesTask.class);

    /**
     * Upper bound on retryCount for the whole task. retry() fails with FAILED_RETRY_RECEIVE once
     * the count passes 10.
     */
    public static final Integer MAX_RETRY_COUNT = 10;
    /**
     * Pause before every BTC connection attempt. Ten attempts therefore spend at least 10 seconds
     * sleeping.
     */
    public static final Integer RETRY_INTERVAL_MS = 1000;
    /**
     * call() reads this after a detail fetch returns no detail. It decides whether to reconnect
     * and re-fetch, and which result code to report.
     */
    public CameraImageDetailUseCase.ErrorCode lastErrorCode;
    /**
     * Raised once on entry to retry() and again for each failed connection attempt. It also sets
     * where the detail re-fetch loop starts.
     */
    public int retryCount = 0;
    public int counter = 0;
    /**
     * Set by the first notifyResult call, so any later result for this task is ignored.
     */
    public boolean notified = false;

    public final CameraImageSummary imageSummary;
    public final SmartDeviceListener storageCheckUseCase;
    public final ImageManagementEventH imageDetailUseCase;
    public final ImageManagementEventL receiveImagesUseCase;
    public final OwnerHolder receiveQueue;
    public final ListenerRegistrar2 eventPublisher;
    public final BleScanController2 btcSettings;
    public final CameraConnectionMarker bluetoothConnectionHolder;
    public final CameraConnectionHolder3 connectionCallback;
    public final CameraConnectionFacade cameraConnectionHolder;
    public final FlagStateReader reconnectionPolicy;
    public final CameraReceiveImageSize receiveImageSize;
    public final ConnectionEventK connectByBtcUseCase;
    /**
     * Fixed at construction. When true, retry() never attempts a connection and reports
     * FAILED_COMMUNICATION_TO_CAMERA.
     */
    public final boolean wifiDisconnected;
    public final CameraServiceTaskExecutor taskScheduler;
    public final CameraConnectionListener connectionRepository;
    public final BluetoothDisconnectReceiver disconnectReceiver;
    public final AutoTransferUseCaseHolder autoTransferUseCaseHolder;

    public CameraReceiveImagesTask(SmartDeviceListener storageCheckUseCase,
                            ImageManagementEventH imageDetailUseCase,
                            ImageManagementEventL receiveImagesUseCase,
                            OwnerHolder receiveQueue,
                            ListenerRegistrar2 eventPublisher,
                            CameraImageSummary imageSummary,
                            CameraReceiveImageSize size,
                            BleScanController2 btcSettings,
                            ConnectionEventK connectByBtcUseCase,
                            CameraConnectionMarker connectionMarker,
                            CameraConnectionHolder3 connectionCallback,
                            CameraConnectionFacade connectionDelegate,
                            CameraServiceTaskExecutor taskScheduler,
                            boolean wifiDisconnected,
                            BluetoothDisconnectReceiver disconnectReceiver,
                            AutoTransferUseCaseHolder autoTransferUseCaseHolder,
                            FlagStateReader reconnectionPolicy,
                            CameraConnectionListener connectionRepository) {
        this.storageCheckUseCase = storageCheckUseCase;
        this.imageDetailUseCase = imageDetailUseCase;
        this.receiveImagesUseCase = receiveImagesUseCase;
        this.receiveQueue = receiveQueue;
        this.eventPublisher = eventPublisher;
        this.imageSummary = imageSummary;
        this.btcSettings = btcSettings;
        this.receiveImageSize = size;
        this.connectByBtcUseCase = connectByBtcUseCase;
        this.bluetoothConnectionHolder = connectionMarker;
        this.connectionCallback = connectionCallback;
        this.cameraConnectionHolder = connectionDelegate;
        this.taskScheduler = taskScheduler;
        this.wifiDisconnected = wifiDisconnected;
        this.disconnectReceiver = disconnectReceiver;
        this.autoTransferUseCaseHolder = autoTransferUseCaseHolder;
        this.reconnectionPolicy = reconnectionPolicy;
        this.connectionRepository = connectionRepository;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.MIDDLE_LOW.value;
    }

    @Override
    public final Object call() {
        // Shared FALSE value returned by every early exit in call().
        final Boolean result = Boolean.FALSE;
        try {
            this.started = true;
            LOGGER.t("receiveCameraImagesTask call");

            // Bluetooth 切断の監視 Receiver を登録
            BluetoothDisconnectReceiver receiver = this.disconnectReceiver;
            // The lock and the registered flag keep the receiver from being registered twice for
            // the ACL-disconnect action. notifyResult unregisters it again.
            synchronized (receiver) {
                if (!receiver.registered) {
                    receiver.registered = true;
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
                    receiver.context.registerReceiver(receiver, filter);
                    BluetoothDisconnectReceiver.LOGGER.t("add DisconnectedReceiver.");
                }
            }

            // 未接続の場合は再接続
            if (!((CameraConnectionState) cameraConnectionHolder.connectionState).isConnected()) {
                LOGGER.t("connection in CameraReceiveImagesTask's call.");
                // A false return from retry() has already reported a result code, so call() only
                // needs to stop here.
                if (!retry()) {
                    return result;
                }
            }

            // 画像詳細取得
            CameraImageDetail imageDetail;
            Object[] objects = getCameraImageDetail();
            // Null means getImageDetail threw, which is reported as SYSTEM_ERROR. This is separate
            // from a holder whose first slot is null.
            if (objects == null) {
                notifyResult(imageSummary, CameraImageReceiveResultCode.SYSTEM_ERROR);
                return result;
            }
            imageDetail = (CameraImageDetail) objects[0];

            // 通信エラーまたはタイムアウトの場合は再接続して再取得する
            CameraImageDetailUseCase.ErrorCode lastErrorCode = this.lastErrorCode;
            // Other error codes skip reconnection and go straight to the result mapping below.
            if (imageDetail == null && (lastErrorCode == CameraImageDetailUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA ||
                lastErrorCode == CameraImageDetailUseCase.ErrorCode.TIMEOUT)) {
                boolean isConnected;

                LOGGER.e("getCameraImageDetail is null in CameraReceiveImagesTask... retry!");

                isConnected = retry();
                if (!isConnected) {
                    return result;
                }

                // Starts from the current retryCount, with no pause or reconnection between
                // fetches. Example: after retry() connects on its first attempt, retryCount is 1,
                // so up to 10 fetches run. If retryCount were already 10, only one fetch would
                // run.
                for (int i = retryCount; i <= MAX_RETRY_COUNT; i++) {
                    Object[] retryObjects = getCameraImageDetail();
                    if (retryObjects == null) {
                        notifyResult(imageSummary, CameraImageReceiveResultCode.SYSTEM_ERROR);
                        return result;
                    }
                    CameraImageDetail retryObject = (CameraImageDetail) retryObjects[0];
                    if (retryObject != null) {
                        imageDetail = retryObject;
                        break;
                    }
                }
            }

            // imageDetail が null の場合のエラーを確認
            if (imageDetail == null) {
                LOGGER.e("getCameraImageDetail is null...");
                // lastErrorCode の種別によって返す ResultCode を変える。
                switch (this.lastErrorCode) {
                    case INTERRUPTED_ACTION: {
                        notifyResult(imageSummary, CameraImageReceiveResultCode.CANCEL);
                        break;
                    }
                    case ACCESS_DENIED: {
                        notifyResult(imageSummary, CameraImageReceiveResultCode.ACCESS_DENIED);
                        break;
                    }
                    default:
                        notifyResult(imageSummary, CameraImageReceiveResultCode.FAILED_IMAGE_DETAIL);
                }
                return result;
            }

            // 空き容量確認
            final CameraImageReceiveResultCode checkStorageResult;
            // A null return means storage is sufficient and the transfer may proceed.
            checkStorageResult = checkStorage(imageDetail);
            if (checkStorageResult != null) {
                notifyResult(imageSummary, checkStorageResult);
                return result;
            }

            // 画像受信
            Boolean receiveResult = receiveCameraImages(imageDetail, receiveImageSize);

            // 次のタスクを登録
            registerBluetoothTask();

            return receiveResult;
        } catch (InterruptedException e) {
            // 受信キャンセル
            notifyResult(imageSummary, CameraImageReceiveResultCode.CANCEL);
            return Boolean.FALSE;
        }
    }

    /**
     * Hands a one-slot holder to ReceiveTaskCallback. It returns whatever array sits in result[0]
     * once getImageDetail returns, or null if that call throws.
     */
    public final Object[] getCameraImageDetail() {

        final Object[][] result = {new Object[1]};

        try {
            LOGGER.t("getCameraImageDetail called.");
            ((ImageDetailUseCaseImpl) imageDetailUseCase).getImageDetail(imageSummary.getHandle(), new ReceiveTaskCallback(this, result));
        } catch (Exception e) {
            LOGGER.e(e, "onError in receiveTask.");
            return null;
        }

        return result[0];
    }

    /**
     * 受信待ちが無く PTP 接続が無効の場合は切断タスクを登録する
     */
    public final void registerBluetoothTask() {
        // The wait count is built from the notifier's two counters, its pending-list size and its
        // progress. Any non-zero value means more images are waiting, so the connection is left
        // alone.
        final CameraImageReceiveNotifier notifier = (CameraImageReceiveNotifier) this.receiveQueue.owner;
        final int waitCount = new CameraImageReceiveStatus(notifier.totalCount, notifier.completedCount, notifier.pendingItems.size(), notifier.progress).getWaitCount();
        if (waitCount != 0) {
            return;
        }
        if (!((CameraConnectionState) this.bluetoothConnectionHolder.connectionState).ptpConnectionEnabled) {
            LOGGER.t("registerConnectOrDisconnectBluetoothTask isPtpConnectionEnabled : false");
            final BtcWifiDisconnectTask task = new BtcWifiDisconnectTask(connectionCallback);
            taskScheduler.submit(task);
        } else {
            LOGGER.t("frontEndCameraConnection is true.");
        }
    }

    /**
     * リトライ処理.
     * @return boolean
     */
    public final boolean retry() throws InterruptedException {
        // On a first call retryCount goes from 0 to 1. The loop then makes attempts for i = 1 to
        // 10, and each failure raises retryCount too, so up to 10 attempts leave it at 11. Any
        // later call raises it to 12 and fails at once with FAILED_RETRY_RECEIVE.
        LOGGER.t("retry");

        // These two checks report a result before retryCount is touched.
        if (wifiDisconnected) {
            LOGGER.t("WiFi connection is disconnected... Not retry image transfer.");
            notifyResult(imageSummary, CameraImageReceiveResultCode.FAILED_COMMUNICATION_TO_CAMERA);
            return false;
        }

        if (!BluetoothEnabler.isEnabled()) {
            LOGGER.t("Disabled Bluetooth...");
            notifyResult(imageSummary, CameraImageReceiveResultCode.DISABLED_BLUETOOTH);
            return false;
        }
        ++retryCount;
        LOGGER.t("retry count : %d", retryCount);

        if (retryCount > MAX_RETRY_COUNT) {
            notifyResult(imageSummary, CameraImageReceiveResultCode.FAILED_RETRY_RECEIVE);
            return false;
        }

        // Each pass sleeps, submits a CameraConnectByBtcTask to the task scheduler and blocks on
        // the future until it ends. It then reads the error code that was handed to
        // BtcConnectListener through the one-slot array.
        for (int i = retryCount; i <= MAX_RETRY_COUNT; i++) {
            CameraConnectByBtcUseCase.ErrorCode errorCode;
            Future f = null;
            try {
                Thread.sleep(RETRY_INTERVAL_MS);
                final CameraConnectByBtcUseCase.ErrorCode[] errorCodes = new CameraConnectByBtcUseCase.ErrorCode[1];
                final CameraConnectByBtcTask task = new CameraConnectByBtcTask(btcSettings, connectByBtcUseCase, null, new BtcConnectListener(errorCodes), false);
                f = taskScheduler.submit(task);
                f.get();
                errorCode = errorCodes[0];
            } catch (InterruptedException e) {
                // An interrupt while sleeping or waiting cancels the pending connection task with
                // interruption, and the task then reports CANCEL.
                LOGGER.e(e, "Cancel BTC connecting.");
                if (f != null) {
                    f.cancel(true);
                }
                errorCode = CameraConnectByBtcUseCase.ErrorCode.CANCEL;
            } catch (Exception e) {
                LOGGER.e(e, "reconnectionError.");
                // 失敗回数を加算して再試行
                errorCode = CameraConnectByBtcUseCase.ErrorCode.SYSTEM_ERROR;
            }

            // 接続成功時はnullが返ってくる.
            if (errorCode == null) {
                return true;
            }

            switch (errorCode) {
                // These four codes count as a failed attempt, and the loop tries again after the
                // next pause.
                case COULD_NOT_ENABLED_BLUETOOTH:
                case COULD_NOT_CONNECTED_BY_BLE:
                case COULD_NOT_CONNECTED_BY_BTC:
                case SYSTEM_ERROR:
                    LOGGER.t("Reconnection NG...");
                    ++retryCount;
                    break;
                case CANCEL:
                    notifyResult(imageSummary, CameraImageReceiveResultCode.CANCEL);
                    return false;
                default:
                    notifyResult(imageSummary, CameraImageReceiveResultCode.FAILED_COMMUNICATION_TO_CAMERA);
                    return false;
            }
        }

        // Reached when every allowed attempt failed with one of the retryable codes.
        notifyResult(imageSummary, CameraImageReceiveResultCode.FAILED_RECONNECTION);
        return false;
    }

    /**
     * Returns TRUE whenever the use-case call returns normally; any result it reports later goes
     * through ReceiveErrorHandler. If the call throws, SYSTEM_ERROR is reported and FALSE
     * returned.
     */
    public final Boolean receiveCameraImages(CameraImageDetail cameraImageDetail, CameraReceiveImageSize size) {
        Boolean result = Boolean.TRUE;

        try {
            LOGGER.t("receiveCameraImages called.");
            ((ReceiveImagesUseCaseImpl) receiveImagesUseCase).receiveCameraImages(imageSummary, size, cameraImageDetail, new ReceiveErrorHandler(this, size, cameraImageDetail));
        } catch (Exception e) {
            LOGGER.e(e, "onError in receiveCameraImages.");
            result = Boolean.FALSE;
            notifyResult(imageSummary, CameraImageReceiveResultCode.SYSTEM_ERROR);
        }

        return result;
    }

    /**
     * 取り込み処理の結果をバックエンドサービスに通知する
     *
     * @param imageSummary 画像概要
     * @param resultCode   結果コード
     */
    public final void notifyResult(CameraImageSummary imageSummary, CameraImageReceiveResultCode resultCode) {
        if (this.notified) {
            LOGGER.t("already notify in backgroundTransfer.");
            return;
        }

        notified = true;
        CameraImageReceiveNotifier eventTracker = ((CameraImageReceiveNotifier) this.receiveQueue.owner);
        // The notifier's pending list and counters change under its own monitor. SUCCESS
        // increments totalCount, every other code increments completedCount, and progress is reset
        // to 0.
        synchronized (eventTracker) {
            CameraImageReceiveNotifier.logger.t("resultCode : %s", resultCode.toString());
            CameraImageReceiveNotifier.logger.t("before list size = %d", eventTracker.pendingItems.size());
            eventTracker.pendingItems.remove(imageSummary);
            CameraImageReceiveNotifier.logger.t("after list size = %d", eventTracker.pendingItems.size());

            switch (resultCode) {
                case SUCCESS:
                    eventTracker.totalCount++;
                    break;
                default:
                    eventTracker.completedCount++;
            }
            eventTracker.progress = 0;
        }

        // 画像の受信中のキャンセルの場合は、通知処理は必要有りません。
        if (resultCode != CameraImageReceiveResultCode.CANCEL) {
            eventTracker.notifyImageReceived(imageSummary, resultCode);
        }

        // Runs after every first notification, including CANCEL. The next task's call() registers
        // the receiver again.
        disconnectReceiver.unregister();
    }

    /**
     * Collapses nine transport and protocol failure codes into FAILED_COMMUNICATION_TO_CAMERA.
     * Eleven other codes map by the same name, and anything else becomes SYSTEM_ERROR.
     */
    public static CameraImageReceiveResultCode toResultCode(CameraReceiveImagesUseCase.ResultCode resultCode) {
        switch (resultCode) {
            case TIMEOUT:
            case FAILED_COMMUNICATION_TO_CAMERA:
            case INCOMPLETE_TRANSFER:
            case INVALID_OBJECT_HANDLE:
            case INVALID_TRANSACTION_ID:
            case SESSION_NOT_OPEN:
            case PARAMETER_NOT_SUPPORTED:
            case CAMERA_ERROR:
            case STORE_NOT_AVAILABLE:
                return CameraImageReceiveResultCode.FAILED_COMMUNICATION_TO_CAMERA;
            case NO_THUMBNAIL_PRESENT:
                return CameraImageReceiveResultCode.NO_THUMBNAIL_PRESENT;
            case THUMBNAIL_GENERATE_BUSY:
                return CameraImageReceiveResultCode.THUMBNAIL_GENERATE_BUSY;
            case SUCCESS:
                return CameraImageReceiveResultCode.SUCCESS;
            case CANCEL:
                return CameraImageReceiveResultCode.CANCEL;
            case FAILED_RETRY_RECEIVE:
                return CameraImageReceiveResultCode.FAILED_RETRY_RECEIVE;
            case FAILED_RECONNECTION:
                return CameraImageReceiveResultCode.FAILED_RECONNECTION;
            case FAILED_IMAGE_DETAIL:
                return CameraImageReceiveResultCode.FAILED_IMAGE_DETAIL;
            case FAILED_SAVE_IMAGE:
                return CameraImageReceiveResultCode.FAILED_SAVE_IMAGE;
            case NOT_ENOUGH_STORAGE:
                return CameraImageReceiveResultCode.NOT_ENOUGH_STORAGE;
            case DISABLED_BLUETOOTH:
                return CameraImageReceiveResultCode.DISABLED_BLUETOOTH;
            case ACCESS_DENIED:
                return CameraImageReceiveResultCode.ACCESS_DENIED;
            case UNSUPPORTED_ACTION:
                return CameraImageReceiveResultCode.UNSUPPORTED_ACTION;
            default:
                return CameraImageReceiveResultCode.SYSTEM_ERROR;
        }
    }

    /**
     * Returns the result code to report, or null when the image fits.
     */
    public final CameraImageReceiveResultCode checkStorage(CameraImageDetail cameraImageDetail) {
        final CameraImageReceiveResultCode result = null;
        final long fileSize = cameraImageDetail.getFileSize();

        // The bound itself is rejected. A size of 4294967295 returns FILE_TOO_LARGE, while
        // 4294967294 goes on to the storage check.
        if (fileSize >= 4294967295L) {
            LOGGER.e("This image's size is over 4GB.");
            return CameraImageReceiveResultCode.FILE_TOO_LARGE;
        }

        LOGGER.t("fileSize : %d", fileSize);
        // Only STILL_JPEG counts as a still image; every other type is passed as false.
        final boolean isStillImage = cameraImageDetail.getCameraImageType().equals(CameraImageType.STILL_JPEG);
        // Both ENOUGH_STORAGE and any other status fall through and return null.
        switch (((StorageSizeChecker) storageCheckUseCase).checkStorageSize(fileSize, isStillImage)) {
            case NOT_EXISTS_DIRECTORY:
                LOGGER.e("not exists directory");
                return CameraImageReceiveResultCode.FAILED_SAVE_IMAGE;
            case NOT_ENOUGH_STORAGE:
                LOGGER.e("not enough storage... : %d", fileSize);
                return CameraImageReceiveResultCode.NOT_ENOUGH_STORAGE;
            case ENOUGH_STORAGE:
            default:
                // ストレージ容量が十分な場合は何もせずに次へ進む
        }

        return result;
    }
}
