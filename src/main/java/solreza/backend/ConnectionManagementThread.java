/*
 * Runs as a long-lived thread that drives automatic camera linking and transfer from advertisement
 * records. run() first reads the pairing, auto-transfer, location-sync and power-saving settings
 * into fields. It then registers listener objects that hold a reference back to this thread,
 * starts the BTC server socket helper and blocks on advertiseInfoQueue. For each record it chooses
 * one of four actions: a BTC cooperation mode change, a BTC connect followed by auto transfer, a
 * BLE connect task, or marking the transfer finished. Work goes to two executors: taskExecutor for
 * scans and connects, and taskQueue for transfer and mode tasks. The connect tasks and their
 * futures are updated together under taskLock, so the cancel methods see matching pairs.
 */
package solreza.backend;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoLinkMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraAutoTransferStatus;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.PowerSavingMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibScannerRepository.ScanMode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraBtcCooperationModeSettingRepository.CameraBtcCooperationMode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository.ConnectionType;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.LocationRequestListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.TimeRequestListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.management.CameraManagementCallback;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraConnectionState;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase.ErrorCode;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventB;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventE;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventI;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventK;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventB;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventC;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventE;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventH;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.CameraManagementTokenB;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncObserver;
import com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice.SmartDeviceListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.CameraService;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.BluetoothEnabler;
import com.belvelia.solreza.cmru.backend.utils.BtcDisconnectTimer;
import com.belvelia.solreza.cmru.backend.utils.MotionMonitor;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

public final class ConnectionManagementThread extends Thread {
    public static final BackendLogger logger = new BackendLogger(ConnectionManagementThread.class);
    /**
     * Assigned only in startPowerSaveTimer, after the system service lookup returns non-null;
     * stopPowerSaveTimer cancels the pending alarm through it.
     */
    public AlarmManager alarmManager;
    /**
     * Non-null while a power-save alarm may be pending; stopPowerSaveTimer sets it back to null
     * only after the alarm and receiver have been stopped without an exception.
     */
    public PendingIntent powerSaveIntent;
    /**
     * Written by updateCameraName: it holds the camera name in every connection mode except
     * CHANGING_MODE and WIFI_DIRECT, where it is null.
     */
    public String pairingCameraName;
    /**
     * Captured from the connection-mode registry at the start of run(); startScanForMode and
     * isPairingMode only proceed when it equals PAIRING.
     */
    public CameraConnectionMode connectionMode;
    /**
     * Created in run(), handed to the camera connector as its sessionKeepAlive and started just
     * before the queue loop; removeListeners detaches its listener.
     */
    public BtcServerSocketAbilityImpl autoTransferListener;
    public MotionMonitor motionMonitor;
    public BtcDisconnectTimer btcDisconnectTimer;
    public PowerSavingMode powerSavingMode;
    /**
     * Tracks whether btcDisconnectTimer has to be stopped; onForeground and the exit path of run()
     * each stop the timer at most once and reset this flag.
     */
    public boolean btcTimerStarted = false;
    /**
     * Queue of AdvertiseCameraInfo records (raw type, cast on take) that run() consumes one at a
     * time; take() blocks the thread until a record arrives or the thread is interrupted.
     */
    public final LinkedBlockingQueue advertiseInfoQueue;
    /**
     * Listener instances are created once, registered in run() and removed in removeListeners,
     * which needs the same instances so removal matches registration; scanCallback is also handed
     * to the BLE scan tasks and to the power-save receiver.
     */
    public final AdvertiseNotifyListener scanCallback;
    public final AutoTransferSettingListener cameraListener;
    public final WmuAutoTransferSettingListener connectionListener;
    public final AutoTransferConnectionListener wifiConnectionListener;
    public final CameraConnectionListener syncStateListener;
    public final PairingCameraInfoListener cameraStateListener;
    public final AutoTransferFileCountListener transferListener;
    public final AutoTransferEventListener scanStateListener;
    public final PowerSavingModeListenerImpl powerSavingListener;
    public final MotionListener motionListener;
    public final CameraConnectionStateListener cameraUpdateListener;
    public final AutoCollaborationSettingListener autoTransferListener2;
    public final LocationSyncSettingListener2 syncRequestListener;
    public final LocationRequestListener btcConnectionCallback;
    public final TimeRequestListener btcDisconnectCallback;
    public final CameraConnectionModeListener2 modeChangeListener;
    /**
     * Registered with the BtcDisconnectTimer singleton in run() when that singleton exists.
     */
    public final BtcDisconnectListener btcTimerListener;
    /**
     * Added as a transfer-status listener in run() when autoTransferTaskCounter is non-null.
     */
    public final AutoLinkFinishListener foregroundListener;
    public final BtcServerSocketListener powerSaveReceiverListener;
    public final ResourceSourceWrapper autoLinkListener;
    /**
     * Held only by cancelAllAutoTransferTasks, so two calls to it clear the future lists and
     * counters one after the other.
     */
    public final Object autoTransferLock;
    /**
     * Guards every update of a connect task together with its Future, so the cancel methods never
     * pair a new task with an old future.
     */
    public final Object taskLock;
    /**
     * False until onForeground runs; getScanMode skips the background gating and picks LOW_LATENCY
     * while it is true.
     */
    public boolean foreground;
    /**
     * Loaded from the auto-collaboration setting at the start of run(); isPairingMode also
     * requires connectionMode to be PAIRING.
     */
    public boolean pairingMode;
    public boolean autoTransferEnabled;
    public boolean locationSyncEnabled;
    /**
     * Each future in these two lists matched one increment of the transfer task count;
     * stopAutoTransfer and cancelAllAutoTransferTasks undo one count per entry before clearing the
     * list.
     */
    public final ArrayList autoTransferTaskFutures;
    public final ArrayList imageInfoTaskFutures;
    /**
     * At most one time-sync task is kept in flight: onSyncRequestTime submits a new one only when
     * this is null or done.
     */
    public Future timeSyncFuture;
    public Future btcConnectFuture;
    public Future autoTransferConnectFuture;
    public Future bluetoothConnectFuture;
    public BleConnectTask autoTransferConnectTask;
    public BtcConnectTask bluetoothConnectTask;
    /**
     * Set by startAutoTransferConnect and cleared by stopAutoTransfer and
     * cancelAllAutoTransferTasks; while set, the queue loop ignores records that would start
     * another auto-transfer connect.
     */
    public boolean autoTransferRunning;
    public Date powerSaveStartTime;
    public boolean autoTransferPaused;
    /**
     * Set after a BLE connect task is submitted; while true, registerAutoTransferTask returns at
     * once, so at most one such task is started per reset of this flag.
     */
    public boolean autoTransferConnecting;
    public final BleScanController2 context2;
    public final ConnectionListenerRegistry cameraRepository;
    public final AutoTransferSettingsStore2 cameraEventSource;
    public final ImageManagementEventB imageSaveUseCase;
    public final TransferController transferManager;
    public final CameraServiceTaskExecutor taskExecutor;
    public final TransferTaskExecutor taskQueue;
    public final ConnectionEventK btcConnectUseCase;
    public final CameraConnectionMarker btcSettingsUseCase;
    public final SmartDeviceListener smartDeviceUseCase;
    public final ImageManagementEventH imageManagementUseCase;
    public final ImageManagementEventC imageSaveStateUseCase;
    public final CameraConnectionHolder3 syncUseCase;
    public final CameraConnectionFacade connectionSettingRepository;
    public final ListenerRegistrar cameraBluetoothStore;
    public final AutoTransferStatusController transferStateHolder;
    public final CameraConnectionHolder4 autoLinkRepository;
    public final Context appContext;
    public final ProviderHolder cameraRegistry;
    public final PowerSavingSettingStore powerSavingRepository;
    public final ListenerRegistry powerSaveService;
    public final PowerSaveReceiver powerSaveReceiver;
    public final Marker9 connectionStateProvider;
    public final BackendMarker10 cameraSettingsHolder;
    public final AutoCollaborationSettings3 autoTransferSettingHolder;
    public final ConnectionToken2 syncRequestSource;
    public final EmptyMarker2 timeSyncUseCase;
    public final SyncObserver syncManagementUseCase;
    public final LocationSyncUseCase locationSyncUseCase;
    public final ImageReceiveHost autoTransferTaskCounter;
    public final FlagStateReader backgroundTransferHolder;
    public final ConnectionEventE btcConnectionUseCase;
    public final ConnectionEventB btcConnectionCallbackUseCase;
    public final ConnectionRepositoryHolder2 wifiDisconnectUseCase;
    public final CallbackMarker cameraModeRepository;
    public final ImageManagementEventE autoTransferModeUseCase;
    public final StateMarker2 cameraModeHolder;
    public final ListenerMarker bluetoothRemoteState;
    public final AutoLinkModeStore2 autoLinkModeStore;
    public final TaskMarker btcCooperationSetting;
    public final ConnectionEventI btcCooperationUseCase;
    public final CameraManagementTokenB cameraManagementUseCase;
    public final CameraManagementCallback cameraManagementRepository;
    public final BackendMarker13 cameraSyncRepository;
    public final MarkerInterface5 cameraStatusRepository;
    public final ImageTransferTaskHolder powerSaveSettingHolder;

    /**
     * Stores the collaborators it receives and builds the listener objects. The listeners receive
     * this before the dependency fields below are assigned, so their constructors must not read
     * those fields.
     */
    public ConnectionManagementThread(BleScanController2 context2, ConnectionListenerRegistry cameraRepository,
                                      AutoTransferSettingsStore2 cameraEventSource, ImageManagementEventB imageSaveUseCase, TransferController transferManager,
                                      CameraServiceTaskExecutor taskExecutor, TransferTaskExecutor taskQueue, ConnectionEventK btcConnectUseCase,
                                      CameraConnectionMarker btcSettingsUseCase, SmartDeviceListener smartDeviceUseCase, ImageManagementEventH imageManagementUseCase,
                                      ImageManagementEventC imageSaveStateUseCase, CameraConnectionHolder3 syncUseCase, CameraConnectionFacade connectionSettingRepository,
                                      ListenerRegistrar cameraBluetoothStore, AutoTransferStatusController transferStateHolder, CameraConnectionHolder4 autoLinkRepository,
                                      Context appContext, ProviderHolder cameraRegistry, PowerSavingSettingStore powerSavingRepository,
                                      ListenerRegistry powerSaveService, PowerSaveReceiver powerSaveReceiver,
                                      Marker9 connectionStateProvider, BackendMarker10 cameraSettingsHolder,
                                      AutoCollaborationSettings3 autoTransferSettingHolder, ConnectionToken2 syncRequestSource,
                                      EmptyMarker2 timeSyncUseCase, SyncObserver syncManagementUseCase, LocationSyncUseCase locationSyncUseCase,
                                      ImageReceiveHost autoTransferTaskCounter, FlagStateReader backgroundTransferHolder, ConnectionEventE btcConnectionUseCase, ConnectionEventB btcConnectionCallbackUseCase,
                                      ConnectionRepositoryHolder2 wifiDisconnectUseCase, CallbackMarker cameraModeRepository, ImageManagementEventE autoTransferModeUseCase,
                                      StateMarker2 cameraModeHolder, ListenerMarker bluetoothRemoteState, AutoLinkModeStore2 autoLinkModeStore,
                                      TaskMarker btcCooperationSetting, ConnectionEventI btcCooperationUseCase, CameraManagementTokenB cameraManagementUseCase,
                                      CameraManagementCallback cameraManagementRepository, BackendMarker13 cameraSyncRepository, MarkerInterface5 cameraStatusRepository,
                                      ImageTransferTaskHolder powerSaveSettingHolder) {
        this.advertiseInfoQueue = new LinkedBlockingQueue<>();
        this.scanCallback = new AdvertiseNotifyListener(this);
        this.cameraListener = new AutoTransferSettingListener(this);
        this.connectionListener = new WmuAutoTransferSettingListener(this);
        this.wifiConnectionListener = new AutoTransferConnectionListener(this);
        this.syncStateListener = new CameraConnectionListener(this);
        this.cameraStateListener = new PairingCameraInfoListener(this);
        this.transferListener = new AutoTransferFileCountListener(this);
        this.scanStateListener = new AutoTransferEventListener(this);
        this.powerSavingListener = new PowerSavingModeListenerImpl(this);
        this.motionListener = new MotionListener(this);
        this.cameraUpdateListener = new CameraConnectionStateListener(this);
        this.autoTransferListener2 = new AutoCollaborationSettingListener(this);
        this.syncRequestListener = new LocationSyncSettingListener2(this);
        // The location and time request callbacks are method references to onSyncRequestLocation
        // and onSyncRequestTime, registered with the sync managers in run().
        this.btcConnectionCallback = this::onSyncRequestLocation;
        this.btcDisconnectCallback = this::onSyncRequestTime;
        this.modeChangeListener = new CameraConnectionModeListener2(this);
        this.btcTimerListener = new BtcDisconnectListener(this);
        this.foregroundListener = new AutoLinkFinishListener(this);
        this.powerSaveReceiverListener = new BtcServerSocketListener(this);
        this.autoLinkListener = new ResourceSourceWrapper(this);
        this.autoTransferLock = new Object();
        this.taskLock = new Object();
        this.foreground = false;
        this.pairingMode = false;
        this.autoTransferEnabled = false;
        this.locationSyncEnabled = false;
        this.autoTransferTaskFutures = new ArrayList();
        this.imageInfoTaskFutures = new ArrayList();
        this.timeSyncFuture = null;
        this.btcConnectFuture = null;
        this.autoTransferConnectFuture = null;
        this.bluetoothConnectFuture = null;
        this.autoTransferConnectTask = null;
        this.bluetoothConnectTask = null;
        this.autoTransferRunning = false;
        this.powerSaveStartTime = null;
        this.autoTransferPaused = false;
        this.autoTransferConnecting = false;
        this.context2 = context2;
        this.cameraRepository = cameraRepository;
        this.cameraEventSource = cameraEventSource;
        this.imageSaveUseCase = imageSaveUseCase;
        this.transferManager = transferManager;
        this.taskExecutor = taskExecutor;
        this.taskQueue = taskQueue;
        this.btcConnectUseCase = btcConnectUseCase;
        this.btcSettingsUseCase = btcSettingsUseCase;
        this.smartDeviceUseCase = smartDeviceUseCase;
        this.imageManagementUseCase = imageManagementUseCase;
        this.imageSaveStateUseCase = imageSaveStateUseCase;
        this.syncUseCase = syncUseCase;
        this.connectionSettingRepository = connectionSettingRepository;
        this.cameraBluetoothStore = cameraBluetoothStore;
        this.transferStateHolder = transferStateHolder;
        this.autoLinkRepository = autoLinkRepository;
        this.appContext = appContext;
        this.cameraRegistry = cameraRegistry;
        this.powerSavingRepository = powerSavingRepository;
        this.powerSaveService = powerSaveService;
        this.powerSaveReceiver = powerSaveReceiver;
        this.connectionStateProvider = connectionStateProvider;
        this.cameraSettingsHolder = cameraSettingsHolder;
        this.autoTransferSettingHolder = autoTransferSettingHolder;
        this.syncRequestSource = syncRequestSource;
        this.timeSyncUseCase = timeSyncUseCase;
        this.syncManagementUseCase = syncManagementUseCase;
        this.locationSyncUseCase = locationSyncUseCase;
        this.autoTransferTaskCounter = autoTransferTaskCounter;
        this.backgroundTransferHolder = backgroundTransferHolder;
        this.btcConnectionUseCase = btcConnectionUseCase;
        this.btcConnectionCallbackUseCase = btcConnectionCallbackUseCase;
        this.wifiDisconnectUseCase = wifiDisconnectUseCase;
        this.cameraModeRepository = cameraModeRepository;
        this.autoTransferModeUseCase = autoTransferModeUseCase;
        this.cameraModeHolder = cameraModeHolder;
        this.bluetoothRemoteState = bluetoothRemoteState;
        this.autoLinkModeStore = autoLinkModeStore;
        this.btcCooperationSetting = btcCooperationSetting;
        this.btcCooperationUseCase = btcCooperationUseCase;
        this.cameraManagementUseCase = cameraManagementUseCase;
        this.cameraManagementRepository = cameraManagementRepository;
        this.cameraSyncRepository = cameraSyncRepository;
        this.cameraStatusRepository = cameraStatusRepository;
        this.powerSaveSettingHolder = powerSaveSettingHolder;
    }

    /**
     * A null mode (getScanMode's answer when no background scan should run) or any connection mode
     * other than PAIRING stops scanning instead.
     */
    public final void startScanForMode(ScanMode scanMode) {
        if (scanMode == null || this.connectionMode != CameraConnectionMode.PAIRING) {
            stopScan();
            return;
        }
        // The scan callback registration is submitted before the scanner start, so results found
        // by the scanner have a callback to go to.
        this.taskExecutor.submit(new BleScanCallbackRegisterTask(this.context2, this.scanCallback, this.connectionStateProvider, false));
        this.taskExecutor.submit(new BleScannerStartTask(this.context2, scanMode, this.connectionStateProvider, this.cameraModeHolder, false));
    }

    /**
     * Hands both future lists by reference to a CancelAutoTransferTask on taskQueue, so that task
     * works on the same lists this thread adds to.
     */
    public final void cancelAutoTransferImageInfo() {
        logger.t("cancelAutoTransfer.", new Object[0]);
        this.taskQueue.submit(new CancelAutoTransferTask(this.imageInfoTaskFutures, this.autoTransferTaskFutures, this.autoTransferTaskCounter, this.autoTransferModeUseCase, this.syncUseCase, this.taskExecutor, this.connectionSettingRepository, new CancelAutoTransferCallback(this), this.autoLinkModeStore, this.btcCooperationSetting, this.cameraRegistry));
    }

    /**
     * Acts only on a pending BLE connect: cancel(true) interrupts the worker running it, and the
     * task itself is also told to cancel unless it already reports cancelled.
     */
    public final void cancelAutoTransferConnect() {
        synchronized (this.taskLock) {
            Future future = this.autoTransferConnectFuture;
            if (future != null && !future.isDone() && !this.autoTransferConnectFuture.isCancelled()) {
                this.autoTransferConnectFuture.cancel(true);
                BleConnectTask task = this.autoTransferConnectTask;
                if (task != null && !task.cancelled) {
                    task.cancel();
                }
            }
        }
    }

    /**
     * Same pattern as cancelAutoTransferConnect, but for the BTC connect task and its future;
     * taskLock keeps a concurrent register call from swapping them mid-cancel.
     */
    public final void cancelBluetoothConnect() {
        synchronized (this.taskLock) {
            Future future = this.bluetoothConnectFuture;
            if (future != null && !future.isDone() && !this.bluetoothConnectFuture.isCancelled()) {
                this.bluetoothConnectFuture.cancel(true);
                BtcConnectTask task = this.bluetoothConnectTask;
                if (task != null && !task.cancelled) {
                    task.cancel();
                }
            }
        }
    }

    /**
     * A null connection type counts as not BTC.
     */
    public final boolean isBtcConnection() {
        return this.connectionSettingRepository.getConnectionType() != null && this.connectionSettingRepository.getConnectionType().equals(ConnectionType.BTC);
    }

    /**
     * Returns FALSE only when building or submitting the task throws; startAutoTransfer then ends
     * auto-transfer mode.
     */
    public final Boolean doCameraAutoTransferImageInfoTask() {
        logger.t("doCameraAutoTransferImageInfoTask in CameraConnectionManagementThread.", new Object[0]);
        try {
            AutoTransferImageInfoTask task = new AutoTransferImageInfoTask(this.transferManager, this.imageSaveUseCase, new AutoTransferImageInfoCallback2(this), this.context2, this.btcConnectUseCase, this.connectionSettingRepository, this.taskExecutor, this.autoTransferModeUseCase, this.autoTransferTaskCounter);
            synchronized (this) {
                // Submission and bookkeeping share this thread's monitor so the future list and
                // the task count grow together.
                Future future = this.taskQueue.submit(task);
                // A null future means nothing was queued; TRUE is still returned, but the count is
                // not raised, so there is nothing to undo later.
                if (future == null) {
                    return Boolean.TRUE;
                }
                this.imageInfoTaskFutures.add(future);
                ((TransferStatusNotifier) this.autoTransferTaskCounter).incrementTransferTaskCount();
            }
            return Boolean.TRUE;
        } catch (Exception e) {
            logger.e(e, "doCameraAutoTransferImageInfoTask", new Object[0]);
            return Boolean.FALSE;
        }
    }

    /**
     * If the camera-side mode was never enabled, there is nothing to end remotely, so local state
     * is torn down at once; otherwise an EndAutoTransferModeTask runs on taskQueue with a callback
     * wrapper around this thread.
     */
    public final void endAutoTransferMode() {
        SolreZaLogger solreZaLogger = logger;
        solreZaLogger.t("endAutoTransferModeForStop", new Object[0]);
        if (!((CameraAutoTransferModeUseCaseImpl) this.autoTransferModeUseCase).isAutoTransferEnabled()) {
            solreZaLogger.t("not started auto transfer mode.", new Object[0]);
            stopAutoTransfer();
            return;
        }
        this.taskQueue.submit(new EndAutoTransferModeTask(this.autoTransferModeUseCase, this.connectionSettingRepository, new WrappedDependency(this)));
    }

    /**
     * Chooses the BLE scan mode, or null for no scan. state and, in the background NOT_CONNECTED
     * case, powerSavingMode must be non-null, since switching on null throws; run() loads
     * powerSavingMode before the first scan.
     */
    public final ScanMode getScanMode() {
        CameraConnectionStateProvider provider = (CameraConnectionStateProvider) this.connectionStateProvider;
        provider.isOpenCameraSettingsParameter.getValue();
        provider.cameraLinkState.loadSetting().isEnabled();
        ((LocationSyncRepositoryImpl) ((LocationSyncManager) provider.syncManagement).cameraController).isLocationSettingEnabled();
        ((CameraTimeSyncManager) ((CameraConnectionManager) provider.cameraEventSource).connectionCallbacks).isTimeSyncEnabled();
        CameraConnectionState state = ((CameraConnectionStateProvider) this.connectionStateProvider).getConnectionState();
        PowerSavingMode savingMode = this.powerSavingMode;
        boolean isForeground = this.foreground;
        isPairingMode();
        RemoteShootingSessionBundle remoteShootingSessionBundle = (RemoteShootingSessionBundle) this.cameraSettingsHolder;
        ScanMode mode;
        // In the background, scanning is suppressed (null) when the selected camera can do BTC
        // cooperation with cooperation mode on, or when the auto-link mode is not BACKGROUND.
        if (!isForeground) {
            RegisteredCamera selectedCamera = RegisteredCameraRepository.getSelectedCamera();
            if (selectedCamera != null) {
                Boolean canBtcCooperation = selectedCamera.isCanBtcCooperation();
                if (canBtcCooperation != null && canBtcCooperation && ((CameraBtcCooperationManager) remoteShootingSessionBundle.btcCooperationSetting).isCooperationModeEnabled()) {
                    mode = null;
                    logger.t("getScanMode : [%s]", mode);
                    return mode;
                }
            }
            if (!remoteShootingSessionBundle.errorHandler.getAutoLinkMode().equals(AutoLinkMode.BACKGROUND)) {
                mode = null;
                logger.t("getScanMode : [%s]", mode);
                return mode;
            }
        }
        // Wi-Fi direct or station connection modes never scan; otherwise the choice depends on the
        // connection state.
        if (((ConnectionListenerRegistrar) remoteShootingSessionBundle.connectionHost).registry.getConnectionMode() != CameraConnectionMode.WIFI_DIRECT
                && ((ConnectionListenerRegistrar) remoteShootingSessionBundle.connectionHost).registry.getConnectionMode() != CameraConnectionMode.WIFI_STATION) {
            switch (state) {
                case NOT_CONNECTED:
                    if (isForeground) {
                        mode = ScanMode.LOW_LATENCY;
                        break;
                    }
                    // Example: in the background, not connected, with power saving DISABLE, the
                    // result is BALANCED; any other power-saving mode gives LOW_POWER.
                    switch (savingMode) {
                        case DISABLE:
                            mode = ScanMode.BALANCED;
                            break;
                        default:
                            mode = ScanMode.LOW_POWER;
                            break;
                    }
                    break;
                // Out of range uses LOW_LATENCY in the foreground and LOW_POWER in the background,
                // whatever the power-saving mode; connected and other states return null.
                case OUTSIDE_RANGE:
                    if (isForeground) {
                        mode = ScanMode.LOW_LATENCY;
                        break;
                    }
                    mode = ScanMode.LOW_POWER;
                    break;
                default:
                    mode = null;
                    break;
            }
        } else {
            mode = null;
        }
        logger.t("getScanMode : [%s]", mode);
        return mode;
    }

    /**
     * Both the stored auto-collaboration flag and the PAIRING connection mode must hold; most
     * gates in this class go through this check.
     */
    public final boolean isPairingMode() {
        if (this.pairingMode && this.connectionMode == CameraConnectionMode.PAIRING) {
            return true;
        }
        return false;
    }

    /**
     * Polls the image repository's isStopped flag every 100 ms and returns only when it is false.
     * An interrupt during sleep is logged and polling resumes, and the interrupt status is not
     * restored.
     */
    public final void waitForImageSaving() {
        logger.t("isSavingImageStop:Start", new Object[0]);
        while (((CameraAutoTransferImageRepositoryImpl) ((CameraAutoTransferReceiver) this.imageSaveStateUseCase).imageRepository).isStopped) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                logger.e("isSavingImageStop:Catch", new Object[0]);
            }
        }
        logger.t("isSavingImageStop:End", new Object[0]);
    }

    /**
     * Runs a location sync only when in pairing mode, the location setting is on and the BLE
     * connector reports connected; each failed gate is logged and nothing is submitted.
     */
    public final void onSyncRequestLocation() {
        logger.t("onSyncRequest location data.", new Object[0]);
        if (!isPairingMode() || !((LocationSyncRepositoryImpl) ((LocationSyncManager) this.syncManagementUseCase).cameraController).isLocationSettingEnabled()) {
            logger.t("Location sync setting is off.", new Object[0]);
        } else if (!((BleCameraConnector2) this.cameraRepository.repository).isConnected()) {
            logger.t("No connect.", new Object[0]);
        } else {
            this.taskExecutor.submit(new LocationSyncUpdateTask(this.locationSyncUseCase));
        }
    }

    /**
     * Same gates as onSyncRequestLocation, using the time-sync setting; a request that arrives
     * while a previous time-sync task is still running is dropped.
     */
    public final void onSyncRequestTime() {
        logger.t("onSyncRequest time data.", new Object[0]);
        if (!isPairingMode() || !((CameraTimeSyncManager) ((CameraConnectionManager) this.syncRequestSource).connectionCallbacks).isTimeSyncEnabled()) {
            logger.t("Time sync setting is off.", new Object[0]);
        } else if (!((BleCameraConnector2) this.cameraRepository.repository).isConnected()) {
            logger.t("No connect.", new Object[0]);
        } else {
            Future future = this.timeSyncFuture;
            if (future == null || future.isDone()) {
                this.timeSyncFuture = this.taskExecutor.submit(new TimeSyncUpdateTask(this.timeSyncUseCase));
            }
        }
    }

    /**
     * The power-save alarm belongs to the case without BTC cooperation and with BACKGROUND auto
     * link; in every other case the motion monitor is what runs in the background, so that is what
     * gets stopped. The same split is used when run() exits.
     */
    public final void onForeground() {
        logger.t("onForeground", new Object[0]);
        if (!isBtcCooperationEnabled() && this.autoLinkModeStore.getAutoLinkMode().equals(AutoLinkMode.BACKGROUND)) {
            stopPowerSaveTimer();
        } else if (this.motionMonitor != null) {
            this.motionMonitor.stopMonitor();
        }
        // Marks foreground both here (used by getScanMode) and in the background-transfer holder,
        // which registerBtcWifiDisconnectTask checks.
        this.foreground = true;
        ((BackendEnabledFlagHolder) this.backgroundTransferHolder.source).enabled = true;
        if (this.powerSaveReceiver.startCallback != null) {
            this.powerSaveReceiver.startCallback.onFinish();
        }
        // A missing TemporaryAutoCollaborationSetting reads as true; only an explicit false turns
        // auto collaboration back on here.
        if (!((AutoCollaborationSettings2) this.autoTransferSettingHolder.delegate).prefs.preferences.getBoolean("TemporaryAutoCollaborationSetting", true)) {
            ((AutoCollaborationSettings2) this.autoTransferSettingHolder.delegate).setAutoCollaboration(true);
        }
        if (this.btcTimerStarted) {
            this.btcTimerStarted = false;
            if (this.btcDisconnectTimer != null) {
                this.btcDisconnectTimer.stopTimer();
            }
        }
        logger.t("startForegroundScan", new Object[0]);
        // Requests LOW_LATENCY directly instead of using getScanMode; startScanForMode still stops
        // the scan unless connectionMode is PAIRING.
        startScanForMode(ScanMode.LOW_LATENCY);
    }

    /**
     * Queues a BtcWifiDisconnectTask unless a transfer is running or pending, a BTC background
     * auto-link cooperation is active while the holder flag is on, or the connector has a pending
     * error while that flag is on; each skip is logged.
     */
    public final void registerBtcWifiDisconnectTask() {
        if (this.autoTransferRunning || ((TransferStatusNotifier) this.autoTransferTaskCounter).hasPendingTransfers()) {
            logger.t("don't register BtcWifiDisconnectTask because transfer now.", new Object[0]);
        } else if (isBtcConnection() && ((CameraBtcCooperationManager) this.btcCooperationSetting).canBtcCooperate() && ((CameraBtcCooperationManager) this.btcCooperationSetting).isBtcBackgroundAutoLink() && this.backgroundTransferHolder.isEnabled()) {
            logger.t("don't register BtcWifiDisconnectTask because BTC cooperation mode enable and foreground.", new Object[0]);
        } else if (((CameraConnector) this.btcSettingsUseCase.connectionState).hasPendingError && this.backgroundTransferHolder.isEnabled()) {
            logger.t("frontEndCameraConnection is true.", new Object[0]);
        } else {
            logger.t("Registered BtcWifiDisconnectTask. isPtpConnectionEnabled [false].", new Object[0]);
            this.taskExecutor.submit(new BtcWifiDisconnectTask(this.syncUseCase));
        }
    }

    /**
     * Reads the camera control point only while BLE is connected and auto transfer is enabled in
     * pairing mode.
     */
    public final void registerBtcCooperationTask() {
        if (!((BleCameraConnector2) this.cameraRepository.repository).isConnected()) {
            return;
        }
        if (this.autoTransferEnabled && isPairingMode()) {
            this.taskExecutor.submit(new BleReadControlPointTask(this.wifiDisconnectUseCase));
        }
    }

    /**
     * Registers the receiver at most once (the registered flag is checked and set under the
     * receiver's monitor), points it at scanCallback, then broadcasts the action to this app's
     * package right away instead of waiting for an alarm.
     */
    public final void registerPowerSaveReceiver() {
        PowerSaveReceiver receiver = this.powerSaveReceiver;
        synchronized (receiver) {
            if (!receiver.registered) {
                receiver.registered = true;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.belvelia.solreza.cmru.backend.presentation.services.camera.receivers.POWER_SAVE_RECEIVER");
                BroadcastReceiverRegistrationKt.registerReceiverCompat(receiver.context, receiver, intentFilter);
                BackendLogger backendLogger = PowerSaveReceiver.logger;
                backendLogger.t("add BroadcastReceiver.", new Object[0]);
            }
        }
        this.powerSaveReceiver.scanListener = this.scanCallback;
        Intent intent = new Intent("com.belvelia.solreza.cmru.backend.presentation.services.camera.receivers.POWER_SAVE_RECEIVER");
        intent.setPackage(this.appContext.getPackageName());
        this.appContext.sendBroadcast(intent);
    }

    /**
     * Checks run in order: not enabled or not pairing, then transfer status active, both of which
     * stop the transfer. Next, if the camera-side mode is off, a task to start it is queued with a
     * CameraSessionHolder callback; if the mode is already on, image info is requested, and a
     * failure there ends the mode.
     */
    public final void startAutoTransfer() {
        SolreZaLogger solreZaLogger = logger;
        solreZaLogger.t("startAutoTransfer in CameraConnectionManagementThread.", new Object[0]);
        if (!isPairingMode() || !this.autoTransferEnabled) {
            solreZaLogger.t("Can't start auto transfer due to not enabled", new Object[0]);
            stopAutoTransfer();
        } else if (((TransferNotifier) ((TransferStatusNotifier) this.autoTransferTaskCounter).transferStatus).active) {
            solreZaLogger.t("Can't start auto transfer due to back ground transfer is pausing", new Object[0]);
            stopAutoTransfer();
        } else if (!((CameraAutoTransferModeUseCaseImpl) this.autoTransferModeUseCase).isAutoTransferEnabled()) {
            solreZaLogger.t("startAutoTransferMode", new Object[0]);
            this.taskQueue.submit(new CameraStartAutoTransferModeTask(this.autoTransferModeUseCase, this.connectionSettingRepository, new CameraSessionHolder(this)));
        } else {
            solreZaLogger.t("AutoTransferMode is already true", new Object[0]);
            if (!doCameraAutoTransferImageInfoTask()) {
                solreZaLogger.t("doCameraAutoTransferImageInfoTask is false.", new Object[0]);
                endAutoTransferMode();
            }
        }
    }

    /**
     * Registers the receiver the same way registerPowerSaveReceiver does, but delivers the
     * broadcast later through an alarm instead of immediately.
     */
    public final void startPowerSaveTimer() {
        PowerSaveReceiver receiver = this.powerSaveReceiver;
        synchronized (receiver) {
            if (!receiver.registered) {
                receiver.registered = true;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.belvelia.solreza.cmru.backend.presentation.services.camera.receivers.POWER_SAVE_RECEIVER");
                BroadcastReceiverRegistrationKt.registerReceiverCompat(receiver.context, receiver, intentFilter);
                BackendLogger backendLogger = PowerSaveReceiver.logger;
                backendLogger.t("add BroadcastReceiver.", new Object[0]);
            }
        }
        this.powerSaveReceiver.scanListener = this.scanCallback;
        Intent intent = new Intent("com.belvelia.solreza.cmru.backend.presentation.services.camera.receivers.POWER_SAVE_RECEIVER");
        intent.setPackage(this.appContext.getPackageName());
        // 67108864 = PendingIntent.FLAG_IMMUTABLE
        PendingIntent pendingIntent = this.powerSaveIntent = PendingIntent.getBroadcast(this.appContext, 0, intent, 67108864);
        AlarmManager alarmManager = (AlarmManager) this.appContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        this.alarmManager = alarmManager;
        // 3 = AlarmManager.ELAPSED_REALTIME_WAKEUP; notification time is in minutes
        alarmManager.set(3, SystemClock.elapsedRealtime() + ((long) (this.powerSavingRepository.getPowerSavingSetting().getNotificationTime() * 60000)), pendingIntent);
        logger.t("startPowerSaveTimer.", new Object[0]);
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        logger.i("Start CameraConnectionManagementThread.", new Object[0]);
        // Settings are read once into fields here; later changes reach this thread only through
        // the listeners registered below.
        this.pairingMode = this.autoTransferSettingHolder.isAutoCollaborationEnabled();
        this.autoTransferEnabled = this.cameraEventSource.loadSetting().isEnabled();
        this.locationSyncEnabled = ((LocationSyncRepositoryImpl) ((LocationSyncManager) this.syncManagementUseCase).cameraController).isLocationSettingEnabled();
        this.powerSavingMode = this.powerSavingRepository.getPowerSavingSetting().getMode();
        this.connectionMode = ((ConnectionListenerRegistrar) this.cameraModeHolder).registry.getConnectionMode();
        this.autoLinkModeStore.getAutoLinkMode();
        this.cameraEventSource.settingStore.prefs.preferences.getBoolean("WmuAutoTransferSetting", true);
        CameraService.getCameraService().initPowerSaveSetting(this.powerSaveReceiver);
        // With location sync on and FOREGROUND auto link, time sync is switched on if it was off.
        if (this.locationSyncEnabled && this.autoLinkModeStore.getAutoLinkMode().equals(AutoLinkMode.FOREGROUND) && !((CameraTimeSyncManager) ((CameraConnectionManager) this.syncRequestSource).connectionCallbacks).isTimeSyncEnabled()) {
            ((CameraTimeSyncManager) ((CameraConnectionManager) this.syncRequestSource).connectionCallbacks).timeSyncSettingsHelper.repository.setEnabled(true);
        }
        // The server-socket helper is created before any listener is added, because the camera
        // connector keeps a reference to it and it gets its own listener at registration time.
        BtcServerSocketAbilityImpl socket = this.autoTransferListener = new BtcServerSocketAbilityImpl(this.appContext, this.cameraRegistry, this.bluetoothRemoteState);
        ((CameraConnector) ((BtcConnectUseCaseImpl) this.btcConnectUseCase).cameraConnector).sessionKeepAlive = socket;
        // Runs after the settings snapshot, because the scan decision reads pairingMode,
        // autoTransferEnabled, locationSyncEnabled and powerSavingMode.
        startStopBackgroundScan();
        this.cameraRepository.addListener(this.wifiConnectionListener);
        this.connectionSettingRepository.addConnectionListener(this.syncStateListener);
        ((AutoTransferSettingRepositoryImpl) this.cameraEventSource.settingRepository).listeners.add(this.cameraListener);
        AutoTransferSettingRepositoryImpl.logger.t("add listener.", new Object[0]);
        this.cameraBluetoothStore.addListener(this.cameraStateListener);
        ((ImageTransferStatusNotifier) this.transferStateHolder.repository).listeners.add(this.transferListener);
        ImageTransferStatusNotifier.logger.t("add listener.", new Object[0]);
        ((CameraConnector) this.autoLinkRepository.connector).addEventListener(this.scanStateListener);
        PowerSavingSettingRepositoryImpl powerSavingSettings = (PowerSavingSettingRepositoryImpl) this.powerSavingRepository.settingsSource;
        // The listener list is modified under its own monitor, matching the removal in
        // removeListeners.
        synchronized (powerSavingSettings.listeners) {
            powerSavingSettings.listeners.add(this.powerSavingListener);
        }
        PowerSavingSettingRepositoryImpl.logger.d("add PowerSavingSettingListener.", new Object[0]);
        this.powerSaveService.addListener(this.cameraUpdateListener);
        this.autoTransferSettingHolder.registerListener((AutoCollaborationSettingObserver) this.autoTransferListener2);
        ((LocationSyncManager) this.syncManagementUseCase).addEnabledListener((LocationSyncSettingObserver) this.syncRequestListener);
        ((LocationSyncManager) this.syncManagementUseCase).registerConnectionListener(this.btcConnectionCallback);
        ((CameraConnectionManager) this.syncRequestSource).addConnectionListener(this.btcDisconnectCallback);
        ((ConnectionListenerRegistrar) this.cameraModeHolder).addListener((CameraConnectionModeListener) this.modeChangeListener);
        this.autoTransferListener.registerListener(this.powerSaveReceiverListener);
        this.autoLinkModeStore.addListener(this.autoLinkListener);
        this.cameraEventSource.addListener(this.connectionListener);
        ((AutoTransferWaitListManager) this.cameraSyncRepository).startListening();
        ((AutoTransferWaitListNotifier) this.cameraStatusRepository).register();
        // MotionMonitor and BtcDisconnectTimer are singletons that may return null; each is kept
        // in a field and has a listener attached only when present.
        MotionMonitor monitor = MotionMonitor.getInstance();
        this.motionMonitor = monitor;
        if (monitor != null) {
            monitor.registerMotionMonitorListener(this.motionListener, this.appContext);
        }
        BtcDisconnectTimer instance = BtcDisconnectTimer.getInstance();
        this.btcDisconnectTimer = instance;
        if (instance != null) {
            instance.registerBtcDisconnectTimerListener(this.btcTimerListener, this.appContext);
        }
        ImageReceiveHost host = this.autoTransferTaskCounter;
        if (host != null) {
            ((TransferStatusNotifier) host).addTransferStatusListener(this.foregroundListener);
        }
        // Seeds pairingCameraName from the currently selected camera, if there is one.
        RegisteredCamera selectedCamera = RegisteredCameraRepository.getSelectedCamera();
        if (selectedCamera != null) {
            updateCameraName(selectedCamera.getCameraName());
        }
        // The socket helper is started only after all listeners are in place.
        this.autoTransferListener.start();
        try {
            // The loop ends when the thread is interrupted, since take() then throws
            // InterruptedException, or when any other exception escapes a record's handling; both
            // paths fall through to the cleanup below.
            while (!isInterrupted()) {
                AdvertiseCameraInfo advertiseCameraInfo = (AdvertiseCameraInfo) this.advertiseInfoQueue.take();
                // Records are acted on only in pairing mode while the transfer status is not
                // active; otherwise the else path marks the transfer finished.
                if (isPairingMode() && !((TransferNotifier) ((TransferStatusNotifier) this.autoTransferTaskCounter).transferStatus).active) {
                    // With BTC background auto-link cooperation and a record that asks for
                    // cooperation wait, the cooperation mode is enabled with the record. The
                    // callback carries whether auto transfer may follow, which needs no active
                    // remote controller, the setting on and the record allowing it.
                    if (((CameraBtcCooperationManager) this.btcCooperationSetting).canBtcCooperate() && ((CameraBtcCooperationManager) this.btcCooperationSetting).isBtcBackgroundAutoLink() && advertiseCameraInfo.isBtcCoopWait()) {
                        boolean canTransfer;
                        if (((BluetoothRemoteControllerStateImpl) this.bluetoothRemoteState).remoteControllerActive) {
                            logger.d("Can't start auto transfer because Bluetooth remote controller is active", new Object[0]);
                            canTransfer = false;
                        } else {
                            canTransfer = this.autoTransferEnabled;
                        }
                        boolean autoTransfer = canTransfer && advertiseCameraInfo.canAutoTransfer();
                        ((CameraBtcCooperationModeUseCaseImpl) this.btcCooperationUseCase).changeModeWithAdvertise(CameraBtcCooperationMode.ENABLE, advertiseCameraInfo, new AutoTransferSettingListener2(this, autoTransfer, advertiseCameraInfo));
                        continue;
                    }
                    boolean canTransfer;
                    if (((BluetoothRemoteControllerStateImpl) this.bluetoothRemoteState).remoteControllerActive) {
                        logger.d("Can't start auto transfer because Bluetooth remote controller is active", new Object[0]);
                        canTransfer = false;
                    } else {
                        canTransfer = this.autoTransferEnabled;
                    }
                    // A record that allows auto transfer starts a BTC connect unless a transfer is
                    // already running.
                    if (canTransfer && advertiseCameraInfo.canAutoTransfer()) {
                        if (this.autoTransferRunning) {
                            logger.t("autoTransferFlg is [true]. already autoTransfer Start.", new Object[0]);
                            continue;
                        }
                        startAutoTransferConnect(advertiseCameraInfo);
                        continue;
                    }
                    // Records for cameras that are not in deep sleep get a BLE connect task
                    // instead; deep-sleep records are dropped.
                    if (!advertiseCameraInfo.isDeepSleep()) {
                        registerAutoTransferTask(advertiseCameraInfo);
                    }
                    continue;
                }
                // Outside pairing mode, or while transfer status is active, any unfinished
                // transfer status is forced to FINISH and listeners are told.
                if (((ImageTransferStatusNotifier) this.transferStateHolder.repository).getTransferStatus().getStatus() != CameraAutoTransferStatus.FINISH) {
                    ImageTransferStatusNotifier notifier = (ImageTransferStatusNotifier) this.transferStateHolder.repository;
                    notifier.transferStatus.finishTransfer();
                    notifier.notifyListeners();
                }
            }
        } catch (InterruptedException e) {
            logger.i("Interrupted CameraConnectionManagementThread.", new Object[0]);
        } catch (Exception e2) {
            logger.e(e2, "Exception CameraConnectionManagementThread.", new Object[0]);
        }
        // Cleanup mirrors onForeground: stop whichever background mechanism applies, stop the BTC
        // timer if started, then detach listeners and wait-list handling.
        CameraService.getCameraService().finishPowerSaveSetting(this.powerSaveReceiver);
        if (!isBtcCooperationEnabled() && this.autoLinkModeStore.getAutoLinkMode().equals(AutoLinkMode.BACKGROUND)) {
            stopPowerSaveTimer();
        } else {
            MotionMonitor motionMonitor2 = this.motionMonitor;
            if (motionMonitor2 != null) {
                motionMonitor2.stopMonitor();
            }
        }
        if (this.btcTimerStarted) {
            this.btcTimerStarted = false;
            BtcDisconnectTimer btcDisconnectTimer = this.btcDisconnectTimer;
            if (btcDisconnectTimer != null) {
                btcDisconnectTimer.stopTimer();
            }
        }
        removeListeners();
        ((AutoTransferWaitListManager) this.cameraSyncRepository).stopListening();
        ((AutoTransferWaitListNotifier) this.cameraStatusRepository).unregister();
        logger.i("Stop CameraConnectionManagementThread.", new Object[0]);
    }

    /**
     * Background scanning needs pairing mode, at least one of auto transfer or location sync, and
     * an active selected camera. Example: pairing on, auto transfer off, location sync on and an
     * active camera gives a scan in getScanMode's mode; with both settings off the scan is
     * stopped.
     */
    public final void startStopBackgroundScan() {
        boolean z;
        SolreZaLogger solreZaLogger = logger;
        solreZaLogger.t("startStopBackgroundScan", new Object[0]);
        solreZaLogger.t("AutoCollaborationSetting is [%s], AutoTransferSetting is [%s], LocationSyncSetting is [%s]", Boolean.valueOf(isPairingMode()), Boolean.valueOf(this.autoTransferEnabled), Boolean.valueOf(this.locationSyncEnabled));
        RegisteredCamera selectedCamera = RegisteredCameraRepository.getSelectedCamera();
        if (!isPairingMode() || (!this.autoTransferEnabled && !this.locationSyncEnabled)) {
            z = false;
        } else {
            z = true;
        }
        if (z && selectedCamera != null && selectedCamera.isActive()) {
            solreZaLogger.t("startBackgroundScan.", new Object[0]);
            startScanForMode(getScanMode());
            return;
        }
        solreZaLogger.t("stopBackgroundScan.", new Object[0]);
        stopScan();
    }

    /**
     * Runs without autoTransferLock. Image info futures are cancelled first, then the method waits
     * for image saving to stop before cancelling transfer futures, so a save is not interrupted
     * partway.
     */
    public final void stopAutoTransfer() {
        logger.t("stopAutoTransfer", new Object[0]);
        ArrayList infoFutures = this.imageInfoTaskFutures;
        ArrayList transferFutures = this.autoTransferTaskFutures;
        if (infoFutures.size() != 0) {
            for (Future future : (ArrayList<Future>) infoFutures) {
                future.cancel(true);
            }
            int size = this.imageInfoTaskFutures.size();
            logger.t("clearAutoTransferImageInfoTaskFutures size : [%d].", Integer.valueOf(size));
            // One decrement per cancelled future, never below zero; the finished notification
            // fires only on the step that reaches zero. Example: count 2 with two futures goes 1
            // then 0 and notifies once, while count 3 ends at 1 with no notification.
            for (int i = 0; i < size; i++) {
                TransferNotifier notifier = (TransferNotifier) ((TransferStatusNotifier) this.autoTransferTaskCounter).transferStatus;
                int count = notifier.transferTaskCount;
                if (count != 0 && (notifier.transferTaskCount = Math.max(count - 1, 0)) == 0) {
                    notifier.notifyTransferTaskFinished();
                }
                TransferNotifier.logger.t("transferTaskCount : [%d]", Integer.valueOf(notifier.transferTaskCount));
            }
            this.imageInfoTaskFutures.clear();
        }
        if (transferFutures.size() != 0) {
            waitForImageSaving();
            for (Future task : (ArrayList<Future>) transferFutures) {
                task.cancel(true);
            }
            int size2 = this.autoTransferTaskFutures.size();
            logger.t("clearAutoTransferTaskFutures size : [%d].", Integer.valueOf(size2));
            if (size2 != 0) {
                for (int i2 = 0; i2 < size2; i2++) {
                    TransferNotifier notifier = (TransferNotifier) ((TransferStatusNotifier) this.autoTransferTaskCounter).transferStatus;
                    int count = notifier.transferTaskCount;
                    if (count != 0 && (notifier.transferTaskCount = Math.max(count - 1, 0)) == 0) {
                        notifier.notifyTransferTaskFinished();
                    }
                    TransferNotifier.logger.t("transferTaskCount : [%d]", Integer.valueOf(notifier.transferTaskCount));
                }
            }
            this.autoTransferTaskFutures.clear();
        }
        logger.t("all autoTransferImageInfoTask and autoTransferTask deleted.", new Object[0]);
        // After the queues are cleared, the flags are reset, a Wi-Fi disconnect may be queued, and
        // the transfer status is cleared and marked finished, with listeners notified.
        this.autoTransferRunning = false;
        this.autoTransferPaused = false;
        registerBtcWifiDisconnectTask();
        this.transferStateHolder.clearStatus();
        ImageTransferStatusNotifier statusNotifier = (ImageTransferStatusNotifier) this.transferStateHolder.repository;
        statusNotifier.transferStatus.finishTransfer();
        statusNotifier.notifyListeners();
    }

    /**
     * Same cancellation and counting as stopAutoTransfer, but under autoTransferLock. Afterwards
     * it disables auto-transfer mode in the use case and marks the status pending instead of
     * finished, and it does not queue a Wi-Fi disconnect.
     */
    public final void cancelAllAutoTransferTasks() {
        logger.t("Cancel All AutoTransferImageInfoTask ! ", new Object[0]);
        synchronized (this.autoTransferLock) {
            ArrayList infoFutures = this.imageInfoTaskFutures;
            ArrayList transferFutures = this.autoTransferTaskFutures;
            if (infoFutures.size() != 0) {
                for (Future future : (ArrayList<Future>) infoFutures) {
                    future.cancel(true);
                }
                int size = this.imageInfoTaskFutures.size();
                logger.t("clearAutoTransferImageInfoTaskFutures size : [%d].", Integer.valueOf(size));
                for (int i = 0; i < size; i++) {
                    TransferNotifier notifier = (TransferNotifier) ((TransferStatusNotifier) this.autoTransferTaskCounter).transferStatus;
                    int count = notifier.transferTaskCount;
                    if (count != 0 && (notifier.transferTaskCount = Math.max(count - 1, 0)) == 0) {
                        notifier.notifyTransferTaskFinished();
                    }
                    TransferNotifier.logger.t("transferTaskCount : [%d]", Integer.valueOf(notifier.transferTaskCount));
                }
                this.imageInfoTaskFutures.clear();
            }
            if (transferFutures.size() != 0) {
                waitForImageSaving();
                for (Future task : (ArrayList<Future>) transferFutures) {
                    task.cancel(true);
                }
                int size2 = this.autoTransferTaskFutures.size();
                logger.t("clearAutoTransferTaskFutures size : [%d].", Integer.valueOf(size2));
                if (size2 != 0) {
                    for (int i2 = 0; i2 < size2; i2++) {
                        TransferNotifier notifier = (TransferNotifier) ((TransferStatusNotifier) this.autoTransferTaskCounter).transferStatus;
                        int count = notifier.transferTaskCount;
                        if (count != 0 && (notifier.transferTaskCount = Math.max(count - 1, 0)) == 0) {
                            notifier.notifyTransferTaskFinished();
                        }
                        TransferNotifier.logger.t("transferTaskCount : [%d]", Integer.valueOf(notifier.transferTaskCount));
                    }
                }
                this.autoTransferTaskFutures.clear();
            }
            this.autoTransferRunning = false;
            this.autoTransferPaused = false;
            this.transferStateHolder.clearStatus();
            ((CameraAutoTransferModeUseCaseImpl) this.autoTransferModeUseCase).disableAutoTransfer();
            ((ImageTransferStatusNotifier) this.transferStateHolder.repository).pending = true;
        }
    }

    /**
     * Does nothing when no alarm was set. Any exception, including a NullPointerException from a
     * missing alarmManager, returns before the fields are cleared, so powerSaveIntent stays set
     * and a later call tries again.
     */
    public final void stopPowerSaveTimer() {
        try {
            PendingIntent intent = this.powerSaveIntent;
            if (intent == null) {
                return;
            }
            this.alarmManager.cancel(intent);
            this.powerSaveReceiver.stopReceiving();
        } catch (NullPointerException e) {
            return;
        } catch (Exception e2) {
            logger.e(e2, "stopPowerSaveTimer Error.", new Object[0]);
            return;
        }
        this.powerSaveIntent = null;
        this.powerSaveStartTime = null;
        logger.t("stopPowerSaveTimer ok.", new Object[0]);
    }

    /**
     * Submitted to taskExecutor like the start tasks, so a stop runs in the same executor as
     * earlier start requests.
     */
    public final void stopScan() {
        logger.t("stopScan.", new Object[0]);
        this.taskExecutor.submit(new BleScannerStopTask(this.context2, this.scanCallback));
    }

    /**
     * Each call undoes a registration made in run() using the same instance; the connection
     * listener is removed directly from the connector's connectListeners list rather than through
     * a repository method.
     */
    public final void removeListeners() {
        this.cameraRepository.removeListener(this.wifiConnectionListener);
        ((CameraConnector) this.connectionSettingRepository.connection).connectListeners.remove(this.syncStateListener);
        ((AutoTransferSettingRepositoryImpl) this.cameraEventSource.settingRepository).listeners.remove(this.cameraListener);
        AutoTransferSettingRepositoryImpl.logger.t("remove listener.", new Object[0]);
        this.cameraBluetoothStore.removeListener(this.cameraStateListener);
        ((ImageTransferStatusNotifier) this.transferStateHolder.repository).listeners.remove(this.transferListener);
        ImageTransferStatusNotifier.logger.t("remove listener.", new Object[0]);
        ((CameraConnector) this.autoLinkRepository.connector).removeEventListener(this.scanStateListener);
        PowerSavingSettingRepositoryImpl powerSavingSettings = (PowerSavingSettingRepositoryImpl) this.powerSavingRepository.settingsSource;
        synchronized (powerSavingSettings.listeners) {
            powerSavingSettings.listeners.remove(this.powerSavingListener);
        }
        PowerSavingSettingRepositoryImpl.logger.d("remove PowerSavingSettingListener.", new Object[0]);
        this.powerSaveService.removeListener(this.cameraUpdateListener);
        this.autoTransferSettingHolder.unregisterListener(this.autoTransferListener2);
        ((LocationSyncManager) this.syncManagementUseCase).removeEnabledListener(this.syncRequestListener);
        ((LocationSyncManager) this.syncManagementUseCase).unregisterConnectionListener(this.btcConnectionCallback);
        ((CameraConnectionManager) this.syncRequestSource).removeConnectionListener(this.btcDisconnectCallback);
        ((ConnectionListenerRegistrar) this.cameraModeHolder).removeListener(this.modeChangeListener);
        this.autoTransferListener.unregisterListener();
        this.autoLinkModeStore.removeListener(this.autoLinkListener);
        this.cameraEventSource.removeListener(this.connectionListener);
    }

    /**
     * PAIRING and all unlisted modes keep the name; only CHANGING_MODE and WIFI_DIRECT clear it.
     */
    public final void updateCameraName(String cameraName) {
        switch (((ConnectionListenerRegistrar) this.cameraModeHolder).registry.getConnectionMode()) {
            case PAIRING:
                this.pairingCameraName = cameraName;
                break;
            case CHANGING_MODE:
            case WIFI_DIRECT:
                this.pairingCameraName = null;
                break;
            default:
                this.pairingCameraName = cameraName;
                break;
        }
    }

    /**
     * Builds a BTC connect task around an already open socket. Task and future are replaced
     * together under taskLock; a previous connect is not cancelled here.
     */
    public final void registerConnectBluetoothTaskWithSocket(BluetoothSocket bluetoothSocket) {
        logger.t("CameraConnectionManagementThread registerConnectBluetoothTaskWithSocket", new Object[0]);
        BtcConnectTask task = new BtcConnectTask(bluetoothSocket, this.btcConnectUseCase, new CameraConnectByBtcCallback2(this));
        synchronized (this.taskLock) {
            this.bluetoothConnectTask = task;
            this.bluetoothConnectFuture = this.taskExecutor.submit(task);
        }
    }

    /**
     * Returns null once the connect task is submitted; if building or submitting throws, auto
     * transfer is stopped and SYSTEM_ERROR is returned.
     */
    public final ErrorCode registerConnectBluetoothTask(AdvertiseCameraInfo advertiseCameraInfo) {
        try {
            logger.t("CameraConnectionManagementThread registerConnectBluetoothTask", new Object[0]);
            BtcConnectTask task = new BtcConnectTask(this.context2, this.btcConnectUseCase, advertiseCameraInfo, new BtcConnectCallback5(this), false);
            synchronized (this.taskLock) {
                this.bluetoothConnectTask = task;
                this.bluetoothConnectFuture = this.taskExecutor.submit(task);
                return null;
            }
        } catch (Exception e) {
            logger.e(e, "Exception error in registerConnectBluetoothTask.", new Object[0]);
            stopAutoTransfer();
            return ErrorCode.SYSTEM_ERROR;
        }
    }

    /**
     * Does nothing while the transfer status is active. Otherwise it moves the status to prepared,
     * notifies listeners and sets autoTransferRunning before connecting, so the queue loop ignores
     * new auto-transfer records meanwhile.
     */
    public final void startAutoTransferConnect(AdvertiseCameraInfo info) {
        SolreZaLogger solreZaLogger = logger;
        solreZaLogger.t("startAutoTransferConnect.", new Object[0]);
        if (!((TransferNotifier) ((TransferStatusNotifier) this.autoTransferTaskCounter).transferStatus).active) {
            ImageTransferStatusNotifier statusNotifier = (ImageTransferStatusNotifier) this.transferStateHolder.repository;
            statusNotifier.transferStatus.prepareTransfer();
            statusNotifier.notifyListeners();
            this.autoTransferRunning = true;
            // When the connection is already up, auto transfer starts straight away; otherwise a
            // BTC connect is registered, or the transfer is stopped if Bluetooth is off.
            if (!((CameraConnector) this.connectionSettingRepository.connection).isConnected()) {
                ErrorCode error;
                if (!BluetoothEnabler.isEnabled()) {
                    solreZaLogger.t("Disabled Bluetooth...", new Object[0]);
                    stopAutoTransfer();
                    error = ErrorCode.COULD_NOT_ENABLED_BLUETOOTH;
                } else {
                    try {
                        error = registerConnectBluetoothTask(info);
                    } catch (Exception e) {
                        logger.t("connect failed...", new Object[0]);
                        stopAutoTransfer();
                        error = ErrorCode.COULD_NOT_CONNECTED_BY_BTC;
                    }
                }
                // Errors are only logged here; stopAutoTransfer has already undone the running
                // state on each error path.
                if (error != null) {
                    logger.e("startAutoTransferConnect error : " + error.name(), new Object[0]);
                }
            } else {
                solreZaLogger.t("camera is already connecting.", new Object[0]);
                startAutoTransfer();
            }
            return;
        }
        solreZaLogger.t("Can't start auto transfer connect due to back ground transfer is pausing", new Object[0]);
    }

    /**
     * The flag is tested and set on the calling thread without a lock; the task and future are
     * stored together under taskLock, so cancelAutoTransferConnect always finds a matching pair.
     */
    public final void registerAutoTransferTask(AdvertiseCameraInfo info) {
        if (this.autoTransferConnecting) {
            return;
        }
        BleConnectTask task = new BleConnectTask(this.context2, this.btcConnectionCallbackUseCase, info, new BleConnectListener(this));
        synchronized (this.taskLock) {
            this.autoTransferConnectTask = task;
            this.autoTransferConnectFuture = this.taskExecutor.submit(task);
        }
        this.autoTransferConnecting = true;
    }

    /**
     * No selected camera or a null cooperation capability counts as disabled; otherwise both the
     * capability and the cooperation-mode setting must be on.
     */
    public final boolean isBtcCooperationEnabled() {
        RegisteredCamera selectedCamera = RegisteredCameraRepository.getSelectedCamera();
        if (selectedCamera == null) {
            return false;
        }
        Boolean isCanBtcCooperation = selectedCamera.isCanBtcCooperation();
        if (isCanBtcCooperation == null) {
            return false;
        }
        return isCanBtcCooperation.booleanValue() && ((CameraBtcCooperationManager) this.btcCooperationSetting).isCooperationModeEnabled();
    }
}
