/*
 * Coordinates camera pairing and teardown around shared task executors. startPairing builds a BLE
 * authentication task and submits it, keeping the task and its Future together under futureLock so
 * that cancelPairing can stop both. setupBtcCooperation runs after pairing and blocks the calling
 * thread on btcLatch until the BTC cooperation setting has been applied. shutdown empties the
 * active set, cancels the timer, submits a task carrying the scan listener, unregisters the device
 * listener and stops the executor. The static maps and toConnectProgress translate pairing-layer
 * codes into the service's error and progress enums.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraBtcCooperationModeSettingRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BtcCooperationModeUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.ActiveCameraChangeUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraPairingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraPairingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.PairingAuthUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.PairingCancelUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.PairingGateway;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.PairingRegistryUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.PairingResultUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.PairingStatusUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraConnectErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraConnectProgress;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class CameraConnectionManager2 {
    public static final BackendLogger LOGGER = new BackendLogger(CameraConnectionManager2.class);
    /**
     * Translates pairing use-case errors into service error codes. HashMap.get returns null for
     * any code not listed here, so callers need their own fallback for unlisted codes.
     */
    public static final HashMap<CameraPairingUseCase.ErrorCode, CameraConnectErrorCode> pairingErrorCodeMap = MapUtil.newHashMap(Arrays.asList(
            MapUtil.newEntry(CameraPairingUseCase.ErrorCode.BLE_RETRY_OUT, CameraConnectErrorCode.BLE_RETRY_OUT),
            MapUtil.newEntry(CameraPairingUseCase.ErrorCode.CANCEL, CameraConnectErrorCode.CANCEL),
            MapUtil.newEntry(CameraPairingUseCase.ErrorCode.CANT_CONNECT_CALL, CameraConnectErrorCode.BLE_CANT_CONNECT_CALL),
            MapUtil.newEntry(CameraPairingUseCase.ErrorCode.BLE_RETRY_OUT, CameraConnectErrorCode.BLE_RETRY_OUT),
            MapUtil.newEntry(CameraPairingUseCase.ErrorCode.BLE_NOT_FOUND, CameraConnectErrorCode.BLE_NOT_FOUND),
            MapUtil.newEntry(CameraPairingUseCase.ErrorCode.BTC_NOT_FOUND, CameraConnectErrorCode.BTC_NOT_FOUND),
            MapUtil.newEntry(CameraPairingUseCase.ErrorCode.COULD_NOT_BOND, CameraConnectErrorCode.COULD_NOT_BOND),
            MapUtil.newEntry(CameraPairingUseCase.ErrorCode.SYSTEM_ERROR, CameraConnectErrorCode.SYSTEM_ERROR)
    ));

    /**
     * Both NOT_FOUND and SYSTEM_ERROR from an active-camera change collapse to the service's
     * SYSTEM_ERROR, so a caller cannot tell the two apart from the code alone.
     */
    public static final HashMap<ActiveCameraChangeUseCase.ResultCode, CameraConnectErrorCode> errorCodeMap = MapUtil.newHashMap(Arrays.asList(
            MapUtil.newEntry(ActiveCameraChangeUseCase.ResultCode.NOT_FOUND, CameraConnectErrorCode.SYSTEM_ERROR),
            MapUtil.newEntry(ActiveCameraChangeUseCase.ResultCode.SYSTEM_ERROR, CameraConnectErrorCode.SYSTEM_ERROR)
    ));

    public final Object connectLock = new Object();

    /**
     * Guards pairingTask and pairingFuture as a pair. startPairing writes them and cancelPairing
     * reads them only while holding this lock.
     */
    public final Object futureLock = new Object();

    /**
     * Emptied at the start of every shutdown.
     */
    public final HashSet<String> activeSet = new HashSet();

    public Future btcFuture = null;

    public BluetoothPairingTask2 pairingCallback = null;

    public Future pairingFuture = null;

    public BleAuthenticationTask pairingTask = null;

    /**
     * A fresh latch with a count of one is created before each setting call that must be awaited,
     * because a CountDownLatch cannot be reset once it reaches zero.
     */
    public CountDownLatch btcLatch = null;

    public CountDownLatch pairingLatch = null;

    public Boolean cooperationFlag = Boolean.FALSE;

    /**
     * shutdown stops this executor with shutdownNow and then nulls it. A later shutdown finds it
     * null, and the resulting NullPointerException is logged rather than thrown.
     */
    public ExecutorService executor;

    public Timer timer;

    /**
     * Handed, together with the scan controller, to the task that shutdown submits.
     */
    public final BleScanListener timerListener = new BleScanListener(this);

    /**
     * Removed from eventBus during shutdown.
     */
    public final ListUpdateNotifier deviceListener = new ListUpdateNotifier(this);

    public final CameraServiceTaskExecutor pairingEvents;

    public final BleScanController2 pairingContext;

    public final BtcScanner cameraStore;

    public final PairingRegistryUseCase pairingRegistry;

    public final PairingStatusUseCase pairingStatus;

    public final PairingAuthUseCase pairingAuth;

    public final CameraPairingUseCaseImplFactory bleGateway;

    public final CameraConnectionFactory btcGateway;

    public final PairingResultUseCase pairingResult;

    public final ListenerRegistrar eventBus;

    public final ListenerRegistry settingsRepo;

    public final ProviderHolder cameraRepo;

    public final WebServiceInterfaceManager connectionMonitor;

    public final PairingCancelUseCase pairingCancel;

    public final CameraInfoHolder deviceRepo;

    public final MarkerInterface32 sessionStore;

    public final Marker9 liveViewRepo;

    public final CameraSessionHolder wifiRepo;

    public final TaskMarker btcSettings;

    public final BtcCooperationModeUseCase btcConnectUseCase;

    public final AutoCollaborationSettings3 clockRepo;

    public final AutoLinkModeStore2 deviceInfoRepo;

    public final AutoTransferSettingsStore2 sessionContext;

    public final CameraConnectionMarker lifecycle;

    public final ConnectionManagementThread stateRepo;

    public final ImageTransferTaskHolder notifier;

    /**
     * Stores each collaborator as given, without null checks. This constructor does not assign
     * executor or timer, so both must be set before shutdown runs.
     */
    public CameraConnectionManager2(CameraServiceTaskExecutor pairingEvents2, BleScanController2 pairingContext2, BtcScanner cameraStore2, PairingRegistryUseCase pairingRegistry2, PairingStatusUseCase pairingStatus2, PairingAuthUseCase pairingAuth2, CameraPairingUseCaseImplFactory bleGateway2, CameraConnectionFactory btcGateway2, PairingResultUseCase pairingResult2, ListenerRegistrar eventBus2, ListenerRegistry settingsRepo2, ProviderHolder cameraRepo2, WebServiceInterfaceManager connectionMonitor2, PairingCancelUseCase pairingCancel2, CameraInfoHolder deviceRepo2, MarkerInterface32 sessionStore2, Marker9 liveViewRepo2, CameraSessionHolder wifiRepo2, TaskMarker btcSettings2, BtcCooperationModeUseCase btcConnectUseCase2, AutoCollaborationSettings3 clockRepo2, AutoLinkModeStore2 deviceInfoRepo2, AutoTransferSettingsStore2 sessionContext2, CameraConnectionMarker lifecycle2, ConnectionManagementThread stateRepo2, ImageTransferTaskHolder notifier2) {
        this.pairingEvents = pairingEvents2;
        this.pairingContext = pairingContext2;
        this.cameraStore = cameraStore2;
        this.pairingRegistry = pairingRegistry2;
        this.pairingStatus = pairingStatus2;
        this.pairingAuth = pairingAuth2;
        this.bleGateway = bleGateway2;
        this.btcGateway = btcGateway2;
        this.pairingResult = pairingResult2;
        this.eventBus = eventBus2;
        this.settingsRepo = settingsRepo2;
        this.cameraRepo = cameraRepo2;
        this.connectionMonitor = connectionMonitor2;
        this.pairingCancel = pairingCancel2;
        this.deviceRepo = deviceRepo2;
        this.sessionStore = sessionStore2;
        this.liveViewRepo = liveViewRepo2;
        this.wifiRepo = wifiRepo2;
        this.btcSettings = btcSettings2;
        this.btcConnectUseCase = btcConnectUseCase2;
        this.clockRepo = clockRepo2;
        this.deviceInfoRepo = deviceInfoRepo2;
        this.sessionContext = sessionContext2;
        this.lifecycle = lifecycle2;
        this.stateRepo = stateRepo2;
        this.notifier = notifier2;
    }

    public final void setupBtcCooperation(RegisteredCamera camera) throws RemoteException {
        // A null capability flag is treated as false. Cameras that never reported the capability
        // skip setup entirely, and the method returns at once without waiting.
        if (camera.isCanBtcCooperation() != null && camera.isCanBtcCooperation().booleanValue()) {
            // There are three outcomes. If app-level support is off, it is turned on. If support
            // is on but background auto link is off, nothing changes and the method returns
            // without waiting. Otherwise the camera's cooperation mode is set to ENABLE.
            if (!((TaskMarkerImpl) this.btcSettings).isApplicationBtcCooperationSupported()) {
                LOGGER.t("setApplicationBtcCooperationSupport after pairing.");
                // The latch must exist before the asynchronous call starts, since the callback,
                // which receives this manager, may fire before this thread reaches await.
                this.btcLatch = new CountDownLatch(1);
                ((TaskMarkerImpl) this.btcSettings).setApplicationBtcCooperationSupport(true, new BtcCooperationSupportListener(this));
            } else if (!((TaskMarkerImpl) this.btcSettings).isBtcBackgroundAutoLink()) {
                return;
            } else {
                LOGGER.t("changeCameraBtcCooperationMode after pairing.");
                this.btcLatch = new CountDownLatch(1);
                ((BtcCooperationModeUseCaseImpl) this.btcConnectUseCase).changeMode(CameraBtcCooperationModeSettingRepository.CameraBtcCooperationMode.ENABLE, new BtcCooperationModeCallback2(this));
            }
            // wait until the setting callback counts the latch down
            try {
                // await has no timeout, so this thread stays blocked until the callback counts
                // down. On interrupt, the exception is logged and the method returns without
                // rethrowing.
                this.btcLatch.await();
            } catch (InterruptedException e) {
                LOGGER.e(e, "updateBtcCooperationSupportAndMode await CountDownLath exception.");
            }
        }
    }

    public final void shutdown() {
        // Clearing first makes the size check below pass on every call, so the full teardown runs
        // whenever shutdown is invoked.
        this.activeSet.clear();
        if (this.activeSet.size() == 0) {
            this.timer.cancel();
            // The scan controller and timer listener go to a task submitted on pairingEvents,
            // which is a different executor from the one stopped below.
            this.pairingEvents.submit(new ConnectionNotRequiredSupport(this.pairingContext, this.timerListener));
            this.eventBus.removeListener(this.deviceListener);
            try {
                this.executor.shutdownNow();
                this.executor = null;
            } catch (NullPointerException e) {
                LOGGER.w(e, "executor is already null");
            }
        }
    }

    public final void startPairing(String hardwareId) {
        // The task is built before futureLock is taken, which keeps the locked section down to the
        // two assignments. The task gets the scan controller, a gateway from btcGateway, the
        // hardware ID and a callback bound to this manager.
        BleAuthenticationTask newPairingTask = new BleAuthenticationTask(this.pairingContext, (PairingGateway) this.btcGateway.get(), hardwareId, new BlePairingCallback3(this));
        synchronized (this.futureLock) {
            // Task and Future are assigned in one locked block, so cancelPairing never sees a
            // Future paired with an older task. A second startPairing overwrites both, and the
            // earlier Future is no longer reachable from here.
            this.pairingTask = newPairingTask;
            this.pairingFuture = this.pairingEvents.submit(newPairingTask);
        }
    }

    public final void cancelPairing() {
        synchronized (this.futureLock) {
            if (this.pairingFuture != null) {
                // cancel(true) interrupts the task if it is already running. The task's own cancel
                // is then called unless its cancelled flag is already set, so both the Future and
                // the task record the cancellation.
                this.pairingFuture.cancel(true);
                if (this.pairingTask != null && !this.pairingTask.cancelled) {
                    this.pairingTask.cancel();
                }
            }
        }
    }

    /**
     * Maps each pairing progress step to the service's progress value. For example, BLE_COMPLETE
     * becomes GATT_DISCONNECTED, while BTC_COMPLETE and any step not listed both yield
     * PAIRING_END.
     */
    public static CameraConnectProgress toConnectProgress(CameraPairingUseCase.Progress progress) {
        switch (progress) {
            case PAIRING_START:
                return CameraConnectProgress.PAIRING_START;
            case BLE_DEEP_SLEEP_WAIT:
                return CameraConnectProgress.BLE_DEEPSLEEP_WAIT;
            case BLE_CONNECT_REQUEST:
                return CameraConnectProgress.GATT_CONNECT_REQUEST;
            case BLE_CONNECTED:
                return CameraConnectProgress.GATT_CONNECTED;
            case BLE_LSS_AUTHENTICATION_START:
                return CameraConnectProgress.LSS_AUTHENTICATION_REQUEST;
            case BLE_LSS_AUTHENTICATION_END:
                return CameraConnectProgress.LSS_AUTHENTICATION_COMPLETE;
            case BLE_CLIENT_DEVICE_NAME_START:
                return CameraConnectProgress.LSS_CHARACTERISTIC_CLIENT_NAME_REQUEST;
            case BLE_CLIENT_DEVICE_NAME_END:
                return CameraConnectProgress.LSS_CHARACTERISTIC_CLIENT_NAME_CALLED;
            case BLE_SERVER_DEVICE_NAME_START:
                return CameraConnectProgress.LSS_CHARACTERISTIC_SERVER_NAME_REQUEST;
            case BLE_SERVER_DEVICE_NAME_END:
                return CameraConnectProgress.LSS_CHARACTERISTIC_SERVER_NAME_CALLED;
            case BLE_CURRENT_TIME_START:
                return CameraConnectProgress.LSS_CHARACTERISTIC_CURRENT_TIME_REQUEST;
            case BLE_CURRENT_TIME_END:
                return CameraConnectProgress.LSS_CHARACTERISTIC_CURRENT_TIME_CALLED;
            case BLE_COMPLETE:
                return CameraConnectProgress.GATT_DISCONNECTED;
            case BTC_SEARCH_START:
                return CameraConnectProgress.BTC_SEARCH;
            case BTC_BOND_START:
                return CameraConnectProgress.START_BTC_BOND;
            case BTC_COMPLETE:
                return CameraConnectProgress.PAIRING_END;
            case BLE2ND_FIND_CAMERA_BLE_START:
                return CameraConnectProgress.BLE2ND_FIND_CAMERA_BLE_START;
            case BLE2ND_FIND_CAMERA_BLE_END:
                return CameraConnectProgress.BLE2ND_FIND_CAMERA_BLE_END;
            case BLE2ND_GATT_CONNECT_REQUEST:
                return CameraConnectProgress.BLE2ND_GATT_CONNECT_REQUEST;
            case BLE2ND_GATT_CONNECTED:
                return CameraConnectProgress.BLE2ND_GATT_CONNECTED;
            case BLE2ND_LSS_AUTHENTICATION_REQUEST:
                return CameraConnectProgress.BLE2ND_LSS_AUTHENTICATION_REQUEST;
            case BLE2ND_LSS_AUTHENTICATION_COMPLETE:
                return CameraConnectProgress.BLE2ND_LSS_AUTHENTICATION_COMPLETE;
            case BLE2ND_CHARACTERISTICS_ACCESS_START:
                return CameraConnectProgress.BLE2ND_CHARACTERISTICS_ACCESS_START;
            case BLE2ND_CHARACTERISTICS_ACCESS_END:
                return CameraConnectProgress.BLE2ND_CHARACTERISTICS_ACCESS_END;
            default:
                return CameraConnectProgress.PAIRING_END;
        }
    }
}
