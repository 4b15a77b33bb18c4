/*
 * Controls remote shooting over a camera connection. It starts and stops a live view session
 * thread that is fed through a pipe, keeps track of a single pending picture auto-transfer task,
 * and handles the end of bulb shooting and its errors. Shared state lives in public fields, and in
 * the methods below takePictureTask is read and replaced only while holding stateLock.
 * startLiveView opens the pipe, gives the pipe object the write side, and starts a LiveViewSession
 * whose callback objects each hold this controller. Every auto-transfer cancellation goes through
 * cancelRemoteImageAutoTransferSync. The static to...Code methods turn use-case and repository
 * enums into the service-facing error and warning codes.
 */
package solreza.backend;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewConnectionManagementRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BluetoothConnectionUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbShootingStartUseCaseListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbShootingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbShootingUseCaseListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbStartUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.CameraSettingsUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.CameraWarningUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.FocusUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ImageTransferUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.LiveViewRestartUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteImageTransferUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ShootingSettingsUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.StartLiveViewUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.StopLiveViewUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.TakeBulbUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.TakeMovieUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.TakePictureUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraShootingSettingsListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraStartLiveViewListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraStopLiveViewListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraTakeBulbListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraTakeMovieListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRestartLiveViewErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraStartLiveViewErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraStartLiveViewWarningCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraTakeBulbErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraTakeBulbStartErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraTakePictureErrorCode;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * リモート撮影制御コンポーネント.
 */
public final class RemoteShootingController {

    /** ロガー. */
    public static final BackendLogger LOG = new BackendLogger(RemoteShootingController.class);

    public final TransferObserver frameProcessor;
    public final StopLiveViewUseCase stopLiveViewUseCase;
    /** ライブビュースレッド.*/
    public LiveViewSession liveViewThread;
    /** ライブビュー開始リスナー. */
    public ICameraStartLiveViewListener startLiveViewListener;
    /** リモート撮影非同期実行インスタンス. */
    public ImageAutoTransferTask takePictureTask;
    /** 状態ロック. */
    public final Object stateLock = new Object();
    public final Object listenerLock = new Object();
    /** バルブ撮影リスナー. */
    public ICameraTakeBulbListener bulbListener = null;

    public final StartLiveViewUseCase startLiveViewUseCase;

    public final LiveViewRestartUseCase liveViewRestartUseCase;

    /**
     * Executor for background work. It receives the Bluetooth disconnect task and is also passed
     * into each new LiveViewSession.
     */
    public final CameraServiceTaskExecutor taskScheduler;

    public final BluetoothConnectionUseCase bluetoothConnectionUseCase;
    public final CameraSettingsUseCase cameraSettingsUseCase;
    public final TakeMovieUseCase takeMovieUseCase;
    public final TakeBulbUseCase takeBulbUseCase;
    public final BulbStartUseCase bulbStartUseCase;
    public final RemoteImageTransferUseCase remoteImageTransferUseCase;
    public final TakePictureUseCase takePictureUseCase;
    public final ImageTransferUseCase imageTransferUseCase;
    public final ShootingSettingsUseCase shootingSettingsUseCase;
    public final EmptyMarkerInterfaceC powerStateMonitor;
    /**
     * Opens the live view pipe and holds the DataOutputStream that startLiveView sets on it, so
     * the same object carries the write side into the session.
     */
    public final LiveViewPipe liveViewPipeFactory;
    /**
     * Read end of the most recent live view pipe, taken from index 0 of openPipe's result and
     * replaced on each successful startLiveView.
     */
    public ParcelFileDescriptor liveViewReadPipe_;
    public final Context context;
    public final FocusUseCase focusUseCase;
    public final MovieUseCase movieUseCase;
    public final CameraWarningUseCase cameraWarningUseCase;
    public final CameraConnectionHolder3 cameraEventHandler;
    public final AutoTransferImageSizeSetting errorReporter;
    public final CameraConnectionMarker cameraConnectionHolder;
    public final ObservableMarker liveViewSession;
    public final CameraStateMarkerInterface cameraStateStore;
    public ICameraShootingSettingsListener shootingSettingsListener_;
    /**
     * True while a still picture is being taken. While it is set, a non-forced auto-transfer
     * cancel leaves a sized task running, and startLiveView resets it to false.
     */
    public boolean isPictureInProgress_ = false;

    /**
     * Listener for movie shooting; startLiveView sets it back to null.
     */
    public ICameraTakeMovieListener movieListener_ = null;
    public final EventMarker3 cameraEventCallbacks;
    public final LiveviewMarker imageTransferManager;

    public RemoteShootingController(final StartLiveViewUseCase startLiveViewUseCase,
            final LiveViewPipe liveViewPipeFactory, final LiveviewMarker imageTransferManager,
            final CameraServiceTaskExecutor taskScheduler,
            final StopLiveViewUseCase stopLiveViewUseCase,
            final BluetoothConnectionUseCase bluetoothConnectionUseCase,
            final CameraConnectionMarker cameraConnectionHolder,
            final CameraConnectionHolder3 cameraEventHandler,
            final TransferObserver frameProcessor,
            final EmptyMarkerInterfaceC powerStateMonitor,
            final AutoTransferImageSizeSetting errorReporter,
            final RemoteImageTransferUseCase remoteImageTransferUseCase,
            final CameraSettingsUseCase cameraSettingsUseCase,
            final ShootingSettingsUseCase shootingSettingsUseCase,
            final TakePictureUseCase takePictureUseCase,
            final TakeBulbUseCase takeBulbUseCase,
            final BulbStartUseCase bulbStartUseCase,
            final TakeMovieUseCase takeMovieUseCase,
            final ImageTransferUseCase imageTransferUseCase,
            final Context context, final ObservableMarker liveViewSession,
            final LiveViewRestartUseCase liveViewRestartUseCase,
            final CameraWarningUseCase cameraWarningUseCase,
            final EventMarker3 cameraEventCallbacks, final FocusUseCase focusUseCase,
            final MovieUseCase movieUseCase, final CameraStateMarkerInterface cameraStateStore) {
        // The constructor only stores each dependency. Nothing is checked for null, and no pipe or
        // thread exists until startLiveView runs.
        this.startLiveViewUseCase = startLiveViewUseCase;
        this.liveViewPipeFactory = liveViewPipeFactory;
        this.imageTransferManager = imageTransferManager;
        this.taskScheduler = taskScheduler;
        this.stopLiveViewUseCase = stopLiveViewUseCase;
        this.bluetoothConnectionUseCase = bluetoothConnectionUseCase;
        this.cameraConnectionHolder = cameraConnectionHolder;
        this.cameraEventHandler = cameraEventHandler;
        this.frameProcessor = frameProcessor;
        this.powerStateMonitor = powerStateMonitor;
        this.errorReporter = errorReporter;
        this.remoteImageTransferUseCase = remoteImageTransferUseCase;
        this.cameraSettingsUseCase = cameraSettingsUseCase;
        this.shootingSettingsUseCase = shootingSettingsUseCase;
        this.takePictureUseCase = takePictureUseCase;
        this.takeBulbUseCase = takeBulbUseCase;
        this.bulbStartUseCase = bulbStartUseCase;
        this.takeMovieUseCase = takeMovieUseCase;
        this.imageTransferUseCase = imageTransferUseCase;
        this.context = context;
        this.liveViewSession = liveViewSession;
        this.liveViewRestartUseCase = liveViewRestartUseCase;
        this.cameraWarningUseCase = cameraWarningUseCase;
        this.cameraEventCallbacks = cameraEventCallbacks;
        this.focusUseCase = focusUseCase;
        this.movieUseCase = movieUseCase;
        this.cameraStateStore = cameraStateStore;
    }

    /** ライブビュー開始. */
    public void startLiveView(final ICameraStartLiveViewListener listener) {
        // An earlier session blocks a new one only while its thread is still alive; a finished
        // thread is simply replaced by a new one.
        if(liveViewThread != null) {
            if(liveViewThread.isAlive()) {
                try {
                    // Gives a running session one fixed two-second grace period before the second
                    // isAlive check. An interrupt ends the wait early and is only logged, so the
                    // check still runs.
                    Thread.sleep(2000);
                }
                catch(final InterruptedException e) {
                    LOG.e(e, "Interrupted");
                }
            }
            // If the thread is still alive after the wait, the caller gets
            // ALREADY_STARTED_LIVE_VIEW. The stored listener, pipe and thread are left unchanged.
            if(liveViewThread.isAlive()) {
                LOG.d("Live view thread is already running.");
                {
                    try {
                        listener.onError(CameraStartLiveViewErrorCode.ALREADY_STARTED_LIVE_VIEW);
                    }
                    catch(final RemoteException e) {
                        // A failed callback to the client is only logged, and the method still
                        // returns without starting anything.
                        LOG.e(e, "Live view onError");
                    }
                    return;
                }
            }
        }
        // The listener is stored before the pipe opens, so it is replaced even when the pipe check
        // below fails and the method returns.
        this.startLiveViewListener = listener;
        // Create Pipe.
        final ParcelFileDescriptor[] pipeFds = this.liveViewPipeFactory.openPipe();
        // Without a pipe, no thread starts and the caller gets no callback; the method only logs
        // and returns.
        if (pipeFds == null) {
            LOG.e("Live view pipe create failed");
            return;
        }
        // Wraps the write end at index 1 so that closing the DataOutputStream also closes its
        // descriptor. Because of the buffering, written bytes reach the read side only when the
        // stream is flushed or closed.
        this.liveViewPipeFactory.outputStream = new DataOutputStream(
                new BufferedOutputStream(new ParcelFileDescriptor.AutoCloseOutputStream(pipeFds[1])));

        // The read end stays on this controller, separate from the write stream that the pipe
        // object carries.
        this.liveViewReadPipe_ = pipeFds[0];

        // Thread start.
        this.liveViewThread = new LiveViewSession(this.startLiveViewUseCase, this.liveViewPipeFactory,
                new LiveViewErrorNotifier(this), new ConnectionHolder2(this), this.taskScheduler,
                new BulbShootingTaskStarter(this), this.errorReporter,
                new LiveViewCallbacks.LiveViewStateListener(this, 3));
        // The thread starts only after both pipe ends are set up, since the session receives the
        // pipe object that holds the output stream.
        this.liveViewThread.start();

        // reset bulb / movie / picture state
        this.bulbListener = null;
        // Bulb, movie and picture state from any earlier session is cleared right after the new
        // thread starts. bulbListener, one line above, is reset the same way.
        this.movieListener_ = null;
        this.isPictureInProgress_ = false;
    }

    /**
     * 撮影タスクを終了します.
     *
     * @param cancelTask true の場合はタスクをキャンセルして終了を待ち、false の場合は参照のみ破棄する
     */
    public void cancelTakePictureTask(final boolean cancelTask) {
        // The whole cancel-and-wait runs under stateLock, so every other method that synchronizes
        // on it blocks until the task has fully ended.
        synchronized (this.stateLock) {
            final ImageAutoTransferTask task = this.takePictureTask;
            if (task != null) {
                // With cancelTask false the task keeps running; only this controller's reference
                // to it is dropped.
                if (!cancelTask) {
                    this.takePictureTask = null;
                    return;
                }
                // cancel(true) may interrupt the task's thread. A task that is already done is
                // left alone, and get() below returns at once.
                if (!task.future.isDone()) {
                    this.takePictureTask.future.cancel(true);
                }
                try {
                    // Blocks until the task ends. A cancelled task throws CancellationException,
                    // which, like an interrupt or a task failure, ends the method without
                    // rethrowing.
                    this.takePictureTask.future.get();
                } catch (CancellationException | InterruptedException | ExecutionException e) {
                    return;
                } finally {
                    // The finally block clears the field on every path, including the early return
                    // from the catch.
                    this.takePictureTask = null;
                }
                return;
            }
        }
    }

    /** 撮影中でなければリモート撮影画像の自動転送をキャンセルします. */
    public void cancelRemoteImageAutoTransferIfNotShooting() {
        // Non-forced path: a task that has a transfer size keeps running while a still picture or
        // a bulb exposure is in progress.
        cancelRemoteImageAutoTransferSync(false);
    }

    /** リモート撮影画像の自動転送を強制的にキャンセルします. */
    public void forceCancelRemoteImageAutoTransfer() {
        // Forced path: any task with a transfer size is cancelled and awaited, whatever the
        // shooting state.
        cancelRemoteImageAutoTransferSync(true);
    }

    /**
     * PTP接続が無効な場合、BTC切断タスクを登録します.
     */
    public void registerBluetoothDisconnectTask() {
        // The cast assumes the connection holder's state is a PtpConnectionSettings; a state of
        // any other type throws ClassCastException here.
        if (!((PtpConnectionSettings) this.cameraConnectionHolder.connectionState).isPtpConnectionEnabled) {
            LOG.t("registerConnectOrDisconnectBluetoothTask isPtpConnectionEnabled [false]. disconnect in CameraServiceRemoteBinder...");

            // BTC disconnect
            final BtcWifiDisconnectTask btcDisconnectTask
                    = new BtcWifiDisconnectTask(this.cameraEventHandler);
            // Passes the disconnect task to the shared executor instead of running it directly on
            // this thread.
            this.taskScheduler.submit(btcDisconnectTask);

        } else {
            // PTP接続が有効な場合は何もしない
            LOG.t("frontEndCameraConnection is true.");
        }

    }

    /**
     * バルブ撮影終了時処理.
     *
     * @param listener リスナー
     */
    public void onBulbShootingFinished(final ICameraTakeBulbListener listener) {
        // Order of steps: drop a finished task that has no transfer size, queue the disconnect
        // when PTP is off, then tell the client. A RemoteException from the client callback is
        // only logged.
        LOG.t("onFinished bulbShooting.");
        try {
            clearFinishedTakePictureTask();
            registerBluetoothDisconnectTask();
            listener.onFinished();
        } catch (RemoteException e) {
            LOG.e(e, "error bulbShootingStart in registerFinishBulbTask.onError.");
        }
    }

    /**
     * バルブ撮影リスナーを作成します.
     *
     * @param listener リスナー
     * @return BulbShootingUseCaseListener
     */
    public BulbShootingUseCaseListener createBulbShootingTask(final ICameraTakeBulbListener listener) {
        // Both bulb factory methods return a new BulbShootingCallbacks.BulbShootingListener. That
        // one type serves as both the shooting listener and the start listener, bound to this
        // controller and the client listener.
        return new BulbShootingCallbacks.BulbShootingListener(this, listener);
    }

    /** 撮影タスクを消去します. */
    public void clearFinishedTakePictureTask() {
        // Only a task whose imageSize is null is dropped. A task with a size is kept so its
        // auto-transfer can go on, and nothing is cancelled either way.
        synchronized (this.stateLock) {
            if (this.takePictureTask != null
                    && this.takePictureTask.imageSize == null) {
                this.takePictureTask = null;
            }
        }
    }

    /**
     * ライブビュー停止を実行します.
     *
     * @param listener リスナー
     * @param isAsync  非同期で実行するか
     */
    public void stopLiveView(final ICameraStopLiveViewListener listener,
            final Boolean isAsync) {
        // One StopLiveViewRunnable serves both modes; the Thread object only matters on the async
        // path.
        final Thread stopThread =
                new Thread(new StopLiveViewRunnable(this, listener));

        // isAsync is a Boolean that gets unboxed here, so a null value throws
        // NullPointerException.
        if (isAsync) {
            LOG.d("stopLiveView(async)");

            // 非同期にライブビュー停止処理を行います.
            stopThread.start();
        } else {
            LOG.d("stopLiveView(sync)");

            // 同期的にライブビュー停止処理を行います.
            if (this.liveViewThread != null) {
                // run() executes the runnable on the calling thread, so the sync path returns only
                // after the stop work is finished.
                stopThread.run();

                // Only the sync path clears liveViewThread, and only when one exists. With no
                // session the sync path skips the runnable entirely, while the async path always
                // starts it.
                this.liveViewThread = null;
            }
        }
    }

    /**
     * リモート撮影画像の自動転送のキャンセルを別スレッドで実行します.
     */
    public void cancelRemoteImageAutoTransferAsync() {
        // Runs the cancellation on a new thread, so the caller never blocks on stateLock or on the
        // task it cancels.
        LOG.t("call cancelRemoteImageAutoTransfer.");

        final Thread cancelRemoteImageAutoTransferThread =
                new Thread(new AutoTransferCallbacks.AutoTransferTask(this, 22));

        cancelRemoteImageAutoTransferThread.start();
    }

    /**
     * Decides under stateLock what happens to the pending task. With a null imageSize the task is
     * dropped without cancelling. With a size it is cancelled and awaited, unless force is false
     * and a picture or bulb shot is in progress. Example: force false, isPictureInProgress_ true,
     * imageSize set, so the method returns and the task keeps running. The same case with force
     * true cancels the task and waits for it.
     */
    public void cancelRemoteImageAutoTransferSync(final boolean force) {
        LOG.t("call cancelRemoteImageAutoTransferSync.");

        synchronized (this.stateLock) {
            if (this.takePictureTask != null) {
                // A null imageSize marks a task that has no auto-transfer to protect, so dropping
                // it needs no check of the shooting state.
                if (this.takePictureTask.imageSize == null) {
                    LOG.t("autoTransferImageSize is null.");

                    this.takePictureTask = null;
                } else {
                    // bulbListener being non-null counts as a bulb exposure in progress, the same
                    // as isPictureInProgress_ being true.
                    if (!force
                            && (this.isPictureInProgress_ || this.bulbListener != null)) {
                        // now taking picture.
                        // do nothing.
                        LOG.t("now taking picture.");
                        return;
                    }

                    // Re-entering stateLock inside cancelTakePictureTask is allowed because Java
                    // monitors are reentrant. The wait for the task happens while the lock is
                    // still held.
                    this.cancelTakePictureTask(true);

                    LOG.t("cancel transfer");
                }
            } else {
                LOG.t("takePictureTask is null.");
            }
        }
    }

    /**
     * バルブ開始リスナー作成.
     *
     * @param listener リスナー
     * @return BulbShootingStartUseCaseListener
     */
    public BulbShootingStartUseCaseListener createBulbStartTask(final ICameraTakeBulbListener listener) {
        // Each call returns a fresh listener of the same type that createBulbShootingTask returns.
        return new BulbShootingCallbacks.BulbShootingListener(this, listener);
    }

    /**
     * バルブ撮影エラー処理.
     *
     * @param listener リスナー
     * @param errorCode エラーコード
     */
    public void onBulbShootingError(
            final ICameraTakeBulbListener listener, final BulbShootingUseCase.BulbErrorCode errorCode) {

        // errorCode is dereferenced here before anything else, so a null code throws before the
        // task or listener is touched. Only POWER_OFF cancels the transfer task and waits for it;
        // every other code just drops the reference and lets the task run.
        LOG.t("BulbShooting error : [%s]", errorCode.toString());

        // 画像転送タスクを終了します.
        this.cancelTakePictureTask(
                errorCode == BulbShootingUseCase.BulbErrorCode.POWER_OFF);

        // CMRUサービスからエラーを通知します.
        try {
            final CameraTakeBulbErrorCode takeBulbErrorCode;

            // NOT_COMPATIBLE_BULB is reported to the client as NOT_STARTED_LIVE_VIEW, and any code
            // without a case becomes SYSTEM_ERROR.
            switch (errorCode) {
                case NOT_STARTED_LIVE_VIEW:
                    takeBulbErrorCode = CameraTakeBulbErrorCode.NOT_STARTED_LIVE_VIEW;
                    break;
                case FAILED_COMMUNICATION_TO_CAMERA:
                    takeBulbErrorCode = CameraTakeBulbErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                    break;
                case NOT_COMPATIBLE_BULB:
                    takeBulbErrorCode = CameraTakeBulbErrorCode.NOT_STARTED_LIVE_VIEW;
                    break;
                case POWER_OFF:
                    takeBulbErrorCode = CameraTakeBulbErrorCode.POWER_OFF;
                    break;
                default:
                    takeBulbErrorCode = CameraTakeBulbErrorCode.SYSTEM_ERROR;
                    break;
            }

            // Only this client callback can throw RemoteException here; the catch below only logs
            // it.
            listener.onTakeBulbError(takeBulbErrorCode);
        } catch (RemoteException e) {
            LOG.e(e, "error bulbShooting.");
        }

        // bulbListener is cleared even when the callback failed, which ends the bulb state that
        // cancelRemoteImageAutoTransferSync checks.
        this.bulbListener = null;
    }

    /**
     * ライブビュー開始エラーコードを変換します.
     *
     * @param errorCode エラーコード
     * @return ライブビュー開始エラーコード
     */
    public static CameraStartLiveViewErrorCode toStartLiveViewErrorCode(
            final LiveViewConnectionManagementRepository.ErrorCode errorCode) {
        final CameraStartLiveViewErrorCode ret;

        // Each listed code maps to the constant of the same name. Unlike the other converters, an
        // unlisted code throws IllegalArgumentException carrying the constant's name instead of
        // falling back to SYSTEM_ERROR. A null errorCode throws NullPointerException at the
        // switch.
        switch (errorCode) {
            case ALREADY_STARTED_LIVE_VIEW:
                ret = CameraStartLiveViewErrorCode.ALREADY_STARTED_LIVE_VIEW;
                break;
            case NOT_CONNECTED_BY_WIFI:
                ret = CameraStartLiveViewErrorCode.NOT_CONNECTED_BY_WIFI;
                break;
            case FAILED_COMMUNICATION_TO_CAMERA:
                ret = CameraStartLiveViewErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                break;
            case UNSUPPORTED_ACTION:
                ret = CameraStartLiveViewErrorCode.UNSUPPORTED_ACTION;
                break;
            case SEQUENCE_ERROR:
                ret = CameraStartLiveViewErrorCode.SEQUENCE_ERROR;
                break;
            case MINIMUM_APERTURE_WARNING:
                ret = CameraStartLiveViewErrorCode.MINIMUM_APERTURE_WARNING;
                break;
            case BATTERY_SHORTAGE:
                ret = CameraStartLiveViewErrorCode.BATTERY_SHORTAGE;
                break;
            case OLD_FTZ_FIRMWARE:
                ret = CameraStartLiveViewErrorCode.OLD_FTZ_FIRMWARE;
                break;
            case TTL_ERROR:
                ret = CameraStartLiveViewErrorCode.TTL_ERROR;
                break;
            case CPU_LENS_NOT_MOUNTED:
                ret = CameraStartLiveViewErrorCode.CPU_LENS_NOT_MOUNTED;
                break;
            case IMAGE_IN_SDRAM:
                ret = CameraStartLiveViewErrorCode.IMAGE_IN_SDRAM;
                break;
            case NO_CARD_RELEASE_DISABLED:
                ret = CameraStartLiveViewErrorCode.NO_CARD_RELEASE_DISABLED;
                break;
            case DURING_SHOOTING_COMMAND:
                ret = CameraStartLiveViewErrorCode.DURING_SHOOTING_COMMAND;
                break;
            case TEMPERATURE_RISE:
                ret = CameraStartLiveViewErrorCode.TEMPERATURE_RISE;
                break;
            case CARD_PROTECTED:
                ret = CameraStartLiveViewErrorCode.CARD_PROTECTED;
                break;
            case CARD_ERROR:
                ret = CameraStartLiveViewErrorCode.CARD_ERROR;
                break;
            case CARD_UNFORMATTED:
                ret = CameraStartLiveViewErrorCode.CARD_UNFORMATTED;
                break;
            case SHUTTER_SPEED_IS_TIME_SHOOTING:
                ret = CameraStartLiveViewErrorCode.SHUTTER_SPEED_IS_TIME_SHOOTING;
                break;
            case DURING_MIRROR_UP:
                ret = CameraStartLiveViewErrorCode.DURING_MIRROR_UP;
                break;
            case POWER_OFF:
                ret = CameraStartLiveViewErrorCode.POWER_OFF;
                break;
            case LENS_IN_THE_RETRACTED:
                ret = CameraStartLiveViewErrorCode.LENS_IN_THE_RETRACTED;
                break;
            case INCOMPATIBLE_EXPOSURE_MODE:
                ret = CameraStartLiveViewErrorCode.INCOMPATIBLE_EXPOSURE_MODE;
                break;
            case CHANGE_CAMERA_MODE_FAILED:
                ret = CameraStartLiveViewErrorCode.CHANGE_CAMERA_MODE_FAILED;
                break;
            case COULD_NOT_GET_LIVE_VIEW_IMAGE:
                ret = CameraStartLiveViewErrorCode.COULD_NOT_GET_LIVE_VIEW_IMAGE;
                break;
            case CANCEL:
                ret = CameraStartLiveViewErrorCode.CANCEL;
                break;
            case IMAGING_ERROR:
                ret = CameraStartLiveViewErrorCode.IMAGING_ERROR;
                break;
            case FOCUS_SHIFT_SHOOTING:
                ret = CameraStartLiveViewErrorCode.FOCUS_SHIFT_SHOOTING;
                break;
            case TIME_LAPSE_SHOOTING:
                ret = CameraStartLiveViewErrorCode.TIME_LAPSE_SHOOTING;
                break;
            case INTERVAL_TIMER_SHOOTING:
                ret = CameraStartLiveViewErrorCode.INTERVAL_TIMER_SHOOTING;
                break;
            case SYSTEM_ERROR:
                ret = CameraStartLiveViewErrorCode.SYSTEM_ERROR;
                break;
            default:
                throw new IllegalArgumentException(errorCode.name());
        }

        return ret;
    }

    /**
     * リモート撮影エラーコードを変換します.
     *
     * @param errorCode エラーコード
     * @return リモート撮影エラーコード
     */
    public static CameraTakePictureErrorCode toTakePictureErrorCode(
            final RemoteShootingUseCase.RemoteShootingErrorCode errorCode) {
        final CameraTakePictureErrorCode takePictureErrorCode;

        // Each listed code maps to the constant of the same name, and every other code becomes
        // SYSTEM_ERROR, so this method never throws for a non-null input.
        switch (errorCode) {
            case FAILED_COMMUNICATION_TO_CAMERA:
                takePictureErrorCode = CameraTakePictureErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                break;
            case NOT_STARTED_LIVE_VIEW:
                takePictureErrorCode = CameraTakePictureErrorCode.NOT_STARTED_LIVE_VIEW;
                break;
            case DEVICE_BUSY:
                takePictureErrorCode = CameraTakePictureErrorCode.DEVICE_BUSY;
                break;
            case OUT_OF_FOCUS:
                takePictureErrorCode = CameraTakePictureErrorCode.OUT_OF_FOCUS;
                break;
            case NOT_ENOUGH_CAMERA_STORAGE:
                takePictureErrorCode = CameraTakePictureErrorCode.NOT_ENOUGH_CAMERA_STORAGE;
                break;
            case NOT_AVAILABLE_CAMERA_STORAGE:
                takePictureErrorCode = CameraTakePictureErrorCode.NOT_AVAILABLE_CAMERA_STORAGE;
                break;
            case CAMERA_STORAGE_READ_ONLY:
                takePictureErrorCode = CameraTakePictureErrorCode.CAMERA_STORAGE_READ_ONLY;
                break;
            case STORE_ERROR:
                takePictureErrorCode = CameraTakePictureErrorCode.STORE_ERROR;
                break;
            case FAILED_TRANSFER_INFO:
                takePictureErrorCode = CameraTakePictureErrorCode.FAILED_TRANSFER_INFO;
                break;
            case CAMERA_MODE_NOT_ADJUST_F_NUMBER:
                takePictureErrorCode = CameraTakePictureErrorCode.CAMERA_MODE_NOT_ADJUST_F_NUMBER;
                break;
            case OTHER_CAMERA_ERROR:
                takePictureErrorCode = CameraTakePictureErrorCode.OTHER_CAMERA_ERROR;
                break;
            case NOT_STILL_SHOOTING_MODE:
                takePictureErrorCode = CameraTakePictureErrorCode.NOT_STILL_SHOOTING_MODE;
                break;
            case POWER_OFF:
                takePictureErrorCode = CameraTakePictureErrorCode.POWER_OFF;
                break;
            default:
                takePictureErrorCode = CameraTakePictureErrorCode.SYSTEM_ERROR;
                break;
        }

        return takePictureErrorCode;
    }

    /**
     * バルブ開始エラーコードを変換します.
     *
     * @param errorCode エラーコード
     * @return バルブ開始エラーコード
     */
    public static CameraTakeBulbStartErrorCode toTakeBulbStartErrorCode(
            final BulbShootingUseCase.StartErrorCode errorCode) {
        final CameraTakeBulbStartErrorCode bulbStartErrorCode;

        // Same-name mapping, including the bulb-specific ALREADY_STARTED_BULB and
        // NOT_COMPATIBLE_BULB. Any unlisted code becomes SYSTEM_ERROR.
        switch (errorCode) {
            case NOT_STARTED_LIVE_VIEW:
                bulbStartErrorCode = CameraTakeBulbStartErrorCode.NOT_STARTED_LIVE_VIEW;
                break;
            case DEVICE_BUSY:
                bulbStartErrorCode = CameraTakeBulbStartErrorCode.DEVICE_BUSY;
                break;
            case FAILED_COMMUNICATION_TO_CAMERA:
                bulbStartErrorCode = CameraTakeBulbStartErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                break;
            case OUT_OF_FOCUS:
                bulbStartErrorCode = CameraTakeBulbStartErrorCode.OUT_OF_FOCUS;
                break;
            case NOT_ENOUGH_CAMERA_STORAGE:
                bulbStartErrorCode = CameraTakeBulbStartErrorCode.NOT_ENOUGH_CAMERA_STORAGE;
                break;
            case NOT_AVAILABLE_CAMERA_STORAGE:
                bulbStartErrorCode = CameraTakeBulbStartErrorCode.NOT_AVAILABLE_CAMERA_STORAGE;
                break;
            case CAMERA_STORAGE_READ_ONLY:
                bulbStartErrorCode = CameraTakeBulbStartErrorCode.CAMERA_STORAGE_READ_ONLY;
                break;
            case STORE_ERROR:
                bulbStartErrorCode = CameraTakeBulbStartErrorCode.STORE_ERROR;
                break;
            case ALREADY_STARTED_BULB:
                bulbStartErrorCode = CameraTakeBulbStartErrorCode.ALREADY_STARTED_BULB;
                break;
            case NOT_COMPATIBLE_BULB:
                bulbStartErrorCode = CameraTakeBulbStartErrorCode.NOT_COMPATIBLE_BULB;
                break;
            case CAMERA_MODE_NOT_ADJUST_F_NUMBER:
                bulbStartErrorCode = CameraTakeBulbStartErrorCode.CAMERA_MODE_NOT_ADJUST_F_NUMBER;
                break;
            case OTHER_CAMERA_ERROR:
                bulbStartErrorCode = CameraTakeBulbStartErrorCode.OTHER_CAMERA_ERROR;
                break;
            case NOT_STILL_SHOOTING_MODE:
                bulbStartErrorCode = CameraTakeBulbStartErrorCode.NOT_STILL_SHOOTING_MODE;
                break;
            default:
                bulbStartErrorCode = CameraTakeBulbStartErrorCode.SYSTEM_ERROR;
                break;
        }

        return bulbStartErrorCode;
    }


    /**
     * ライブビュー開始時のWarningコードを変換します.
     *
     * @param warningCodes Warningコード
     * @return カメラサービス用Warningコード
     */
    public static ArrayList<CameraStartLiveViewWarningCode> toStartLiveViewWarningCodes(
            final ArrayList<LiveViewConnectionManagementRepository.WarningCode> warningCodes) {
        // Builds a new list on each call, in input order. Warnings without a case are skipped, so
        // the result can be shorter than the input. Example: three warnings where the middle one
        // is unlisted give two entries. Empty input returns an empty list, and null input throws
        // at the loop.
        final ArrayList<CameraStartLiveViewWarningCode> ret =
                new ArrayList<>();

        for (final LiveViewConnectionManagementRepository.WarningCode code
                : warningCodes) {
            // Duplicate input warnings stay duplicated, since each element is converted and added
            // on its own.
            switch (code) {
                case UNSUPPORTED_WHITE_BALANCE:
                    ret.add(CameraStartLiveViewWarningCode.UNSUPPORTED_WHITE_BALANCE);
                    break;
                case UNSUPPORTED_EXPOSURE_INDEX:
                    ret.add(CameraStartLiveViewWarningCode.UNSUPPORTED_EXPOSURE_INDEX);
                    break;
                case UNSUPPORTED_EXPOSURE_INDEX_LO_OVER_100:
                    ret.add(CameraStartLiveViewWarningCode.UNSUPPORTED_EXPOSURE_INDEX_LO_OVER_100);
                    break;
                case UNSUPPORTED_MOVIE_SHUTTER_MODE:
                    ret.add(CameraStartLiveViewWarningCode.UNSUPPORTED_MOVIE_SHUTTER_MODE);
                    break;
                default:
                    break;
            }
        }

        return ret;
    }

    /**
     * ライブビュー再開エラーコードを変換します.
     *
     * @param errorCode エラーコード
     * @return ライブビュー再開エラーコード
     */
    public static CameraRestartLiveViewErrorCode toRestartLiveViewErrorCode(
            final LiveViewConnectionManagementRepository.RestartErrorCode errorCode) {
        final CameraRestartLiveViewErrorCode ret;

        // Each listed code maps to the constant of the same name. Unlisted codes become
        // SYSTEM_ERROR instead of throwing as in toStartLiveViewErrorCode, and a null errorCode
        // still throws NullPointerException at the switch.
        switch (errorCode) {
            case NOT_STARTED_LIVE_VIEW:
                ret = CameraRestartLiveViewErrorCode.NOT_STARTED_LIVE_VIEW;
                break;
            case FAILED_COMMUNICATION_TO_CAMERA:
                ret = CameraRestartLiveViewErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                break;
            case UNSUPPORTED_ACTION:
                ret = CameraRestartLiveViewErrorCode.UNSUPPORTED_ACTION;
                break;
            case SEQUENCE_ERROR:
                ret = CameraRestartLiveViewErrorCode.SEQUENCE_ERROR;
                break;
            case MINIMUM_APERTURE_WARNING:
                ret = CameraRestartLiveViewErrorCode.MINIMUM_APERTURE_WARNING;
                break;
            case BATTERY_SHORTAGE:
                ret = CameraRestartLiveViewErrorCode.BATTERY_SHORTAGE;
                break;
            case TTL_ERROR:
                ret = CameraRestartLiveViewErrorCode.TTL_ERROR;
                break;
            case CPU_LENS_NOT_MOUNTED:
                ret = CameraRestartLiveViewErrorCode.CPU_LENS_NOT_MOUNTED;
                break;
            case IMAGE_IN_SDRAM:
                ret = CameraRestartLiveViewErrorCode.IMAGE_IN_SDRAM;
                break;
            case NO_CARD_RELEASE_DISABLED:
                ret = CameraRestartLiveViewErrorCode.NO_CARD_RELEASE_DISABLED;
                break;
            case DURING_SHOOTING_COMMAND:
                ret = CameraRestartLiveViewErrorCode.DURING_SHOOTING_COMMAND;
                break;
            case TEMPERATURE_RISE:
                ret = CameraRestartLiveViewErrorCode.TEMPERATURE_RISE;
                break;
            case CARD_PROTECTED:
                ret = CameraRestartLiveViewErrorCode.CARD_PROTECTED;
                break;
            case CARD_ERROR:
                ret = CameraRestartLiveViewErrorCode.CARD_ERROR;
                break;
            case CARD_UNFORMATTED:
                ret = CameraRestartLiveViewErrorCode.CARD_UNFORMATTED;
                break;
            case SHUTTER_SPEED_IS_TIME_SHOOTING:
                ret = CameraRestartLiveViewErrorCode.SHUTTER_SPEED_IS_TIME_SHOOTING;
                break;
            case DURING_MIRROR_UP:
                ret = CameraRestartLiveViewErrorCode.DURING_MIRROR_UP;
                break;
            case POWER_OFF:
                ret = CameraRestartLiveViewErrorCode.POWER_OFF;
                break;
            case LENS_IN_THE_RETRACTED:
                ret = CameraRestartLiveViewErrorCode.LENS_IN_THE_RETRACTED;
                break;
            case INCOMPATIBLE_EXPOSURE_MODE:
                ret = CameraRestartLiveViewErrorCode.INCOMPATIBLE_EXPOSURE_MODE;
                break;
            case CHANGE_CAMERA_MODE_FAILED:
                ret = CameraRestartLiveViewErrorCode.CHANGE_CAMERA_MODE_FAILED;
                break;
            case COULD_NOT_GET_LIVE_VIEW_IMAGE:
                ret = CameraRestartLiveViewErrorCode.COULD_NOT_GET_LIVE_VIEW_IMAGE;
                break;
            case FOCUS_SHIFT_SHOOTING:
                ret = CameraRestartLiveViewErrorCode.FOCUS_SHIFT_SHOOTING;
                break;
            case TIME_LAPSE_SHOOTING:
                ret = CameraRestartLiveViewErrorCode.TIME_LAPSE_SHOOTING;
                break;
            case INTERVAL_TIMER_SHOOTING:
                ret = CameraRestartLiveViewErrorCode.INTERVAL_TIMER_SHOOTING;
                break;
            case CANCEL:
                ret = CameraRestartLiveViewErrorCode.CANCEL;
                break;
            default:
                ret = CameraRestartLiveViewErrorCode.SYSTEM_ERROR;
                break;
        }

        return ret;
    }

}
