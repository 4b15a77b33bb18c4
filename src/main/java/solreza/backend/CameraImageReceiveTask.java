/*
 * Runs one immediate receive of a camera image as a high-priority camera service task and reports
 * the outcome twice: once as a broadcast intent and once through the remote listener held by the
 * progress notifier. call() marks the task running and registers the ACL-disconnect receiver when
 * the original size is requested. It then hands the request to the image management implementation
 * with a completion handler wrapping this task, and finally asks the receiver to unregister.
 * Errors go through notifyError(), whose notified flag lets only the first outcome be reported;
 * reporting also clears the owner's current receive task.
 */
package solreza.backend;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraReceiveImageImmediatelyUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEvent;
import com.belvelia.solreza.cmru.backend.presentation.notification.BackendNotification;
import com.belvelia.solreza.cmru.backend.presentation.notification.camera.CameraImageTransferNotification;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraReceiveImageImmediatelyListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageImmediatelyErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

/**
 * 画像の即時受信 Task
 */
public final class CameraImageReceiveTask extends BaseCameraServiceTask {
    /** ロガー */
    public static final BackendLogger logger = new BackendLogger(CameraImageReceiveTask.class);

    /** 画像受信のユースケース */
    public final ImageManagementEvent useCase;

    /** コンテキスト */
    public final Context context;

    /** 画像概要 */
    public final CameraImageSummary imageSummary;

    /** 画像サイズ */
    public final CameraReceiveImageSize imageSize;

    /** Bluetooth 切断検知レシーバ */
    public final BluetoothDisconnectReceiver disconnectReceiver;

    /** 自動保存判定用フラグ */
    public final boolean autoSave;

    /** レスポンス */
    public final ReceiveImageProgressNotifier listenerHolder;

    /** レスポンス済みフラグ */
    public boolean notified = false;

    /**
     * コンストラクタ
     *
     * @param useCase サービス
     * @param context コンテキスト
     * @param imageSummary 取得対象の画像の概要
     * @param imageSize 取得対象のサイズ
     * @param disconnectReceiver 切断検知
     * @param autoSave 自動保存フラグ
     * @param listenerHolder 処理結果レシーバ
     */
    public CameraImageReceiveTask(
            final ImageManagementEvent useCase,
            final Context context,
            final CameraImageSummary imageSummary,
            final CameraReceiveImageSize imageSize,
            final BluetoothDisconnectReceiver disconnectReceiver,
            final boolean autoSave,
            final ReceiveImageProgressNotifier listenerHolder) {
        // The constructor only stores references; nothing is registered or sent until prepare() or
        // call() runs.
        this.useCase = useCase;
        this.context = context;
        this.imageSummary = imageSummary;
        this.imageSize = imageSize;
        this.disconnectReceiver = disconnectReceiver;
        this.autoSave = autoSave;
        this.listenerHolder = listenerHolder;
    }

    @Override
    public void prepare() {
        // call() sets running at its start, and once it has, prepare() does nothing. A task
        // prepared before it ever ran is reported as cancelled, which also sets notified, so later
        // reports from the same instance are ignored.
        if (running) {
            return;
        }
        // このタイミングではまだ処理中ではない
        notifyError(CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.CANCEL);
    }

    @Override
    public Object call() {
        // 処理中扱いにする
        running = true;

        if (imageSize.equals(CameraReceiveImageSize.IMAGE_ORIGINAL)) {
            // 元サイズ選択時のみ Bluetooth 切断検知レシーバーを登録する
            synchronized (disconnectReceiver) {
                // Checking and setting registered inside the lock on the shared receiver prevents
                // a double registration. The flag is set before registerReceiver, so a task
                // entering the lock afterwards skips registration.
                if (!disconnectReceiver.registered) {
                    disconnectReceiver.registered = true;
                    IntentFilter filter = new IntentFilter();
                    // ACL_DISCONNECTED is the platform broadcast sent when a low-level Bluetooth
                    // link to a remote device drops.
                    filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
                    disconnectReceiver.context.registerReceiver(disconnectReceiver, filter);
                    BluetoothDisconnectReceiver.logger.t("add DisconnectedReceiver.");
                }
            }
        }

        // result only tells whether the hand-off threw: it is true when receiveImageImmediately
        // returned normally, and false after an exception has been reported as SYSTEM_ERROR.
        boolean result;
        try {
            // The use case is cast to ImageManagementEventImpl to reach receiveImageImmediately; a
            // ClassCastException would land in the catch below like any other exception.
            logger.t("receiveCameraImage called.");
            ((ImageManagementEventImpl) useCase).receiveImageImmediately(imageSummary, imageSize, autoSave, new ReceiveCompletedHandler(this));
            result = true;
        } catch (final Exception e) {
            logger.e(e, "onError receiveCameraImage in CameraReceiveImageImmediatelyTask.");
            // If this task already reported, for example as cancelled from prepare(), this
            // SYSTEM_ERROR is dropped by the notified check.
            notifyError(CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.SYSTEM_ERROR);
            result = false;
        }
        // Reached on both paths and for every image size, so unregister is requested even when
        // this task did not register the receiver.
        disconnectReceiver.unregister();
        return result;
    }

    @Override
    public int getPriority() {
        // 優先度高で実行する
        return CameraServiceTask.Priority.HIGH.value;
    }

    /**
     * 受信結果通知のブロードキャストを送信する
     *
     * @param code エラーコード
     */
    public void sendResultBroadcast(final CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode code) {
        CameraImageTransferNotification.ResultCode result;
        BackendNotification notification;
        // A null code means success and yields a SUCCESS notification; other codes go through the
        // table below. Both branches use the MANUAL_IMMEDIATELY trigger.
        if (code == null) {
            result = CameraImageTransferNotification.ResultCode.SUCCESS;
            notification = new CameraImageTransferNotification(result, CameraImageTransferNotification.Trigger.MANUAL_IMMEDIATELY);
        } else {
            // This table differs from the listener table in notifyError. DISABLED_BLUETOOTH keeps
            // its own broadcast code here but becomes FAILED_COMMUNICATION_TO_CAMERA for the
            // listener. FAILED_IMAGE_DETAIL and UNSUPPORTED_ACTION go the other way: folded here,
            // but kept distinct for the listener.
            switch (code) {
                case THUMBNAIL_GENERATE_BUSY:
                    result = CameraImageTransferNotification.ResultCode.THUMBNAIL_GENERATE_BUSY;
                    break;
                case FILE_TOO_LARGE:
                    result = CameraImageTransferNotification.ResultCode.FILE_TOO_LARGE;
                    break;
                case ACCESS_DENIED:
                    result = CameraImageTransferNotification.ResultCode.ACCESS_DENIED;
                    break;
                case DISABLED_BLUETOOTH:
                    result = CameraImageTransferNotification.ResultCode.DISABLED_BLUETOOTH;
                    break;
                case FAILED_SAVE_IMAGE:
                    result = CameraImageTransferNotification.ResultCode.FAILED_SAVE_IMAGE;
                    break;
                case NOT_ENOUGH_STORAGE:
                    result = CameraImageTransferNotification.ResultCode.NOT_ENOUGH_STORAGE;
                    break;
                case FAILED_COMMUNICATION_TO_CAMERA:
                case FAILED_IMAGE_DETAIL:
                case FAILED_RETRY_RECEIVE:
                case FAILED_RECONNECTION:
                case CAMERA_ERROR:
                case UNSUPPORTED_ACTION:
                case PARAMETER_NOT_SUPPORTED:
                case SESSION_NOT_OPEN:
                case INVALID_TRANSACTION_ID:
                case INVALID_OBJECT_HANDLE:
                case INCOMPLETE_TRANSFER:
                case TIMEOUT:
                case STORE_NOT_AVAILABLE:
                    result = CameraImageTransferNotification.ResultCode.FAILED_COMMUNICATION_TO_CAMERA;
                    break;
                case CANCEL:
                    result = CameraImageTransferNotification.ResultCode.CANCEL;
                    break;
                // Codes not listed, such as SYSTEM_ERROR itself, are broadcast as SYSTEM_ERROR.
                default:
                    result = CameraImageTransferNotification.ResultCode.SYSTEM_ERROR;
                    break;
            }
            notification = new CameraImageTransferNotification(result, CameraImageTransferNotification.Trigger.MANUAL_IMMEDIATELY);
        }
        // The intent is built from the task's context, and the same context sends the broadcast.
        final Intent intent = notification.toIntent(context);
        context.sendBroadcast(intent);
    }

    /**
     * エラーレスポンスを返却する
     *
     * @param code 理由を示すコード
     */
    public void notifyError(final CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode code) {
        logger.t("receiveError");
        // Only the first call per task passes this check; any later call just logs and returns.
        if (notified) {
            logger.t("already notify in CameraReceiveImageImmediatelyTask.");
            return;
        }
        notified = true;
        // The broadcast goes out before the listener is told, and it receives the raw code, which
        // sendResultBroadcast maps with its own table.
        sendResultBroadcast(code);

        ICameraReceiveImageImmediatelyListener listener = listenerHolder.listener;
        // Constant true, passed to notifyImmediateResult together with the listener, the mapped
        // code and a log message.
        final boolean nowait = true;

        CameraReceiveImageImmediatelyErrorCode result;
        // Worked example: TIMEOUT becomes FAILED_COMMUNICATION_TO_CAMERA both here and in the
        // broadcast, while DISABLED_BLUETOOTH becomes FAILED_COMMUNICATION_TO_CAMERA here but
        // stays DISABLED_BLUETOOTH in the broadcast.
        switch (code) {
            case CANCEL:
                result = CameraReceiveImageImmediatelyErrorCode.CANCEL;
                break;
            case FAILED_IMAGE_DETAIL:
                result = CameraReceiveImageImmediatelyErrorCode.FAILED_IMAGE_DETAIL;
                break;
            case THUMBNAIL_GENERATE_BUSY:
                result = CameraReceiveImageImmediatelyErrorCode.THUMBNAIL_GENERATE_BUSY;
                break;
            case ACCESS_DENIED:
                result = CameraReceiveImageImmediatelyErrorCode.ACCESS_DENIED;
                break;
            case FILE_TOO_LARGE:
                result = CameraReceiveImageImmediatelyErrorCode.FILE_TOO_LARGE;
                break;
            case UNSUPPORTED_ACTION:
                result = CameraReceiveImageImmediatelyErrorCode.UNSUPPORTED_ACTION;
                break;
            case FAILED_COMMUNICATION_TO_CAMERA:
            case FAILED_RECONNECTION:
            case FAILED_RETRY_RECEIVE:
            case CAMERA_ERROR:
            case PARAMETER_NOT_SUPPORTED:
            case SESSION_NOT_OPEN:
            case INVALID_TRANSACTION_ID:
            case INVALID_OBJECT_HANDLE:
            case INCOMPLETE_TRANSFER:
            case TIMEOUT:
            case DISABLED_BLUETOOTH:
            case STORE_NOT_AVAILABLE:
                result = CameraReceiveImageImmediatelyErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                break;
            case FAILED_SAVE_IMAGE:
                result = CameraReceiveImageImmediatelyErrorCode.FAILED_SAVE_IMAGE;
                break;
            case NOT_ENOUGH_STORAGE:
                result = CameraReceiveImageImmediatelyErrorCode.NOT_ENOUGH_STORAGE;
                break;
            case SYSTEM_ERROR:
            default:
                result = CameraReceiveImageImmediatelyErrorCode.SYSTEM_ERROR;
                break;
        }
        // The listener was read from the holder before mapping, so this call goes to whichever
        // listener the holder had when the error was reported.
        listenerHolder.owner.notifyImmediateResult(listener, result, "onError in registerCameraReceiveImageImmediately.", nowait);
        // 即時受信タスクの参照を解除する
        listenerHolder.owner.currentReceiveTask = null;
    }
}
