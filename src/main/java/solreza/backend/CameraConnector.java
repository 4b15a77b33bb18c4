/*
 * Manages one PTP connection to a camera over Wi-Fi, Bonjour-discovered Wi-Fi or Bluetooth, and
 * relays the camera's events to registered listeners. A connect method builds a CameraController,
 * attaches the disconnect and event listeners, runs the connect action and then, as needed, the
 * open-session and vendor-code steps, and publishes the controller in cameraController only when
 * those steps succeed. The connect paths and closeSession share the monitor of this object, so a
 * session close waits for a connect in progress. Events from the controller enter through
 * onPtpEvent and are fanned out by type to the eventListeners set, which is guarded by its own
 * monitor. Disconnects, whether asked for or reported by the controller, end in disconnect(),
 * which runs a DisconnectTask inline or on a new thread.
 */
package solreza.backend;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import camera.liveview.ModelSelector;
import app.wifi.UiTask;

import com.belvelia.solreza.cmru.backend.data.entities.camera.events.PtpAutoTransferInstructionLssEvent;
import com.belvelia.solreza.cmru.backend.data.entities.camera.events.PtpAutoTransferInstructionLssEventType;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepositoryBase;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.ConnectListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.WiFiConnectionCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.WiFiStationCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.impl.CommandFeatureForControllerImpl;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.impl.CommandFeatureForControllerRepositoryImpl$GetCommandFeatureForControllerSelectAction;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetLssImageAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetPartialImageAction;
import com.belvelia.solreza.cmru.ptpclient.actions.connections.ConnectBluetoothAction;
import com.belvelia.solreza.cmru.ptpclient.actions.connections.ConnectWifiAction;
import com.belvelia.solreza.cmru.ptpclient.actions.connections.DisconnectAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetVendorCodesAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetTransferListLockAction;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.models.LssContextData;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.sessions.CloseSessionAction;
import com.belvelia.solreza.cmru.ptpclient.actions.sessions.OpenSessionAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraControllerFactory;
import com.belvelia.solreza.cmru.ptpclient.datasets.getcommandfeature.GetCommandFeatureDataset;
import com.belvelia.solreza.cmru.ptpclient.datasets.getcommandfeature.GetPartialSpecificThumbInfoDatasetForIndex0;
import com.belvelia.solreza.cmru.ptpclient.datasets.getcommandfeature.GetSpecificSizePartialObjectInfoDatasetForIndex0;
import com.belvelia.solreza.cmru.ptpclient.events.Event;
import com.belvelia.solreza.cmru.ptpclient.events.cards.ObjectAddedEvent;
import com.belvelia.solreza.cmru.ptpclient.events.devices.CancelNCSendFWFileEvent;
import com.belvelia.solreza.cmru.ptpclient.events.devices.CaptureCompleteEvent;
import com.belvelia.solreza.cmru.ptpclient.events.devices.MovieRecordCompleteEvent;
import com.belvelia.solreza.cmru.ptpclient.events.devices.RecordingInterruptedEvent;
import com.belvelia.solreza.cmru.ptpclient.events.devices.StartMovieRecordEvent;
import com.belvelia.solreza.cmru.ptpclient.events.devices.StoreRemoveEvent;
import com.belvelia.solreza.cmru.ptpclient.events.lss.AutoTransferInstructionLssEvent;

import java.util.HashSet;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.net.SocketFactory;

public final class CameraConnector implements CameraConnectionRepository {
    /**
     * Shared logger; the t, d and e calls below write the step trace that the connect and session
     * paths leave.
     */
    public static final BackendLogger LOGGER = new BackendLogger(CameraConnector.class);
    /**
     * Used only by disconnectWifi as a fixed 5000 ms pause between marking the session closed and
     * starting the disconnect.
     */
    public static final Long TIMEOUT_MS = 5000L;

    public final LssSecretCipher secretCreator;
    public final ConnectionToken preferences;
    public final ConnectionStore connectionStore;
    public final CommandFeatureSelector commandFeatureSelector;
    public final BleLibConnectionRepository connectionRepository;
    public final ConnectionSettings connectionSettings;
    public final Context context;

    /**
     * Connect listeners are notified after a Wi-Fi connect succeeds. The copy-on-write set lets
     * that loop iterate a snapshot outside any lock, so listeners added or removed meanwhile do
     * not disturb it.
     */
    public final CopyOnWriteArraySet connectListeners;
    /**
     * Guarded by synchronizing on the set itself. Every notify loop holds that lock while calling
     * listeners, so a listener must not add or remove event listeners from inside a callback,
     * since the HashSet iterator would then fail.
     */
    public final HashSet eventListeners;

    /**
     * Non-null means a connect finished its steps; isConnected reports exactly this. Both Wi-Fi
     * paths assign it before checking disconnectRequested, so the following disconnect tears down
     * the new controller.
     */
    public CameraController cameraController;
    /**
     * Set to WIFI by the Wi-Fi connect paths. isNetworkFree and disconnectController compare
     * against it to decide which network counts and whether a stored Wi-Fi configuration must be
     * removed.
     */
    public CameraControllerRepository.ConnectionType connectionType;
    /**
     * Identifier handed to connectByWiFi; disconnectController passes it to the connection store
     * to remove the configured network when the link is Wi-Fi.
     */
    public String connectedId;
    public boolean hasPendingError;
    /**
     * Reset at the start of each connect, open-session or vendor-code step and set when that
     * step's result is an ExceptionActionResult. Callers can thus tell a thrown failure from a
     * plain refusal by the camera.
     */
    public boolean hasException;
    /**
     * True after openSession succeeds. closeSession, onPtpDisconnected and disconnectWifi reset
     * it, and closeSession does nothing while it is false.
     */
    public boolean sessionOpen;

    /**
     * Worker running the session close; read and written only under threadLock, so disconnect
     * paths can interrupt it while closeSession joins it.
     */
    public Thread sessionCloseThread;
    public final Object threadLock;
    /**
     * Paused with exit() before a Bluetooth connect attempt and started again only if that attempt
     * fails.
     */
    public BtcServerSocketAbilityImpl sessionKeepAlive;
    public LssContextData lssContextData;
    /**
     * Chooses whether disconnect() runs its task on a new thread or on the caller's thread.
     */
    public boolean closeInBackground;
    /**
     * When set, a Wi-Fi connect that otherwise succeeded calls disconnect() instead of reporting
     * success.
     */
    public boolean disconnectRequested;
    public ModelSelector sessionState;
    /**
     * Command-feature data read from the controller; in this class only connectByWiFiBonjour
     * assigns it, and isEightMegaPixelSupported reads it.
     */
    public GetCommandFeatureDataset commandFeatureDataset;
    public final BonjourGuidStore bonjourPreferences;
    public final ConnectivityReceiver connectionChecker;

    public final CameraController.DisconnectListener disconnectListener;
    public final CameraController.EventListener eventListener;

    public CameraConnector(LssSecretCipher secretCreator, ConnectionToken preferences, ConnectionStore connectionStore, CommandFeatureSelector commandFeatureSelector, BleLibConnectionRepository connectionRepository,
                           ConnectionSettings connectionSettings, Context context) {
        super();
        this.connectListeners = new CopyOnWriteArraySet();
        this.eventListeners = new HashSet();
        this.cameraController = null;
        this.connectionType = null;
        this.connectedId = null;
        this.hasPendingError = false;
        this.hasException = false;
        this.sessionOpen = false;
        this.sessionCloseThread = null;
        this.threadLock = new Object();
        this.sessionKeepAlive = null;
        this.lssContextData = null;
        this.closeInBackground = false;
        this.disconnectRequested = false;
        this.sessionState = null;
        this.commandFeatureDataset = null;
        // Method references are bound once here so the same listener objects are added to every
        // controller this connector builds.
        this.disconnectListener = this::onPtpDisconnected;
        this.eventListener = this::onPtpEvent;
        this.secretCreator = secretCreator;
        this.preferences = preferences;
        this.connectionStore = connectionStore;
        this.commandFeatureSelector = commandFeatureSelector;
        this.connectionRepository = connectionRepository;
        this.connectionSettings = connectionSettings;
        this.context = context;
        // The connectivity checker is given this connector; it is registered only when
        // connectByWiFi succeeds.
        this.connectionChecker = new ConnectivityReceiver(this);
        this.bonjourPreferences = new BonjourGuidStore(context);
    }

    /**
     * Permits additions to the transfer list again when the camera has no auto transfer list,
     * then closes the PTP session. Stops early if releasing the lock failed with an exception.
     */
    public static void releaseAndCloseSession(CameraController controller) {
        if (!controller.hasAction(Actions.GET_AUTO_TRANSFER_LIST)) {
            SetTransferListLockAction action = (SetTransferListLockAction) controller.getAction(Actions.SET_TRANSFER_LIST_LOCK);
            if (action != null) {
                action.setTransferListLock(SetTransferListLockAction.TransferListLock.PERMIT_ADDITION_RELEASE);
                if (!action.call() && action.getResult() instanceof ExceptionActionResult) {
                    return;
                }
            }
        }
        // Reached also when the lock action is missing or fails without an exception, so in those
        // cases the session is still closed.
        SyncSimpleAction closeAction = (CloseSessionAction) controller.getAction(Actions.CLOSE_SESSION);
        if (closeAction != null) {
            closeAction.call();
        }
    }

    public final void addEventListener(CameraConnectionRepositoryBase listener) {
        synchronized (this.eventListeners) {
            this.eventListeners.add(listener);
        }
    }

    public final void removeEventListener(CameraConnectionRepositoryBase listener) {
        synchronized (this.eventListeners) {
            this.eventListeners.remove(listener);
        }
    }

    /**
     * Passes the event's transaction id to every event listener while holding the set's lock; the
     * other notify methods follow the same pattern with their own payload.
     */
    public final void notifyCaptureComplete(CaptureCompleteEvent event) {
        int transactionId = event.getTransactionId();
        synchronized (this.eventListeners) {
            Iterator listeners = this.eventListeners.iterator();
            while (listeners.hasNext()) {
                CameraConnectionRepositoryBase listener = (CameraConnectionRepositoryBase) listeners.next();
                LOGGER.t("notify CaptureComplete event.");
                listener.onCaptureComplete(transactionId);
            }
        }
    }

    public final void notifyObjectAdded(ObjectAddedEvent event) {
        int objectHandle = event.getObjectHandle();
        synchronized (this.eventListeners) {
            Iterator listeners = this.eventListeners.iterator();
            while (listeners.hasNext()) {
                CameraConnectionRepositoryBase listener = (CameraConnectionRepositoryBase) listeners.next();
                LOGGER.t("notify ObjectAdded event.");
                listener.onObjectAdded(objectHandle);
            }
        }
    }

    public final void notifyStoreRemoved(StoreRemoveEvent event) {
        int storageId = event.getStorageId();
        synchronized (this.eventListeners) {
            Iterator listeners = this.eventListeners.iterator();
            while (listeners.hasNext()) {
                CameraConnectionRepositoryBase listener = (CameraConnectionRepositoryBase) listeners.next();
                LOGGER.t("notify StoreRemoved event.");
                listener.onStoreRemoved(storageId);
            }
        }
    }

    public final void notifyStartMovieRecord() {
        synchronized (this.eventListeners) {
            Iterator listeners = this.eventListeners.iterator();
            while (listeners.hasNext()) {
                CameraConnectionRepositoryBase listener = (CameraConnectionRepositoryBase) listeners.next();
                LOGGER.t("notify StartMovieRecordEvent event.");
            }
        }
    }

    public final void notifyMovieRecordComplete() {
        synchronized (this.eventListeners) {
            Iterator listeners = this.eventListeners.iterator();
            while (listeners.hasNext()) {
                CameraConnectionRepositoryBase listener = (CameraConnectionRepositoryBase) listeners.next();
                LOGGER.t("notify MovieRecordCompleteEvent event.");
                listener.onMovieRecordComplete();
            }
        }
    }

    public final void notifyCancelFirmwareSend() {
        synchronized (this.eventListeners) {
            Iterator listeners = this.eventListeners.iterator();
            while (listeners.hasNext()) {
                CameraConnectionRepositoryBase listener = (CameraConnectionRepositoryBase) listeners.next();
                LOGGER.t("notify CancelNCSendFWFileEvent event.");
                listener.onCancelNcSendFwFile();
            }
        }
    }

    /**
     * Maps the camera's error code to the repository's enum for each listener: CARD_LOW_SPEED
     * keeps its name, OTHER becomes OTHER_CAMERA_ERROR, and any other code becomes
     * FAILED_COMMUNICATION_TO_CAMERA.
     */
    public final void notifyRecordingInterrupted(RecordingInterruptedEvent event) {
        synchronized (this.eventListeners) {
            Iterator listeners = this.eventListeners.iterator();
            while (listeners.hasNext()) {
                CameraConnectionRepositoryBase listener = (CameraConnectionRepositoryBase) listeners.next();
                LOGGER.t("notify RecordingInterruptedEvent event.");
                CameraControllerRepository.RecordingInterruptedErrorCode code;
                switch (event.getErrorCode()) {
                    case CARD_LOW_SPEED:
                        code = CameraControllerRepository.RecordingInterruptedErrorCode.CARD_LOW_SPEED;
                        break;
                    case OTHER:
                        code = CameraControllerRepository.RecordingInterruptedErrorCode.OTHER_CAMERA_ERROR;
                        break;
                    default:
                        code = CameraControllerRepository.RecordingInterruptedErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                        break;
                }
                listener.onRecordingInterrupted(code);
            }
        }
    }

    /**
     * Called by the controller through disconnectListener when the PTP link drops. A running close
     * worker is interrupted first, so closeSession's join does not wait on a session that can no
     * longer be closed over the wire; then the session is marked closed and the normal disconnect
     * runs.
     */
    public final void onPtpDisconnected(CameraController controller) {
        LOGGER.d("PTP connection was disconnected.");
        synchronized (this.threadLock) {
            Thread thread = this.sessionCloseThread;
            if (thread != null) {
                thread.interrupt();
            }
        }
        this.sessionOpen = false;
        this.disconnect();
    }

    /**
     * Dispatches on the runtime event class; the instanceof chain is checked in order and only the
     * first match is handled. Unlisted event types are only logged.
     */
    public final void onPtpEvent(CameraController controller, Event event) {
        LOGGER.d("PTP event came.");
        if (event instanceof AutoTransferInstructionLssEvent) {
            AutoTransferInstructionLssEvent autoTransferEvent = (AutoTransferInstructionLssEvent) event;
            PtpAutoTransferInstructionLssEvent ptpEvent;
            // A START instruction maps to START; every other instruction type is reported to
            // listeners as STOP.
            switch (autoTransferEvent.getType()) {
                case START:
                    ptpEvent = new PtpAutoTransferInstructionLssEvent(PtpAutoTransferInstructionLssEventType.START);
                    break;
                default:
                    ptpEvent = new PtpAutoTransferInstructionLssEvent(PtpAutoTransferInstructionLssEventType.STOP);
                    break;
            }
            synchronized (this.eventListeners) {
                Iterator listeners = this.eventListeners.iterator();
                while (listeners.hasNext()) {
                    CameraConnectionRepositoryBase listener = (CameraConnectionRepositoryBase) listeners.next();
                    LOGGER.t("notify AutoTransfer event.");
                    listener.onAutoTransfer(ptpEvent);
                }
            }
        } else if (event instanceof CaptureCompleteEvent) {
            this.notifyCaptureComplete((CaptureCompleteEvent) event);
        } else if (event instanceof ObjectAddedEvent) {
            this.notifyObjectAdded((ObjectAddedEvent) event);
        } else if (event instanceof StoreRemoveEvent) {
            this.notifyStoreRemoved((StoreRemoveEvent) event);
        } else if (event instanceof StartMovieRecordEvent) {
            this.notifyStartMovieRecord();
        } else if (event instanceof MovieRecordCompleteEvent) {
            this.notifyMovieRecordComplete();
        } else if (event instanceof RecordingInterruptedEvent) {
            this.notifyRecordingInterrupted((RecordingInterruptedEvent) event);
        } else if (event instanceof CancelNCSendFWFileEvent) {
            this.notifyCancelFirmwareSend();
        } else {
            LOGGER.t("notify another event.");
        }
    }

    /**
     * The DisconnectTask receives this connector twice; with closeInBackground false the caller
     * blocks until the task ends, otherwise it returns at once.
     */
    public final void disconnect() {
        DisconnectTask task = new DisconnectTask(this, this);
        if (this.closeInBackground) {
            new Thread(task).start();
        } else {
            task.run();
        }
    }

    public final boolean isConnected() {
        return this.cameraController != null;
    }

    @Override
    public final boolean isEightMegaPixelSupported() {
        if (this.commandFeatureDataset != null) {
            switch (((CommandFeatureForControllerImpl) this.commandFeatureSelector).selectAction) {
                case COMMAND_FEATURE_GET_LSS_IMAGE:
                    return ((GetPartialSpecificThumbInfoDatasetForIndex0) this.commandFeatureDataset).getThumbnailTypeSupportInfoEightMegaPixelSupport();
                case COMMAND_FEATURE_GET_PARTIAL_IMAGE:
                    return ((GetSpecificSizePartialObjectInfoDatasetForIndex0) this.commandFeatureDataset).getThumbnailTypeSupportInfoEightMegaPixelSupport();
                default:
                    return false;
            }
        }
        return false;
    }

    @Override
    public final void connectBonjour(String serviceName, int port, String deviceCategory, WiFiStationCallback callback) {
        synchronized (this) {
            if (this.cameraController == null) {
                this.connectByWiFiBonjour(serviceName, port, deviceCategory, callback);
                return;
            }
            if (connectionType != CameraControllerRepository.ConnectionType.WIFI) {
                callback.onError(CameraControllerRepository.WiFiStationErrorCode.COULD_NOT_CONNECTED);
                return;
            }
            callback.onSuccess();
        }
    }

    @Override
    public final void connectByWiFi(String hostName, SocketFactory socketFactory, String profileName, String connectedId, boolean useLssProtocol, WiFiConnectionCallback callback, boolean commandTimeOut) {
        LOGGER.t("start connectByWiFi hostname:%s socket:%s", hostName, socketFactory.toString());
        label121:
        {
            synchronized (this) {
                LOGGER.t("Generate CameraController [modelNumber=%s]", profileName);
                CameraController controller;
                // Without a profile name the factory's default controller is used; with one, a
                // controller for that model.
                if (profileName == null) {
                    controller = CameraControllerFactory.getInstance().generateController();
                } else {
                    controller = CameraControllerFactory.getInstance().generateController(profileName);
                }
                LOGGER.t("Add disconnect listener.");
                controller.addDisconnectListener(disconnectListener);
                controller.addEventListener(this.eventListener);
                boolean success;
                LOGGER.t("Connect camera by WiFi.");
                callback.onProgress(CameraControllerRepository.WiFiProgress.WIFI_CONNECT_START);
                ConnectWifiAction action = (ConnectWifiAction) controller.getAction(Actions.CONNECT_WIFI);
                if (action == null) {
                    success = false;
                } else {
                    action.setHostName(hostName);
                    action.setSocketFactory(socketFactory);
                    action.setCommandTimeOutFlag(commandTimeOut);
                    boolean result = action.call();
                    success = result;
                }
                // A missing CONNECT_WIFI action is treated like a failed connect and is reported
                // as COULD_NOT_CONNECTED.
                if (!success) {
                    LOGGER.e("connectByWiFiDirect error.");
                    disconnectController(controller);
                    callback.onError(CameraControllerRepository.WiFiErrorCode.COULD_NOT_CONNECTED);
                } else {
                    callback.onProgress(CameraControllerRepository.WiFiProgress.WIFI_CONNECT_END);
                    // The session and vendor-code steps run only for the LSS protocol. Otherwise a
                    // bare transport connection is published, and sessionOpen stays as it was.
                    if (useLssProtocol) {
                        LOGGER.t("Open PTP session.");
                        callback.onProgress(CameraControllerRepository.WiFiProgress.OPEN_PTP_SESSION_START);
                        if (!openSession(controller)) {
                            disconnectController(controller);
                            callback.onError(CameraControllerRepository.WiFiErrorCode.COULD_NOT_OPENED_SESSION);
                            return;
                        } else {
                            callback.onProgress(CameraControllerRepository.WiFiProgress.OPEN_PTP_SESSION_END);
                            // Vendor-code failure is reported with the same
                            // COULD_NOT_OPENED_SESSION code as a failed open, so callers cannot
                            // tell the two apart by code.
                            if (!getVendorCodes(controller)) {
                                disconnectController(controller);
                                callback.onError(CameraControllerRepository.WiFiErrorCode.COULD_NOT_OPENED_SESSION);
                                return;
                            }
                        }
                    }
                    this.cameraController = controller;
                    // When a disconnect was requested, the controller is torn down and control
                    // reaches the return below, so the callback gets neither success nor error and
                    // connect listeners are not told.
                    if (this.disconnectRequested) {
                        this.disconnect();
                    } else {
                        this.connectionType = CameraControllerRepository.ConnectionType.WIFI;
                        this.connectedId = connectedId;
                        // The connectivity checker is registered only after connection type and id
                        // are stored, so anything it triggers sees a complete Wi-Fi state.
                        this.connectionChecker.register();
                        callback.onSuccess();
                        break label121;
                    }
                }

                return;
            }
        }
        Iterator listeners = this.connectListeners.iterator();
        while (listeners.hasNext()) {
            ConnectListener listener = (ConnectListener) listeners.next();
            listener.onConnect();
        }
    }

    /**
     * Same shape as connectByWiFi, but the transport goes through connectWifiBonjour with a port
     * and stored GUID. A session is always opened, and no vendor codes are fetched. On success it
     * also records which partial-image command the camera supports and fetches the matching
     * command-feature data before publishing the controller.
     */
    public final void connectByWiFiBonjour(String hostName, int port, String modelNumber, WiFiStationCallback callback) {
        label66:
        {
            synchronized (this) {
                LOGGER.t("connectByWiFiBonjour");
                CameraController controller;
                if (modelNumber == null) {
                    controller = CameraControllerFactory.getInstance().generateController();
                } else {
                    controller = CameraControllerFactory.getInstance().generateController(modelNumber);
                }
                controller.addDisconnectListener(disconnectListener);
                controller.addEventListener(this.eventListener);
                callback.onProgress(CameraControllerRepository.WiFiStationProgress.WIFI_CONNECT_START);
                if (!this.connectWifiBonjour(controller, hostName, port)) {
                    disconnectController(controller);
                    callback.onError(CameraControllerRepository.WiFiStationErrorCode.COULD_NOT_CONNECTED);
                } else {
                    callback.onProgress(CameraControllerRepository.WiFiStationProgress.WIFI_CONNECT_END);
                    callback.onProgress(CameraControllerRepository.WiFiStationProgress.OPEN_PTP_SESSION_START);
                    if (!openSession(controller)) {
                        disconnectController(controller);
                        callback.onError(CameraControllerRepository.WiFiStationErrorCode.COULD_NOT_OPENED_SESSION);
                    } else {
                        callback.onProgress(CameraControllerRepository.WiFiStationProgress.OPEN_PTP_SESSION_END);
                        // Prefers the LSS-image action, falls back to the partial-image action,
                        // and selects NO_SELECT when the controller supports neither.
                        // isEightMegaPixelSupported later switches on this choice.
                        CommandFeatureForControllerRepositoryImpl$GetCommandFeatureForControllerSelectAction action = GetLssImageAction.isSupportAction(controller) ? CommandFeatureForControllerRepositoryImpl$GetCommandFeatureForControllerSelectAction.COMMAND_FEATURE_GET_LSS_IMAGE : GetPartialImageAction.Companion.isSupportAction(controller) ? CommandFeatureForControllerRepositoryImpl$GetCommandFeatureForControllerSelectAction.COMMAND_FEATURE_GET_PARTIAL_IMAGE : CommandFeatureForControllerRepositoryImpl$GetCommandFeatureForControllerSelectAction.NO_SELECT;
                        ((CommandFeatureForControllerImpl) this.commandFeatureSelector).selectAction = action;
                        this.commandFeatureDataset = ((CommandFeatureForControllerImpl) this.commandFeatureSelector).fetchCommandFeature(controller);
                        // A disconnect requested during the Bonjour handshake wins here. As in
                        // connectByWiFi, cameraController is assigned first so that disconnect()
                        // tears down the controller built here; onConnect is not sent.
                        this.cameraController = controller;
                        if (this.disconnectRequested) {
                            this.disconnect();
                            return;
                        }

                        // connectedId is not set on this path, so disconnectController keeps any
                        // earlier id unchanged for removal.
                        this.connectionType = CameraControllerRepository.ConnectionType.WIFI;
                        callback.onSuccess();
                        break label66;
                    }

                    return;
                }

                return;
            }
        }
        // Reached only through the break on success; every error and the requested-disconnect case
        // return before this loop.
        Iterator listeners = this.connectListeners.iterator();
        while (listeners.hasNext()) {
            ConnectListener listener = (ConnectListener) listeners.next();
            listener.onConnect();
        }
    }

    /**
     * Runs the Bluetooth connect action with the stored device ID, the cipher and the socket
     * settings given. It returns true and keeps the LSS context data on success. On failure it
     * records whether an exception occurred and restarts the keep-alive paused before the attempt.
     * A missing CONNECT_BLUETOOTH action returns false without pausing anything.
     */
    public final boolean connectByBtcInner(CameraController controller, BluetoothDevice device, int sppMaxDataLength, boolean isServer, BluetoothSocket socket) {
        this.hasException = false;
        ConnectBluetoothAction action = (ConnectBluetoothAction) controller.getAction(Actions.CONNECT_BLUETOOTH);
        if (action == null) {
            return false;
        } else {
            action.setBluetoothDevice(device);
            // The device ID is kept in shared preferences as a Base64 string and decoded to bytes
            // before it is handed to the action.
            action.setDeviceId(Base64Utils.decodeBase64(((ConnectionTokenImpl) preferences).preferenceStore.sharedPreferences.getString("DeviceID", "")));
            action.setSecretCreator(this.secretCreator);
            action.setSppMaxDataLength(sppMaxDataLength);
            action.setIsServer(isServer);
            action.setBluetoothSocket(socket);
            // The keep-alive is stopped before the attempt, so both do not use the Bluetooth link
            // at once.
            if (this.sessionKeepAlive != null) {
                this.sessionKeepAlive.exit();
            }

            if (action.call()) {
                this.lssContextData = action.getLssContextData();
                return true;
            } else {
                if (action.getResult() instanceof ExceptionActionResult) {
                    LOGGER.t("connectByBtcInner:Exception");
                    this.hasException = true;
                } else {
                    LOGGER.t("connectByBtcInner:NoException");
                }

                if (this.sessionKeepAlive != null) {
                    this.sessionKeepAlive.start();
                }
                return false;
            }
        }
    }

    @Override
    public final boolean connectWifiBonjour(CameraController controller, String serviceName, int port) {
        ConnectWifiAction action = (ConnectWifiAction) controller.getAction(Actions.CONNECT_WIFI);
        if (action == null) {
            return false;
        } else {
            if (this.bonjourPreferences != null) {
                String guid = this.bonjourPreferences.guidPreferences.getString("BonjourConnectGuid", "");
                if (guid.isEmpty()) {
                    guid = UUID.randomUUID().toString();
                    this.bonjourPreferences.guidPreferences.edit().putString("BonjourConnectGuid", guid).apply();
                }
                action.setGuid(UUID.fromString(guid));
            }
            action.setHostName(serviceName);
            action.setPort(port);
            action.setCommandTimeOutFlag(true);
            return action.call();
        }
    }

    @Override
    public final synchronized void closeSession(CameraController controller) {
        LOGGER.t("CloseSession");
        if (!this.sessionOpen) {
            return;
        } else {
            if (this.isNetworkFree(CameraControllerRepository.ConnectionType.WIFI) && this.isNetworkFree(CameraControllerRepository.ConnectionType.BTC)) {
                this.sessionOpen = false;
                return;
            } else {
                // The worker is created and started under threadLock, so a concurrent
                // onPtpDisconnected or disconnectWifi always sees it and can interrupt it.
                synchronized (this.threadLock) {
                    this.sessionCloseThread = new Thread(new UiTask(controller, 29));
                    this.sessionCloseThread.start();
                }
                try {
                    this.sessionCloseThread.join();
                } catch (InterruptedException e) {
                    // interrupted by a disconnect; the session is treated as closed
                } finally {
                    // Clearing the reference under the same lock keeps disconnect paths from
                    // interrupting a worker that has already finished.
                    synchronized (this.threadLock) {
                        this.sessionCloseThread = null;
                    }
                    this.sessionOpen = false;
                }
            }
        }
    }

    /**
     * Runs the controller's disconnect action if it has one. Then, when the current link is Wi-Fi
     * and an id is known, the stored network configuration for that id is removed. Both checks
     * read the connector's fields, not the given controller.
     */
    public final void disconnectController(CameraController controller) {
        DisconnectAction action = (DisconnectAction) controller.getAction(Actions.DISCONNECT);
        if (action != null) {
            action.call();
        }

        if (this.connectionType != null && this.connectionType.equals(CameraControllerRepository.ConnectionType.WIFI) && this.connectedId != null) {
            ((WifiConfigurator) this.connectionStore).removeConfiguredNetwork(this.connectedId);
        }

    }

    /**
     * Asks any running session-close worker to stop, marks the session closed, waits TIMEOUT_MS
     * (5000 ms) and then disconnects. An interrupt during the wait is logged, and the disconnect
     * still runs.
     */
    public final void disconnectWifi() {
        synchronized (this.threadLock) {
            if (this.sessionCloseThread != null) {
                this.sessionCloseThread.interrupt();
                LOGGER.t("closeSessionThread.interrupt");
            }
        }

        this.sessionOpen = false;

        try {
            Thread.sleep(TIMEOUT_MS.longValue());
        } catch (InterruptedException e) {
            LOGGER.e(e, "sleep error");
        }

        LOGGER.t("disconnectWIFI");
        this.disconnect();
    }

    /**
     * Before opening, tells the action whether the camera model supports the GetEvent command,
     * looked up through the shared ModelSelector by the controller's model name. When no selector
     * instance exists, that setting is skipped and the session is opened with the action's
     * default.
     */
    public final boolean openSession(CameraController controller) {
        LOGGER.t("openSession");
        this.hasException = false;
        OpenSessionAction action = (OpenSessionAction) controller.getAction(Actions.OPEN_SESSION);
        if (action == null) {
            return false;
        } else {
            ModelSelector loader = ModelSelector.instance;
            // sessionState keeps the selector even when it is null, so it reflects the most recent
            // open attempt.
            this.sessionState = loader;
            if (loader != null) {
                loader.selectModel(controller.getModelName());
                action.setIsSupportedGetEventCommand(this.sessionState.selectedModel.isSupportedGetEventCommand());
            }

            if (action.call()) {
                this.sessionOpen = true;
                return true;
            } else {
                if (action.getResult() instanceof ExceptionActionResult) {
                    LOGGER.t("openSession:Exception");
                    this.hasException = true;
                } else {
                    LOGGER.t("openSession:NoException");
                }

                return false;
            }
        }
    }

    /**
     * A controller without a GET_VENDOR_CODES action counts as success, so cameras without the
     * command still connect. A controller that has the action but does not support it counts as
     * failure. Otherwise the operation codes are requested, and the exception flag is set as in
     * openSession.
     */
    public final boolean getVendorCodes(CameraController controller) {
        this.hasException = false;
        LOGGER.t("GetVendorCode");
        GetVendorCodesAction action = (GetVendorCodesAction) controller.getAction(Actions.GET_VENDOR_CODES);
        if (action == null) {
            LOGGER.t("GetVendorCode is not supported.");
            return true;
        } else if (!GetVendorCodesAction.isSupportAction(controller)) {
            return false;
        } else {
            action.setType(GetVendorCodesAction.CodeType.OPERATION);
            if (action.call()) {
                LOGGER.t("GetVendorCode is success.");
                return true;
            } else {
                if (action.getResult() instanceof ExceptionActionResult) {
                    LOGGER.t("getVendorCodes:Exception");
                    this.hasException = true;
                } else {
                    LOGGER.e("getVendorCodes:NoException.");
                }

                return false;
            }
        }
    }

    /**
     * Returns false only while the current connection uses the given type and a network of that
     * type is present; true otherwise.
     */
    public final boolean isNetworkFree(CameraControllerRepository.ConnectionType type) {
        // A link of another type never blocks, for example isNetworkFree(BTC) while connected over
        // WIFI returns true without querying the system.
        if (this.connectionType != type) {
            return true;
        }
        // legacy ConnectivityManager network types: 7 = Bluetooth, 1 = Wi-Fi
        int networkType;
        switch (type) {
            case BTC:
                networkType = 7;
                break;
            case WIFI:
                networkType = 1;
                break;
            default:
                throw new IllegalArgumentException();
        }
        // Without a ConnectivityManager there is nothing to check, so the network is treated as
        // free.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
        if (connectivityManager == null) {
            LOGGER.t("ConnectivityManager is null.");
            return true;
        }
        // On API 29 and later, any network whose capabilities include the transport counts,
        // whether or not it is connected. Earlier releases use the legacy type of the active
        // network, or of any connected network.
        if (Build.VERSION.SDK_INT >= 29) {
            Network[] allNetworks = connectivityManager.getAllNetworks();
            for (Network network : allNetworks) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null) {
                    // transports: 2 = Bluetooth, 1 = Wi-Fi
                    switch (type) {
                        case BTC:
                            if (networkCapabilities.hasTransport(2)) {
                                return false;
                            }
                            break;
                        case WIFI:
                            if (networkCapabilities.hasTransport(1)) {
                                return false;
                            }
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }
                }
            }
        } else {
            // The active network is checked first; the loop below also catches a matching network
            // that is connected but not active.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.getType() == networkType) {
                return false;
            }
            Network[] allNetworks = connectivityManager.getAllNetworks();
            for (Network network : allNetworks) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.getType() == networkType && networkInfo.isConnected()) {
                    return false;
                }
            }
        }
        // No network of the requested type was found, so the link is treated as free.
        return true;
    }
}
