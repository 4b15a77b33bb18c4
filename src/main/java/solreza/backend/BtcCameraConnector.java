/*
 * Connects a registered camera over Bluetooth Classic and brings up a PTP session, reporting
 * progress and errors through a BtcConnectionCallback. connectByBle checks preconditions and hands
 * a BLE connection attempt to the BLE use case. enableBluetooth uses an open BLE link to request
 * Bluetooth setup and learn the SPP maximum data length. connectBySocket and connectByBtc both run
 * the same controller sequence: create a controller, connect, open the session, initialize the
 * session. That sequence runs while holding the monitor of the shared CameraConnector, whose
 * currentController, connectionType, canceled and disconnectRequested fields it reads and writes;
 * ConnectListeners are told only after a new connection succeeds.
 */
package solreza.backend;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.ConnectListener;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleCameraConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BtcCameraConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.BluetoothEnabler;
import com.belvelia.solreza.cmru.backend.utils.CameraSettingHashGenerator;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;
import com.belvelia.solreza.cmru.bleclient.BleConnection;
import com.belvelia.solreza.cmru.bleclient.characteristics.BleCharacteristicType;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleConnectionConfiguration;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleConnectionEstablishment;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBlePowerControl;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleConnectionConfigurationData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleConnectionEstablishmentData;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraControllerFactory;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public final class BtcCameraConnector implements BtcCameraConnectUseCase {

    public static final BackendLogger logger = new BackendLogger(BtcCameraConnector.class);

    public final RegisteredCameraRepository activeCameraRepository;
    /**
     * Down-cast to CameraConnector in both connect methods; its monitor guards the controller
     * setup and its fields carry the current connection state.
     */
    public final CameraConnectionRepository connectionRepository;
    public final BackendEmptyHolder taskRunner;
    public final BleCameraConnectUseCase bleConnectUseCase;
    /**
     * Down-cast to BleCameraConnector2 to reach the open BLE connection, its lock and its
     * disconnect.
     */
    public final BleLibConnectionRepository bleConnectionRepository;
    /**
     * Down-cast to DependencyBundle in connectByBtc to store a Bluetooth address found among the
     * bonded devices.
     */
    public final BtcAddressUpdateUseCase bondedCameraRegistry;
    public final ObservableMarker eventNotifier;

    /**
     * Translates BLE connect error codes to this use case's codes. Only CANCEL, NOT_FOUND_CAMERA
     * and NOT_REGISTERED_IN_CAMERA have entries; HashMap.get returns null for any other code.
     */
    public static final HashMap errorCodeMap = MapUtil.newHashMap(
            Arrays.asList(new Map.Entry[]{
                    MapUtil.newEntry(BleConnectUseCase.ErrorCode.CANCEL, CameraConnectByBtcUseCase.ErrorCode.CANCEL),
                    MapUtil.newEntry(BleConnectUseCase.ErrorCode.NOT_FOUND_CAMERA, CameraConnectByBtcUseCase.ErrorCode.NOT_FOUND_CAMERA),
                    MapUtil.newEntry(BleConnectUseCase.ErrorCode.NOT_REGISTERED_IN_CAMERA, CameraConnectByBtcUseCase.ErrorCode.NOT_REGISTERED_IN_CAMERA)
                            }));
    /**
     * Maps each BLE connect progress step to the matching BTC use-case step, e.g. SCAN_START
     * becomes FIND_CAMERA_BLE_START and CONNECTED becomes GATT_CONNECTED.
     */
    public static final HashMap bleProgressMap = MapUtil.newHashMap(
            Arrays.asList(new Map.Entry[]{
                    MapUtil.newEntry(BleConnectUseCase.Progress.SCAN_START, CameraConnectByBtcUseCase.Progress.FIND_CAMERA_BLE_START),
                    MapUtil.newEntry(BleConnectUseCase.Progress.FOUND_CAMERA, CameraConnectByBtcUseCase.Progress.FIND_CAMERA_BLE_END),
                    MapUtil.newEntry(BleConnectUseCase.Progress.CONNECT_REQUEST, CameraConnectByBtcUseCase.Progress.GATT_CONNECT_REQUEST),
                    MapUtil.newEntry(BleConnectUseCase.Progress.CONNECTED, CameraConnectByBtcUseCase.Progress.GATT_CONNECTED),
                    MapUtil.newEntry(BleConnectUseCase.Progress.AUTHENTICATION_START, CameraConnectByBtcUseCase.Progress.LSS_AUTHENTICATION_REQUEST),
                    MapUtil.newEntry(BleConnectUseCase.Progress.AUTHENTICATION_END, CameraConnectByBtcUseCase.Progress.LSS_AUTHENTICATION_COMPLETE),
                    MapUtil.newEntry(BleConnectUseCase.Progress.CHARACTERISTICS_ACCESS_START, CameraConnectByBtcUseCase.Progress.CHARACTERISTICS_ACCESS_START),
                    MapUtil.newEntry(BleConnectUseCase.Progress.CHARACTERISTICS_ACCESS_END, CameraConnectByBtcUseCase.Progress.CHARACTERISTICS_ACCESS_END)
                            }));
    /**
     * Maps controller-level BTC progress to use-case progress; the four entries cover the connect
     * and PTP session open phases that the connect methods report.
     */
    public static final HashMap btcProgressMap = MapUtil.newHashMap(
            Arrays.asList(new Map.Entry[]{
                    MapUtil.newEntry(CameraControllerRepository.BtcProgress.BTC_CONNECT_START, CameraConnectByBtcUseCase.Progress.BTC_CONNECT_START),
                    MapUtil.newEntry(CameraControllerRepository.BtcProgress.BTC_CONNECT_END, CameraConnectByBtcUseCase.Progress.BTC_CONNECT_END),
                    MapUtil.newEntry(CameraControllerRepository.BtcProgress.OPEN_PTP_SESSION_START, CameraConnectByBtcUseCase.Progress.OPEN_PTP_SESSION_START),
                    MapUtil.newEntry(CameraControllerRepository.BtcProgress.OPEN_PTP_SESSION_END, CameraConnectByBtcUseCase.Progress.OPEN_PTP_SESSION_END)
                            }));

    /**
     * The connect methods down-cast several of these collaborators to concrete classes, so
     * injecting other implementations would fail with ClassCastException at the first connect.
     */
    public BtcCameraConnector(RegisteredCameraRepository cameraRepository, CameraConnectionRepository connectionRepository, BackendEmptyHolder taskRunner, BleCameraConnectUseCase connectUseCase, BleLibConnectionRepository bleRepository, BtcAddressUpdateUseCase connectionInfoUseCase, ObservableMarker eventNotifier) {
        this.activeCameraRepository = cameraRepository;
        this.connectionRepository = connectionRepository;
        this.taskRunner = taskRunner;
        this.bleConnectUseCase = connectUseCase;
        this.bleConnectionRepository = bleRepository;
        this.bondedCameraRegistry = connectionInfoUseCase;
        this.eventNotifier = eventNotifier;
    }

    /**
     * Connects over a socket the caller already holds. The BLE request for Bluetooth setup comes
     * first, and its SPP length is used only when non-negative: a result of 512 passes 512 to
     * connectBtc, while -1 or an interruption passes 0. connectCallback is both the progress
     * listener for enableBluetooth and the listener behind the BtcConnectionCallback.
     */
    public final void connectBySocket(BluetoothSocket socket, BtcConnectCallback2 connectCallback) throws RemoteException {
        int maxDataSize = 0;
        try {
            int enabled = enableBluetooth(connectCallback);
            if (enabled >= 0) {
                maxDataSize = enabled;
            }
        } catch (InterruptedException exc) {
            // An interruption is printed and otherwise ignored; the connection continues with
            // maxDataSize 0.
            exc.printStackTrace();
        }
        int maxDataSize2 = maxDataSize;
        // The registered camera is looked up by the remote device's Bluetooth name; its model
        // number selects the controller type below.
        final RegisteredCamera activeCamera = this.activeCameraRepository.getRegisteredCamera(socket.getRemoteDevice().getName());
        CameraConnectionRepository cameraConnectionRepository = this.connectionRepository;
        String modelNumber = activeCamera.getModelNumber();
        BtcConnectionCallback callback = new BtcConnectionCallback(this, connectCallback, activeCamera);
        CameraConnector connector = (CameraConnector) cameraConnectionRepository;
        // Holding the connector's monitor keeps other synchronized users of the connector from
        // interleaving between the reuse check and the final state update.
        synchronized (connector) {
            // An existing BTC controller is reused: success is reported at once and the connect
            // listeners are not notified. A controller of any other type is disconnected first so
            // the new controller replaces it.
            if (connector.currentController != null) {
                if (connector.connectionType == CameraControllerRepository.ConnectionType.BTC) {
                    callback.onConnected();
                    return;
                }
                connector.disconnect();
            }
            SolreZaLogger connectorLogger = CameraConnector.logger;
            connectorLogger.t("Generate CameraController [modelNumber=%s]", modelNumber);
            // A null model number makes the factory build its default controller.
            CameraController controller = modelNumber == null
                    ? CameraControllerFactory.getInstance().generateController()
                    : CameraControllerFactory.getInstance().generateController(modelNumber);
            connectorLogger.t("Add disconnect listener.");
            // The connector's listeners are attached before connecting, so they are in place for
            // the whole handshake.
            controller.addDisconnectListener(connector.disconnectListener);
            controller.addEventListener(connector.eventListener);
            connectorLogger.t("Connect camera by BTC.");
            callback.onProgress(CameraControllerRepository.BtcProgress.BTC_CONNECT_START);
            // Each of the three steps below follows one rule on failure: release the controller,
            // report CANCEL if the connector was canceled or else the step's error, and return
            // without setting currentController or notifying connect listeners.
            if (!connector.connectBtc(controller, socket.getRemoteDevice(), maxDataSize2, false, socket)) {
                connector.releaseController(controller);
                if (connector.canceled) {
                    callback.onError(CameraControllerRepository.BtcErrorCode.CANCEL);
                } else {
                    callback.onError(CameraControllerRepository.BtcErrorCode.COULD_NOT_CONNECTED);
                }
                return;
            }
            callback.onProgress(CameraControllerRepository.BtcProgress.BTC_CONNECT_END);
            connectorLogger.t("Open PTP session.");
            callback.onProgress(CameraControllerRepository.BtcProgress.OPEN_PTP_SESSION_START);
            if (!connector.openSession(controller)) {
                connector.releaseController(controller);
                if (connector.canceled) {
                    callback.onError(CameraControllerRepository.BtcErrorCode.CANCEL);
                } else {
                    callback.onError(CameraControllerRepository.BtcErrorCode.COULD_NOT_OPENED_SESSION);
                }
                return;
            }
            callback.onProgress(CameraControllerRepository.BtcProgress.OPEN_PTP_SESSION_END);
            // A failed session initialization reports the same COULD_NOT_OPENED_SESSION code as a
            // failed open.
            if (!connector.initializeSession(controller)) {
                connector.releaseController(controller);
                if (connector.canceled) {
                    callback.onError(CameraControllerRepository.BtcErrorCode.CANCEL);
                } else {
                    callback.onError(CameraControllerRepository.BtcErrorCode.COULD_NOT_OPENED_SESSION);
                }
                return;
            }
            // The controller becomes current before the disconnectRequested check; if a disconnect
            // was requested meanwhile, disconnect() runs and neither onConnected nor the connect
            // listeners fire.
            connector.currentController = controller;
            if (connector.disconnectRequested) {
                connector.disconnect();
                return;
            }
            // connectionType is set only on full success; the reuse check above depends on it
            // being BTC.
            connector.connectionType = CameraControllerRepository.ConnectionType.BTC;
            callback.onConnected();
        }
        // Listeners are notified outside the lock, only for a newly established connection.
        for (ConnectListener connectListener : (CopyOnWriteArraySet<ConnectListener>) connector.connectListeners) {
            connectListener.onConnect();
        }
    }

    /**
     * Checks run in order: Bluetooth enabled, thread not interrupted, a selected camera present,
     * no existing connection. Each failing check reports one error and returns, while an existing
     * connection of any type is reported as success without touching BLE.
     */
    public final void connectByBle(BleScanAbility scanAbility, AdvertiseCameraInfo advertiseCameraInfo, CameraConnectByBtcListener listener, boolean a2dpEnabled) throws RemoteException {
        if (!BluetoothEnabler.isEnabled()) {
            listener.onError(CameraConnectByBtcUseCase.ErrorCode.NOT_ENABLED_BLUETOOTH);
            return;
        }
        RegisteredCamera activeCamera = this.activeCameraRepository.getSelectedCamera();
        // Thread.interrupted() clears the interrupt flag, so the cancellation is consumed here and
        // reported once as CANCEL.
        if (Thread.interrupted()) {
            listener.onError(CameraConnectByBtcUseCase.ErrorCode.CANCEL);
            return;
        }
        if (activeCamera == null) {
            listener.onError(CameraConnectByBtcUseCase.ErrorCode.ACTIVE_CAMERA_NOT_FOUND);
        } else if (((CameraConnector)this.connectionRepository).isConnected()) {
            listener.onSuccess();
        } else {
            logger.t("start connectByBle");
            // START is reported only when a BLE attempt will be made. The attempt's outcome
            // reaches the caller through CameraConnectByBleListener, built with the active camera,
            // the caller's listener and a2dpEnabled; a null advertiseCameraInfo is passed on as
            // null.
            listener.onProgress(CameraConnectByBtcUseCase.Progress.START);
            // BLE接続

            if (advertiseCameraInfo == null) {
                ((BleCameraConnector) this.bleConnectUseCase).connectCamera(null, scanAbility, null, new CameraConnectByBleListener(this, activeCamera, listener, a2dpEnabled), true);
            } else {
                ((BleCameraConnector) this.bleConnectUseCase).connectCamera(null, scanAbility, advertiseCameraInfo, new CameraConnectByBleListener(this, activeCamera, listener, a2dpEnabled), true);
            }
            logger.t("finish connectByBle");
        }
    }

    /**
     * Asks the camera over the open BLE link to set up Bluetooth Classic and returns its SPP
     * maximum data length, or -1 if any step is missing or fails. The steps are: read power
     * control, read the connection configuration, then write an establishment request with
     * btEstablishment set. START and END progress are reported on every path.
     */
    public final int enableBluetooth(CameraConnectByBtcListener listener) throws InterruptedException {
        logger.t("start enableBluetooth");
        int btSppMaxDataLen = -1;
        listener.onProgress(CameraConnectByBtcUseCase.Progress.ENABLE_CONNECTION_CONFIGURATION_BLUETOOTH_START);

        BleCameraConnector2 cameraConnector = (BleCameraConnector2) this.bleConnectionRepository;

        // All characteristic access happens under the BLE connector's connectionLock; with no open
        // bleConnection the block is skipped and -1 is returned.
        synchronized (cameraConnector.connectionLock) {
            if (cameraConnector.bleConnection != null)
            {
                IBlePowerControl blePowerControlServer = (IBlePowerControl) cameraConnector.bleConnection.getCharacteristic(BleCharacteristicType.POWER_CONTROL);
                if (blePowerControlServer != null) {
                    // The configuration is read only when the power-control characteristic is
                    // present; that characteristic is read first.
                    blePowerControlServer.read();

                    // 「BLE Connection Configuration」サービスからBluetooth設定を取得する
                    BleCharacteristicType bleCharacteristicType = BleCharacteristicType.CONNECTION_CONFIGURATION;
                    IBleConnectionConfiguration IBleConnectionConfiguration = (IBleConnectionConfiguration) cameraConnector.bleConnection.getCharacteristic(bleCharacteristicType);
                    if (IBleConnectionConfiguration != null) {
                        BleConnectionConfigurationData bleConnectionConfigurationData = IBleConnectionConfiguration.read();
                        // A null read drops the configuration characteristic from the connector
                        // and leaves the result at -1.
                        if (bleConnectionConfigurationData == null) {
                            cameraConnector.removeCharacteristic(bleCharacteristicType);
                        } else if (!bleConnectionConfigurationData.hasBtSetting()) {
                            BleCameraConnector2.logger.w("Camera has not bt setting");
                        } else {
                            // 「Bluetooth Connection Establishment」サービスのBTセットアップ要求にセットする
                            BleCharacteristicType bleCharacteristicType2 = BleCharacteristicType.CONNECTION_ESTABLISHMENT;
                            IBleConnectionEstablishment IBleConnectionEstablishment = (IBleConnectionEstablishment) cameraConnector.bleConnection.getCharacteristic(bleCharacteristicType2);
                            if (IBleConnectionEstablishment != null) {
                                BleConnectionEstablishmentData bleConnectionEstablishmentData = new BleConnectionEstablishmentData();
                                bleConnectionEstablishmentData.setBtEstablishment(true);
                                // Only a successful write yields a length, e.g. a camera whose BT
                                // setting reports 1024 makes the method return 1024; a failed
                                // write logs the last error and drops the establishment
                                // characteristic.
                                if (IBleConnectionEstablishment.write(bleConnectionEstablishmentData)) {
                                    btSppMaxDataLen = bleConnectionConfigurationData.getBtSetting().getSppMaxDataLength();
                                } else {
                                    BleCameraConnector2.logger.e("Can not write BleConnectionEstablishmentData. [lastError=%s]",
                                            cameraConnector.bleConnection.getLastError(bleCharacteristicType2).toString());
                                    cameraConnector.removeCharacteristic(bleCharacteristicType2);
                                }
                            }
                        }
                    }
                }

            }
        }
        listener.onProgress(CameraConnectByBtcUseCase.Progress.ENABLE_CONNECTION_CONFIGURATION_BLUETOOTH_END);
        return btSppMaxDataLen;
    }


    /**
     * Connects to the camera's bonded Bluetooth device with no pre-opened socket. Unlike
     * connectBySocket, it sets connector.connecting for the locked sequence, passes the camera's
     * cooperation flag, and may close the BLE link first.
     */
    public final void connectByBtc(final RegisteredCamera activeCamera, final int maxDataSize, final CameraConnectByBtcListener listener) throws RemoteException {
        boolean disconnectBle = true;
        logger.t("start connectByBtc");
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice remoteDevice;
        // Without a stored address, the bonded devices are scanned for one whose name equals the
        // camera name; the first match wins and a null camera name matches nothing.
        if (activeCamera.getBtcAddress() == null) {
            String findAddress = null;
            String cameraName = activeCamera.getCameraName();
            Iterator it = BluetoothAdapter.getDefaultAdapter().getBondedDevices().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                BluetoothDevice d = (BluetoothDevice) it.next();
                if (cameraName != null && cameraName.equals(d.getName())) {
                    findAddress = d.getAddress();
                    break;
                }
            }
            // With no bonded match the BLE link is closed and NO_BONDED is reported.
            if (findAddress == null) {
                ((BleCameraConnector2) this.bleConnectionRepository).disconnect();
                listener.onError(CameraConnectByBtcUseCase.ErrorCode.NO_BONDED);
                return;
            }
            // The found address is handed to BtcAddressUpdateTask for the repository's selected
            // camera and the repository then signals a change; the connection below uses the found
            // address either way.
            DependencyBundle addressUpdater = (DependencyBundle) this.bondedCameraRegistry;
            RegisteredCamera selectedCamera = addressUpdater.cameraRepository.getSelectedCamera();
            if (selectedCamera != null) {
                // Store the address found among the bonded devices for the selected camera
                TaskRunner.run(new BtcAddressUpdateTask(addressUpdater, selectedCamera, findAddress));
                addressUpdater.cameraRepository.notifyChanged();
            }
            remoteDevice = defaultAdapter.getRemoteDevice(findAddress);
        } else {
            // A stored address is used as is; the bond check below gives a device that is no
            // longer bonded the same NO_BONDED handling.
            remoteDevice = defaultAdapter.getRemoteDevice(activeCamera.getBtcAddress());
        }
        // 12 = BluetoothDevice.BOND_BONDED
        if (remoteDevice.getBondState() != 12) {
            ((BleCameraConnector2) this.bleConnectionRepository).disconnect();
            listener.onError(CameraConnectByBtcUseCase.ErrorCode.NO_BONDED);
            return;
        }
        // A null cooperation flag counts as false; it becomes connectBtc's fourth argument.
        Boolean isCanBtcCooperation = activeCamera.isCanBtcCooperation();
        boolean isCoop = isCanBtcCooperation != null && isCanBtcCooperation;
        CameraConnectionRepository cameraConnectionRepository = this.connectionRepository;
        String modelNumber = activeCamera.getModelNumber();
        BtcConnectionCallback callback = new BtcConnectionCallback(this, listener, activeCamera);
        CameraConnector connector = (CameraConnector) cameraConnectionRepository;
        boolean connected = false;
        synchronized (connector) {
            try {
                // connecting stays true for the whole locked sequence and is reset in finally,
                // even if a step throws.
                connector.connecting = true;
                // An existing BTC controller is reused with onConnected, but connected stays
                // false, so the connect listeners are not notified again.
                if (connector.currentController != null && connector.connectionType == CameraControllerRepository.ConnectionType.BTC) {
                    callback.onConnected();
                } else {
                    if (connector.currentController != null) {
                        connector.disconnect();
                    }
                    SolreZaLogger connectorLogger = CameraConnector.logger;
                    connectorLogger.t("Generate CameraController [modelNumber=%s]", modelNumber);
                    CameraController controller;
                    if (modelNumber == null) {
                        controller = CameraControllerFactory.getInstance().generateController();
                    } else {
                        controller = CameraControllerFactory.getInstance().generateController(modelNumber);
                    }
                    connectorLogger.t("Add disconnect listener.");
                    controller.addDisconnectListener(connector.disconnectListener);
                    controller.addEventListener(connector.eventListener);
                    // The BLE connection is kept only for models whose hash is listed
                    try {
                        // If hashing throws, disconnectBle keeps its initial true and the BLE link
                        // is closed.
                        disconnectBle = !CameraModelHashList.modelHashes.contains(CameraSettingHashGenerator.createHash(modelNumber));
                    } catch (NoSuchAlgorithmException e) {
                        CameraModelHashChecker.logger.e(e, "Could not encode camera model.");
                    }
                    if (disconnectBle) {
                        ((BleCameraConnector2) connector.bleConnectionRepository).disconnect();
                    }
                    connectorLogger.t("Connect camera by BTC.");
                    callback.onProgress(CameraControllerRepository.BtcProgress.BTC_CONNECT_START);
                    // The null socket argument separates this path from connectBySocket, which
                    // passes its own socket and false for cooperation.
                    if (!connector.connectBtc(controller, remoteDevice, maxDataSize, isCoop, null)) {
                        // Failure branches here report CANCEL or the step's error and fall through
                        // to finally with connected still false; there is no early return.
                        connector.releaseController(controller);
                        if (connector.canceled) {
                            callback.onError(CameraControllerRepository.BtcErrorCode.CANCEL);
                        } else {
                            callback.onError(CameraControllerRepository.BtcErrorCode.COULD_NOT_CONNECTED);
                        }
                    } else {
                        callback.onProgress(CameraControllerRepository.BtcProgress.BTC_CONNECT_END);
                        connectorLogger.t("Open PTP session.");
                        callback.onProgress(CameraControllerRepository.BtcProgress.OPEN_PTP_SESSION_START);
                        if (!connector.openSession(controller)) {
                            connector.releaseController(controller);
                            if (connector.canceled) {
                                callback.onError(CameraControllerRepository.BtcErrorCode.CANCEL);
                            } else {
                                callback.onError(CameraControllerRepository.BtcErrorCode.COULD_NOT_OPENED_SESSION);
                            }
                        } else {
                            callback.onProgress(CameraControllerRepository.BtcProgress.OPEN_PTP_SESSION_END);
                            if (!connector.initializeSession(controller)) {
                                connector.releaseController(controller);
                                if (connector.canceled) {
                                    callback.onError(CameraControllerRepository.BtcErrorCode.CANCEL);
                                } else {
                                    callback.onError(CameraControllerRepository.BtcErrorCode.COULD_NOT_OPENED_SESSION);
                                }
                            } else {
                                // connected becomes true only after onConnected; a pending
                                // disconnect request instead calls disconnect() and suppresses
                                // both onConnected and the listeners.
                                connector.currentController = controller;
                                if (!connector.disconnectRequested) {
                                    connector.connectionType = CameraControllerRepository.ConnectionType.BTC;
                                    callback.onConnected();
                                    connected = true;
                                } else {
                                    connector.disconnect();
                                }
                            }
                        }
                    }
                }
            } finally {
                connector.connecting = false;
            }
        }
        // Listeners are notified outside the lock, only for a newly established connection.
        if (connected) {
            for (ConnectListener connectListener : (CopyOnWriteArraySet<ConnectListener>) connector.connectListeners) {
                connectListener.onConnect();
            }
        }
        logger.t("finish connectByBtc");
    }



}
