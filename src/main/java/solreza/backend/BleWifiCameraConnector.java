/*
 * Connects the phone to the selected registered camera over the camera's Wi-Fi access point. It
 * uses Bluetooth LE to reach the camera and read its Wi-Fi settings, or reuses an existing BTC
 * link to read them over PTP. connectCamera checks both radios and the selected camera, runs the
 * BLE steps with up to two runs, checks the Wi-Fi capability and asks the camera to enable Wi-Fi.
 * It then hands the settings to connectByNetworkSpecifier on API 29 and later, or to
 * connectByWifiScan before that; the scan path ends in connectTcpIp, which opens the camera
 * connection on the DHCP server address. Results reach the caller through the listener's progress,
 * success and error callbacks, and connectCamera uses the helpers' boolean results only to decide
 * whether to close the BLE session.
 */
package solreza.backend;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.RemoteException;
import android.os.SystemClock;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.WiFiScanAbility;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventB;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventN;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.CameraService;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.BluetoothEnabler;
import com.belvelia.solreza.cmru.backend.utils.CameraSettingHashGenerator;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.backend.utils.WifiEnabler;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleConnectionConfigurationWifiData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BlePowerControlData;
import com.belvelia.solreza.cmru.ptpclient.datasets.ConnectionConfigurationInfoDataset;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

/**
 * Apart from networkCallback, no state is kept between calls: each run keeps its latches and
 * one-slot result arrays in locals, and the callbacks write into those.
 */
public final class BleWifiCameraConnector implements ConnectionEventN {
    public static final BackendLogger LOGGER = new BackendLogger(BleWifiCameraConnector.class);
    public final Context context;
    public final RegisteredCameraRepository registeredCameraStore;
    public final CameraConnectionRepository connectionRepository;
    public final BackendEmptyHolder taskExecutor;
    /**
     * Performs the BLE connection step; connectCamera starts it and then blocks on a latch until
     * its callback fires.
     */
    public final ConnectionEventB bleConnectUseCase;
    /**
     * BLE session used after connecting: it reads power control and Wi-Fi settings and enables
     * Wi-Fi on the camera. It is disconnected when a later step fails, and before the Wi-Fi switch
     * unless the model hash is pinned.
     */
    public final BleLibConnectionRepository cameraSession;
    /**
     * Cast to WifiConfigurator wherever it is used, so the injected object must be of that type or
     * the cast throws ClassCastException.
     */
    public final WifiConfigSaver wifiConfigSaver;
    /**
     * Receives the Bluetooth address found among bonded devices, so that the address is stored
     * with the camera.
     */
    public final EmptyTagInterfaceB activeCameraUpdater;
    public final MarkerInterfaceI0 cameraModelChecker;
    /**
     * Checked for application-side BTC cooperation support, as one of the conditions for the BTC
     * path.
     */
    public final TaskMarker featureChecker;
    /**
     * Supplies the active camera, whose BTC-cooperation flag decides whether the BLE steps can be
     * skipped.
     */
    public final ProviderHolder activeCameraProvider;
    /**
     * Asked, with the argument 1, whether the current BTC connection must be dropped before
     * switching to Wi-Fi.
     */
    public final BleRetryPolicy bleRetryPolicy;
    /**
     * Reads the connection configuration dataset over the existing connection in the BTC path; a
     * null result is reported as an error.
     */
    public final MarkerInterfaceA lssAuthenticator;
    /**
     * Maps three BLE error codes to the Wi-Fi codes of the same names. It is read with a default,
     * so NOT_FOUND_CAMERA stays NOT_FOUND_CAMERA while any code absent from the map becomes
     * COULD_NOT_CONNECTED_BY_BLE.
     */
    public static final HashMap<BleConnectUseCase.ErrorCode, CameraConnectByWiFiUseCase.ErrorCode> BLE_ERROR_CODE_MAP = MapUtil.newHashMap(Arrays.asList(
            MapUtil.newEntry(BleConnectUseCase.ErrorCode.CANCEL, CameraConnectByWiFiUseCase.ErrorCode.CANCEL),
            MapUtil.newEntry(BleConnectUseCase.ErrorCode.NOT_FOUND_CAMERA, CameraConnectByWiFiUseCase.ErrorCode.NOT_FOUND_CAMERA),
            MapUtil.newEntry(BleConnectUseCase.ErrorCode.NOT_REGISTERED_IN_CAMERA, CameraConnectByWiFiUseCase.ErrorCode.NOT_REGISTERED_IN_CAMERA)));
    /**
     * Translates BLE use case progress values into Wi-Fi use case progress steps; for example,
     * SCAN_START is reported as FIND_CAMERA_BLE_START and CONNECTED as GATT_CONNECTED.
     */
    public static final HashMap<BleConnectUseCase.Progress, CameraConnectByWiFiUseCase.Progress> BLE_PROGRESS_MAP = MapUtil.newHashMap(Arrays.asList(
            MapUtil.newEntry(BleConnectUseCase.Progress.SCAN_START, CameraConnectByWiFiUseCase.Progress.FIND_CAMERA_BLE_START),
            MapUtil.newEntry(BleConnectUseCase.Progress.FOUND_CAMERA, CameraConnectByWiFiUseCase.Progress.FIND_CAMERA_BLE_END),
            MapUtil.newEntry(BleConnectUseCase.Progress.CONNECT_REQUEST, CameraConnectByWiFiUseCase.Progress.GATT_CONNECT_REQUEST),
            MapUtil.newEntry(BleConnectUseCase.Progress.CONNECTED, CameraConnectByWiFiUseCase.Progress.GATT_CONNECTED),
            MapUtil.newEntry(BleConnectUseCase.Progress.AUTHENTICATION_START, CameraConnectByWiFiUseCase.Progress.LSS_AUTHENTICATION_REQUEST),
            MapUtil.newEntry(BleConnectUseCase.Progress.AUTHENTICATION_END, CameraConnectByWiFiUseCase.Progress.LSS_AUTHENTICATION_COMPLETE),
            MapUtil.newEntry(BleConnectUseCase.Progress.CHARACTERISTICS_ACCESS_START, CameraConnectByWiFiUseCase.Progress.CHARACTERISTICS_ACCESS_START),
            MapUtil.newEntry(BleConnectUseCase.Progress.CHARACTERISTICS_ACCESS_END, CameraConnectByWiFiUseCase.Progress.CHARACTERISTICS_ACCESS_END)));
    /**
     * Same kind of translation for Wi-Fi connection and PTP session progress; each of its four
     * keys maps to the step with the same name.
     */
    public static final HashMap<CameraControllerRepository.WiFiProgress, CameraConnectByWiFiUseCase.Progress> WIFI_PROGRESS_MAP = MapUtil.newHashMap(Arrays.asList(
            MapUtil.newEntry(CameraControllerRepository.WiFiProgress.WIFI_CONNECT_START, CameraConnectByWiFiUseCase.Progress.WIFI_CONNECT_START),
            MapUtil.newEntry(CameraControllerRepository.WiFiProgress.WIFI_CONNECT_END, CameraConnectByWiFiUseCase.Progress.WIFI_CONNECT_END),
            MapUtil.newEntry(CameraControllerRepository.WiFiProgress.OPEN_PTP_SESSION_START, CameraConnectByWiFiUseCase.Progress.OPEN_PTP_SESSION_START),
            MapUtil.newEntry(CameraControllerRepository.WiFiProgress.OPEN_PTP_SESSION_END, CameraConnectByWiFiUseCase.Progress.OPEN_PTP_SESSION_END)));
    /**
     * Time window in connectByWifiScan for finding the camera's AP in scan results. When each scan
     * waits its full AP_SCAN_WAIT_MS of 5 s, about six rounds fit into the 30 s.
     */
    public static final Long SCAN_TIMEOUT_MS = 30 * 1000L;
    /**
     * Longest wait, 60 s, for the Wi-Fi network to appear after its configuration is saved. On
     * expiry the pass fails as COULD_NOT_CONNECTED_TO_ACCESS_POINT and the next pass is tried.
     */
    public static final Long CONNECT_TIMEOUT_MS = 60 * 1000L;
    /**
     * Longest wait, 180 s, for the network-specifier callback to release the latch on API 29 and
     * later.
     */
    public static final Long WIFI_CONNECT_TIMEOUT_MS = 180 * 1000L;
    public static final Long AP_SCAN_WAIT_MS = 5 * 1000L;
    /**
     * connectByWifiScan makes passes numbered 0 and 1; only an access-point timeout or a TCP/IP
     * failure leads to the second pass.
     */
    public static final Integer MAX_WIFI_CONNECT_ATTEMPTS = 2;
    /**
     * Pause after a TCP/IP failure before the next Wi-Fi pass.
     */
    public static final Long RETRY_DELAY_MS = 500L;
    /**
     * Extra pause after the network is found on devices matched by isSlowDevice; it equals
     * CONNECT_TIMEOUT_MS, so 60 s.
     */
    public static final Long DEVICE_WAIT_MS = CONNECT_TIMEOUT_MS;
    /**
     * Sleep between checks while an earlier networkCallback is still set; 60 checks give about one
     * minute of waiting.
     */
    public static final Long POLL_INTERVAL_MS = 1000L;
    /**
     * Callback of the network request currently registered with ConnectivityManager, or null when
     * there is none. connectByNetworkSpecifier does not register a new request while this is set,
     * and clears the field itself on timeout, on cancel or when its own wait limit runs out.
     */
    public WifiConnectCallback networkCallback = null;

    /**
     * Only stores the collaborators and validates none of them, so a null argument surfaces later
     * as an exception in whichever method uses it.
     */
    public BleWifiCameraConnector(Context context2, RegisteredCameraRepository registeredCameraStore2, CameraConnectionRepository connectionRepository2, BackendEmptyHolder taskExecutor2, ConnectionEventB bleConnectUseCase2, BleLibConnectionRepository cameraSession2, WifiConfigSaver wifiConfigSaver2, EmptyTagInterfaceB activeCameraUpdater2, MarkerInterfaceI0 cameraModelChecker2, TaskMarker featureChecker2, ProviderHolder activeCameraProvider2, BleRetryPolicy bleRetryPolicy2, MarkerInterfaceA lssAuthenticator2) {
        this.context = context2;
        this.registeredCameraStore = registeredCameraStore2;
        this.connectionRepository = connectionRepository2;
        this.taskExecutor = taskExecutor2;
        this.bleConnectUseCase = bleConnectUseCase2;
        this.cameraSession = cameraSession2;
        this.wifiConfigSaver = wifiConfigSaver2;
        this.activeCameraUpdater = activeCameraUpdater2;
        this.cameraModelChecker = cameraModelChecker2;
        this.featureChecker = featureChecker2;
        this.activeCameraProvider = activeCameraProvider2;
        this.bleRetryPolicy = bleRetryPolicy2;
        this.lssAuthenticator = lssAuthenticator2;
    }

    /**
     * Blocks the calling thread on latches and sleeps until the run ends. Cancellation works by
     * interrupting that thread; the interrupt is checked at each stage and reported as CANCEL.
     */
    public final void connectCamera(BleScanAbility scanAbility, WiFiScanAbility wiFiScanAbility, boolean requiredRemoteShooting, CameraConnectByWiFiListener connectListener) throws RemoteException {
        // Bluetooth is checked before Wi-Fi, so with both radios off the listener gets only
        // NOT_ENABLED_BLUETOOTH.
        if (!BluetoothEnabler.isEnabled()) {
            connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.NOT_ENABLED_BLUETOOTH);
            return;
        }
        if (!WifiEnabler.isEnable(this.context)) {
            connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.NOT_ENABLED_WIFI);
            return;
        }
        // The selected camera drives the whole run: its Wi-Fi flag, Bluetooth address and model
        // number are all read from this object.
        RegisteredCamera registeredCamera = this.registeredCameraStore.getSelectedCamera();
        // Thread.interrupted() clears the interrupt flag as it checks, so a cancel seen here is
        // consumed and reported once.
        if (Thread.interrupted()) {
            connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.CANCEL);
            return;
        }
        if (registeredCamera == null) {
            connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.ACTIVE_CAMERA_NOT_FOUND);
            return;
        }
        // 1 when the Wi-Fi capability can only be checked after the BLE connection
        int attempt = 1;
        // When the Wi-Fi flag is already known, the check runs now and attempt becomes 0, so it is
        // not repeated after BLE. When the flag is unknown, attempt stays 1 and the check runs on
        // the re-read camera after BLE.
        if (registeredCamera.isHasWiFi() != null) {
            try {
                if (!registeredCamera.isHasWiFiAfterBleConnected()) {
                    connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.CAMERA_NOT_WIFI_CAPABILITY);
                    return;
                }
            } catch (NullPointerException e) {
                LOGGER.e(e, "camera hasWiFi is null");
                connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.CAMERA_NOT_WIFI_CAPABILITY);
                return;
            }
            attempt = 0;
        }
        RegisteredCamera registeredCamera2 = this.activeCameraProvider.getActiveCamera();
        if (registeredCamera2 != null) {
            Boolean canBtcCooperation = registeredCamera2.isCanBtcCooperation();
            // All five conditions must hold for the BTC shortcut, and a null cooperation flag
            // counts as false. The camera checked here comes from the active-camera provider, not
            // from the selected-camera store.
            if (canBtcCooperation != null && canBtcCooperation.booleanValue() && this.featureChecker.isApplicationBtcCooperationSupported() && this.connectionRepository.isConnected() && this.connectionRepository.getConnectionType() == CameraControllerRepository.ConnectionType.BTC) {
                // Already connected over BTC: the Wi-Fi settings are read over the PTP connection
                ConnectionConfigurationInfoDataset connectionConfigurationInfoDataset = this.lssAuthenticator.getConnectionConfiguration();
                // A null configuration is reported to the listener as an error.
                if (connectionConfigurationInfoDataset == null) {
                    connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_ENABLED_WIFI_CAMERA);
                    return;
                }
                // A new Wi-Fi data object is built so that both paths feed the same connect
                // methods; the security mode is carried across through its value and
                // EncryptMode.valueOf.
                BleConnectionConfigurationWifiData wifiData = new BleConnectionConfigurationWifiData();
                wifiData.setSsid(connectionConfigurationInfoDataset.wifiData.getSsid());
                wifiData.setPassword(connectionConfigurationInfoDataset.wifiData.getPassword());
                wifiData.setSecurity(BleConnectionConfigurationWifiData.EncryptMode.valueOf(connectionConfigurationInfoDataset.wifiData.getSecurity().getValue()));
                // isSecurityAllowed has already reported the error to the listener, so this branch
                // only returns.
                if (!isSecurityAllowed(wifiData.getSecurity(), connectListener)) {
                    return;
                }
                // The existing connection is dropped only when the retry policy says so.
                if (this.bleRetryPolicy.shouldDisconnect(1)) {
                    this.connectionRepository.disconnect();
                }
                // API 29 and later join through a WifiNetworkSpecifier request, and older versions
                // scan and save a configuration. A false result means the Wi-Fi join failed, so
                // the BLE session is closed.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (!connectByNetworkSpecifier(registeredCamera, wifiData, connectListener)) {
                        this.cameraSession.disconnect();
                    }
                    return;
                }
                if (!connectByWifiScan(registeredCamera, wifiData, wiFiScanAbility, connectListener)) {
                    this.cameraSession.disconnect();
                }
                return;
            }
        }
        // Outside the BTC shortcut, an existing Wi-Fi connection counts as success at once; any
        // other kind of connection is closed before BLE starts.
        if (this.connectionRepository.isConnected()) {
            if (this.connectionRepository.getConnectionType() == CameraControllerRepository.ConnectionType.WIFI) {
                connectListener.onSuccess();
                return;
            }
            this.connectionRepository.disconnect();
        }
        // retry counts 1 then 0, so there are at most two BLE runs. CANCEL, or a failure on the
        // second run, is reported; any other failure on the first run leads to a second run after
        // the BLE session is closed.
        for (int retry = 1; retry >= 0; retry--) {
            LOGGER.t("start connectByBle");
            connectListener.onProgress(CameraConnectByWiFiUseCase.Progress.START);
            // BleConnectCallback3 receives the latch and the one-slot array, and the code below
            // treats a non-null slot after the wait as a BLE failure.
            CountDownLatch bleConnectLatch = new CountDownLatch(1);
            BleConnectUseCase.ErrorCode[] bleConnectErrorCodes = {null};
            this.bleConnectUseCase.connectCamera(null, scanAbility, null, new BleConnectCallback3(connectListener, bleConnectLatch, bleConnectErrorCodes), true);
            CameraConnectByWiFiUseCase.ErrorCode bleErrorCode;
            // Each break out of this labelled block sets bleErrorCode first; reaching the end of
            // the block sets it to null for success, or to CANCEL.
            bleConnect:
            {
                try {
                    // Waits with no time limit, so only the callback or an interrupt ends the
                    // wait.
                    bleConnectLatch.await();
                } catch (InterruptedException e2) {
                    LOGGER.i(e2, "encounter InterruptedException");
                    bleErrorCode = CameraConnectByWiFiUseCase.ErrorCode.CANCEL;
                    break bleConnect;
                }
                if (Thread.interrupted()) {
                    bleErrorCode = CameraConnectByWiFiUseCase.ErrorCode.CANCEL;
                    break bleConnect;
                }
                if (bleConnectErrorCodes[0] != null) {
                    // For example, NOT_REGISTERED_IN_CAMERA passes through unchanged, while a BLE
                    // code that is not in the map becomes COULD_NOT_CONNECTED_BY_BLE.
                    bleErrorCode = (CameraConnectByWiFiUseCase.ErrorCode) MapUtil.getOrDefault(BLE_ERROR_CODE_MAP, bleConnectErrorCodes[0], CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_BLE);
                    break bleConnect;
                }
                try {
                    LOGGER.t("start disable connection request.");
                    connectListener.onProgress(CameraConnectByWiFiUseCase.Progress.DISABLE_CONTROL_POINT_CONNECTION_REQUEST_START);
                    // A failure to disable the connection request is only logged, and the run
                    // carries on.
                    if (!this.cameraSession.disableConnectionRequestSync()) {
                        LOGGER.d("disableConnectionRequest error.");
                    }
                    connectListener.onProgress(CameraConnectByWiFiUseCase.Progress.DISABLE_CONTROL_POINT_CONNECTION_REQUEST_END);
                    // Without a stored Bluetooth address, the camera is looked up among the
                    // phone's bonded devices by exact match with the registered camera name. The
                    // first match wins, and devices with no name are skipped.
                    if (registeredCamera.getBtcAddress() == null) {
                        LOGGER.t("get btc address");
                        String bleDeviceName = registeredCamera.getCameraName();
                        String bleDeviceAddress = null;
                        Iterator<BluetoothDevice> it = BluetoothAdapter.getDefaultAdapter().getBondedDevices().iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            BluetoothDevice buffer = it.next();
                            if (buffer.getName() != null && buffer.getName().equals(bleDeviceName)) {
                                bleDeviceAddress = buffer.getAddress();
                                break;
                            }
                        }
                        // When no bonded device has that name, the result is NO_BONDED, which gets
                        // a second BLE run like any other failure that is not CANCEL.
                        if (bleDeviceAddress == null) {
                            bleErrorCode = CameraConnectByWiFiUseCase.ErrorCode.NO_BONDED;
                            break bleConnect;
                        }
                        // The address is saved through the updater and also set on the local
                        // camera object, which connectTcpIp later uses to find the device.
                        this.activeCameraUpdater.renameCameraBtcAddress(bleDeviceAddress);
                        registeredCamera.setBtcAddress(bleDeviceAddress);
                    }
                    // A null power-control reading is reported as NOT_READY_CAMERA.
                    BlePowerControlData pcData = this.cameraSession.readPowerControl();
                    if (pcData == null) {
                        bleErrorCode = CameraConnectByWiFiUseCase.ErrorCode.NOT_READY_CAMERA;
                        break bleConnect;
                    }
                    if (requiredRemoteShooting) {
                        // Remote shooting counts as available for every power-control type except
                        // INVALID_WAKE.
                        boolean isLsspa = pcData.getPowerControl() != BlePowerControlData.Types.INVALID_WAKE;
                        LOGGER.t("Remote Shooting Available [%s]", Boolean.valueOf(isLsspa));
                        if (!isLsspa) {
                            bleErrorCode = CameraConnectByWiFiUseCase.ErrorCode.NOT_READY_CAMERA;
                            break bleConnect;
                        }
                    }
                } catch (InterruptedException e3) {
                    bleErrorCode = CameraConnectByWiFiUseCase.ErrorCode.CANCEL;
                    break bleConnect;
                }
                LOGGER.t("finish enableWiFi");
                // A cancel that arrives after the last step still turns a finished BLE run into
                // CANCEL.
                if (Thread.interrupted()) {
                    bleErrorCode = CameraConnectByWiFiUseCase.ErrorCode.CANCEL;
                } else {
                    LOGGER.t("finish connectByBle");
                    bleErrorCode = null;
                }
            }
            if (bleErrorCode == null) {
                break;
            }
            // The BLE session is closed after every failed run, before either the second run or
            // the error report.
            this.cameraSession.disconnect();
            if (retry == 0 || bleErrorCode == CameraConnectByWiFiUseCase.ErrorCode.CANCEL) {
                connectListener.onError(bleErrorCode);
                return;
            }
        }
        // Runs only when the Wi-Fi flag was unknown before BLE. The selected camera is read again
        // and its capability checked, and the BLE session is closed on any failure.
        if (attempt != 0) {
            RegisteredCamera currentCamera = this.registeredCameraStore.getSelectedCamera();
            if (currentCamera == null) {
                LOGGER.e("Not found camera after ble connected");
                this.cameraSession.disconnect();
                connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.ACTIVE_CAMERA_NOT_FOUND);
                return;
            }
            try {
                if (!currentCamera.isHasWiFiAfterBleConnected()) {
                    this.cameraSession.disconnect();
                    connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.CAMERA_NOT_WIFI_CAPABILITY);
                    return;
                }
            } catch (NullPointerException e4) {
                LOGGER.e(e4, "camera hasWiFi is null");
                this.cameraSession.disconnect();
                connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.CAMERA_NOT_WIFI_CAPABILITY);
                return;
            }
        }
        // The camera's SSID, password and security mode come from the BLE session; a null result
        // is reported as COULD_NOT_ENABLED_WIFI_CAMERA.
        BleConnectionConfigurationWifiData wifiData = this.cameraSession.getCameraWifiConfig();
        if (wifiData == null) {
            LOGGER.e("wifiData not found");
            connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_ENABLED_WIFI_CAMERA);
            this.cameraSession.disconnect();
            return;
        }
        if (!isSecurityAllowed(wifiData.getSecurity(), connectListener)) {
            return;
        }
        LOGGER.t("start enableWiFi");
        connectListener.onProgress(CameraConnectByWiFiUseCase.Progress.ENABLE_CONNECTION_CONFIGURATION_WIFI_START);
        try {
            // Asks the camera over BLE to bring up its Wi-Fi; false becomes
            // COULD_NOT_ENABLED_WIFI_CAMERA, and an interrupt becomes CANCEL.
            if (!this.cameraSession.enableWifiEstablishment()) {
                connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_ENABLED_WIFI_CAMERA);
                return;
            }
        } catch (InterruptedException e6) {
            connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.CANCEL);
            return;
        }
        connectListener.onProgress(CameraConnectByWiFiUseCase.Progress.ENABLE_CONNECTION_CONFIGURATION_WIFI_END);
        // The model number decides the next step. Models whose hash is in pinnedHashesSecondary
        // keep the BLE session open while Wi-Fi connects; all other models close it first.
        String modelNumber = registeredCamera.getModelNumber();
        boolean switchWiFi = true;
        try {
            if (AppConstants.pinnedHashesSecondary.contains(CameraSettingHashGenerator.createHash(modelNumber))) {
                switchWiFi = false;
            }
        } catch (NoSuchAlgorithmException e5) {
            CameraConnectionLoggerHolder.logger.e(e5, "Could not encode camera model.");
        }
        if (switchWiFi) {
            this.cameraSession.disconnect();
        }
        // Same split as in the BTC path: a specifier request from API 29 on, otherwise a scan,
        // with the BLE session closed when the join fails.
        if (Build.VERSION.SDK_INT >= 29) {
            if (!connectByNetworkSpecifier(registeredCamera, wifiData, connectListener)) {
                this.cameraSession.disconnect();
            }
        } else if (!connectByWifiScan(registeredCamera, wifiData, wiFiScanAbility, connectListener)) {
            this.cameraSession.disconnect();
        }
    }

    /**
     * Returns true for every mode except WPA3. WPA3 passes only on API 29 or later when the Wi-Fi
     * hardware reports SAE support; on older versions the && stops before isWpa3SaeSupported is
     * called. On false, CAMERA_WIFI_UNSUPPORTED_SECURITY_SETTING has already been sent to the
     * listener.
     */
    public static boolean isSecurityAllowed(BleConnectionConfigurationWifiData.EncryptMode security, CameraConnectByWiFiListener connectListener) {
        WifiManager wifiManager = (WifiManager) CameraService.getCameraService().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if ((Build.VERSION.SDK_INT >= 29 && wifiManager.isWpa3SaeSupported()) || security != BleConnectionConfigurationWifiData.EncryptMode.WPA3) {
            return true;
        }
        LOGGER.w("wifiData Unsupported Security(WPA3)");
        connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.CAMERA_WIFI_UNSUPPORTED_SECURITY_SETTING);
        return false;
    }

    /**
     * Returns flag[0], which starts false and is handed to WifiConnectCallback together with the
     * latch. On timeout or interrupt the result is forced to false, so only the callback can end
     * the wait with a result before the limit.
     */
    public final boolean connectByNetworkSpecifier(RegisteredCamera registeredCamera, BleConnectionConfigurationWifiData wifiData, CameraConnectByWiFiListener connectListener) {
        CountDownLatch latch = new CountDownLatch(1);
        boolean[] flag = {false};
        connectListener.onProgress(CameraConnectByWiFiUseCase.Progress.GET_CONNECTION_CONFIGURATION_START);
        WifiNetworkSpecifier specifier = null;
        // Quote marks are stripped from the SSID and passphrase; for example, a stored SSID CAM_01
        // wrapped in double quotes becomes CAM_01.
        if (wifiData.getSecurity() == BleConnectionConfigurationWifiData.EncryptMode.OPEN) {
            specifier = WifiNetworkSpecifierBuilderHolder.newBuilder().setSsid(wifiData.getSsid().replace("\"", "")).build();
        } else if (wifiData.getSecurity() == BleConnectionConfigurationWifiData.EncryptMode.WPA2) {
            specifier = WifiNetworkSpecifierBuilderHolder.newBuilder().setSsid(wifiData.getSsid().replace("\"", "")).setWpa2Passphrase(wifiData.getPassword().replace("\"", "")).build();
        } else if (wifiData.getSecurity() == BleConnectionConfigurationWifiData.EncryptMode.WPA3) {
            specifier = WifiNetworkSpecifierBuilderHolder.newBuilder().setSsid(wifiData.getSsid().replace("\"", "")).setWpa3Passphrase(wifiData.getPassword().replace("\"", "")).build();
        } else if (wifiData.getSecurity() == BleConnectionConfigurationWifiData.EncryptMode.WPA2_WPA3) {
            if (((WifiManager) CameraService.getCameraService().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWpa3SaeSupported()) {
                specifier = WifiNetworkSpecifierBuilderHolder.newBuilder().setSsid(wifiData.getSsid().replace("\"", "")).setWpa3Passphrase(wifiData.getPassword().replace("\"", "")).build();
            } else if (Build.VERSION.SDK_INT >= 30) {
                specifier = WifiNetworkSpecifierBuilderHolder.newBuilder().setSsid(wifiData.getSsid().replace("\"", "")).setWpa2Passphrase(wifiData.getPassword().replace("\"", "")).build();
            } else {
                LOGGER.w("Unsupported Security WPA2_WPA3 connectByWiFi");
                connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.CAMERA_WIFI_UNSUPPORTED_SECURITY_SETTING);
                return false;
            }
        } else {
            LOGGER.w("Unsupported Security connectByWiFi");
            connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.SYSTEM_ERROR);
            return false;
        }
        NetworkRequest requests = new NetworkRequest.Builder().addTransportType(1).removeCapability(12).setNetworkSpecifier(specifier).build();
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        int waitCount = 0;
        // Waits, polling once per second, for an earlier request's callback to be cleared. After
        // 60 polls, about one minute, the old callback is unregistered and cleared, and this call
        // fails with COULD_NOT_CONNECTED_BY_WIFI.
        while (this.networkCallback != null) {
            try {
                Thread.sleep(POLL_INTERVAL_MS);
            } catch (InterruptedException e) {
                connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.CANCEL);
                return false;
            }
            if (waitCount >= 60) {
                connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_WIFI);
                connectivityManager.unregisterNetworkCallback(this.networkCallback);
                this.networkCallback = null;
                return false;
            }
            waitCount++;
        }
        this.networkCallback = new WifiConnectCallback(this, connectListener, registeredCamera, wifiData, flag, latch, connectivityManager);
        // The field is set before this interrupt check, and the check clears it again, so a
        // cancelled call leaves no callback behind.
        if (Thread.interrupted()) {
            this.networkCallback = null;
            connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.CANCEL);
            return false;
        }
        connectivityManager.requestNetwork(requests, this.networkCallback);
        // GET_CONNECTION_CONFIGURATION_END is sent only after the request has been registered.
        connectListener.onProgress(CameraConnectByWiFiUseCase.Progress.GET_CONNECTION_CONFIGURATION_END);
        connectListener.onProgress(CameraConnectByWiFiUseCase.Progress.REGISTER_WIFI_AP_START);
        try {
            // On the 180 s timeout the callback is unregistered and cleared, and the result is
            // forced to false; an interrupt does the same but reports CANCEL.
            if (!latch.await(WIFI_CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                LOGGER.w("TimeOut connectByWiFi");
                flag[0] = false;
                connectivityManager.unregisterNetworkCallback(this.networkCallback);
                this.networkCallback = null;
                connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_WIFI);
            }
        } catch (InterruptedException e2) {
            flag[0] = false;
            connectivityManager.unregisterNetworkCallback(this.networkCallback);
            this.networkCallback = null;
            connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.CANCEL);
        }
        return flag[0];
    }

    /**
     * Makes up to MAX_WIFI_CONNECT_ATTEMPTS passes. Each pass scans for the camera AP, saves its
     * configuration, waits for the network and opens the camera connection through connectTcpIp.
     * True means onSuccess has already been sent, and every false return has sent one onError.
     */
    public final boolean connectByWifiScan(RegisteredCamera registeredCamera, BleConnectionConfigurationWifiData wifiData, WiFiScanAbility wiFiScanAbility, CameraConnectByWiFiListener connectListener) {
        Integer i = 0;
        // Becomes true after the first pass, which turns an AP that is not found, despite scan
        // results, into a hard failure on the second pass.
        boolean retried = false;
        // Keeps the last error across passes, so that the report after the loop names the failure
        // that happened last.
        CameraConnectByWiFiUseCase.ErrorCode errorCode = null;
        retryLoop:
        while (i < MAX_WIFI_CONNECT_ATTEMPTS) {
            LOGGER.d("Connect to camera by Wi-Fi [%d]", i);
            LOGGER.t("start prepareConnectByWiFi");
            connectListener.onProgress(CameraConnectByWiFiUseCase.Progress.GET_CONNECTION_CONFIGURATION_START);
            String ssId = wifiData.getSsid();
            LOGGER.d("wifi data - ssId:%s ", ssId);
            connectListener.onProgress(CameraConnectByWiFiUseCase.Progress.GET_CONNECTION_CONFIGURATION_END);
            connectListener.onProgress(CameraConnectByWiFiUseCase.Progress.REGISTER_WIFI_AP_START);
            LOGGER.t("start scanWiFiSpot for [%s]", ssId);
            // The scan timer and the result count restart for each pass.
            long timeStarted = SystemClock.elapsedRealtime();
            int numResults = 0;
            // Scans repeat until the AP is found or SCAN_TIMEOUT_MS has passed. This loop is left
            // only by returning, or by continue retryLoop after one connect try.
            while (true) {
                boolean foundCameraWiFiAp = false;
                LOGGER.t("start scanWiFiSpot");
                CountDownLatch latch = new CountDownLatch(1);
                WiFiScanListenerImpl listener = new WiFiScanListenerImpl(latch);
                // The listener is unregistered on both the normal path and the throwing path.
                wiFiScanAbility.registerListener(listener, true);
                boolean scanDone;
                try {
                    scanDone = latch.await(AP_SCAN_WAIT_MS, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e2) {
                    LOGGER.e(e2, "encounter InterruptedException.");
                    Thread.currentThread().interrupt();
                    // handled like a finished scan so that the interrupt is checked below
                    scanDone = true;
                } catch (Throwable th) {
                    wiFiScanAbility.unregisterListener(listener);
                    throw th;
                }
                wiFiScanAbility.unregisterListener(listener);
                if (scanDone) {
                    if (Thread.interrupted()) {
                        connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.CANCEL);
                        LOGGER.t("finish scanWiFiSpot for [%s] with error.", ssId);
                        return false;
                    }
                    LOGGER.t("finish scanWiFiSpot");
                }
                // Results are read from WifiManager even when the scan wait timed out, so the last
                // available scan list can still match.
                List<ScanResult> scanResults = ((WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getScanResults();
                // numResults adds up the results of every round, so zero means that no scan in
                // this pass returned anything.
                numResults += scanResults.size();
                Iterator<ScanResult> it = scanResults.iterator();
                while (true) {
                    if (it.hasNext()) {
                        // compareSsId returning 0 is taken as a match.
                        if (WifiEnabler.compareSsId(it.next().SSID, ssId) == 0) {
                            foundCameraWiFiAp = true;
                            LOGGER.d("Found camera WiFi AP.");
                            LOGGER.t("finish scanWiFiSpot for [%s]", ssId);
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // When the AP is still not seen after 30 s, the code goes on anyway if there were
                // no results at all or if this is the first pass; on the second pass with results
                // it fails with COULD_NOT_CONNECTED_BY_WIFI.
                if (!foundCameraWiFiAp) {
                    if (SystemClock.elapsedRealtime() - timeStarted <= SCAN_TIMEOUT_MS) {
                        continue;
                    }
                    LOGGER.e("Search camera WiFi AP was timed out. isRetried : [%s]", Boolean.valueOf(retried));
                    if (numResults == 0) {
                        LOGGER.i("Not found camera WiFi AP. But continue processing.");
                    } else if (retried) {
                        connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_WIFI);
                        return false;
                    }
                }
                String pwd = wifiData.getPassword();
                BleConnectionConfigurationWifiData.EncryptMode security = wifiData.getSecurity();
                WifiConfigurator wifiConfigurator = (WifiConfigurator) this.wifiConfigSaver;
                // A failed save ends the call with COULD_NOT_ENABLED_WIFI_SMART_DEVICE and is not
                // retried.
                if (!wifiConfigurator.saveWiFiConfig(ssId, pwd, security)) {
                    LOGGER.e("saveWifiConfiguration error ssId:%s", ssId);
                    connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_ENABLED_WIFI_SMART_DEVICE);
                    return false;
                }
                LOGGER.t("finish prepareConnectByWiFi");
                // WiFiScanListener receives this slot and connectLatch; after the wait, an empty
                // slot is treated as an error.
                Network[] network1 = {null};
                String connectSsId = wifiData.getSsid();
                LOGGER.t("start scanWiFiConnectedNetwork");
                CountDownLatch connectLatch = new CountDownLatch(1);
                WiFiScanListener networkListener = new WiFiScanListener(this, network1, connectLatch);
                LOGGER.t("WiFi Scan start");
                wiFiScanAbility.registerListener(networkListener, false);
                boolean timedOut = false;
                try {
                    if (!connectLatch.await(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                        LOGGER.e("Connect to camera WiFi AP was timed out.");
                        errorCode = CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_CONNECTED_TO_ACCESS_POINT;
                        timedOut = true;
                    } else if (isSlowDevice()) {
                        Thread.sleep(DEVICE_WAIT_MS);
                    }
                } catch (InterruptedException e) {
                    LOGGER.e(e, "encounter InterruptedException.");
                    Thread.currentThread().interrupt();
                } catch (Throwable th2) {
                    wiFiScanAbility.unregisterListener(networkListener);
                    LOGGER.t("WiFi Scan finish");
                    throw th2;
                }
                wiFiScanAbility.unregisterListener(networkListener);
                LOGGER.t("WiFi Scan finish");
                // After a timeout, errorCode already holds COULD_NOT_CONNECTED_TO_ACCESS_POINT.
                // Otherwise it is recomputed here, and a missing network is also reported as
                // CANCEL.
                if (!timedOut) {
                    if (Thread.interrupted()) {
                        errorCode = CameraConnectByWiFiUseCase.ErrorCode.CANCEL;
                    } else if (network1[0] == null) {
                        LOGGER.e("connectNetwork not found.");
                        errorCode = CameraConnectByWiFiUseCase.ErrorCode.CANCEL;
                    } else {
                        LOGGER.t("finish scanWiFiConnectedNetwork");
                        errorCode = null;
                    }
                }
                // On any failure, the saved configuration for the SSID is removed; only an
                // access-point timeout goes on to the next pass.
                if (errorCode != null) {
                    LOGGER.e("scanWiFiConnectedNetwork error ssId:%s", connectSsId);
                    ((WifiConfigurator) this.wifiConfigSaver).removeConfiguredNetwork(connectSsId);
                    if (!errorCode.equals(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_CONNECTED_TO_ACCESS_POINT)) {
                        connectListener.onError(errorCode);
                        return false;
                    }
                } else {
                    connectListener.onProgress(CameraConnectByWiFiUseCase.Progress.REGISTER_WIFI_AP_END);
                    // network1[0] is non-null here, and the socket factory from that Network
                    // creates sockets bound to it for the camera connection.
                    CameraConnectByWiFiUseCase.ErrorCode codeBuffer2 = connectTcpIp(registeredCamera, wifiData, network1[0].getSocketFactory(), connectListener);
                    if (codeBuffer2 == null) {
                        connectListener.onSuccess();
                        return true;
                    }
                    // Only COULD_NOT_CONNECTED_ON_TCP_IP is retried, after RETRY_DELAY_MS. It is
                    // recorded as COULD_NOT_CONNECTED_BY_WIFI in case no later pass succeeds.
                    if (!codeBuffer2.equals(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_CONNECTED_ON_TCP_IP)) {
                        connectListener.onError(codeBuffer2);
                        return false;
                    }
                    errorCode = CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_WIFI;
                    try {
                        Thread.sleep(RETRY_DELAY_MS.longValue());
                    } catch (InterruptedException e4) {
                        connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.CANCEL);
                        return false;
                    }
                }
                // Every pass that reaches this point counts as one attempt and marks the next pass
                // as a retry.
                i++;
                retried = true;
                continue retryLoop;
            }
        }
        // Reached when both passes fail without returning; the last recorded error is reported, or
        // COULD_NOT_CONNECTED_BY_WIFI if none was recorded.
        if (errorCode != null) {
            connectListener.onError(errorCode);
        } else {
            connectListener.onError(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_WIFI);
        }
        return false;
    }

    /**
     * Returns null on success, NO_BONDED, or whatever error WiFiConnectCallbackWrapper has stored
     * in errorCode[0] by the time connectByWiFi returns.
     */
    public final CameraConnectByWiFiUseCase.ErrorCode connectTcpIp(RegisteredCamera registeredCamera, BleConnectionConfigurationWifiData wifiData, SocketFactory socketFactory, CameraConnectByWiFiListener connectListener) {
        CameraConnectByWiFiUseCase.ErrorCode[] errorCode = {null};
        Context context2 = this.context;
        String targetHostName = "";
        LOGGER.t("start getDhcpHostName");
        DhcpInfo dhcpInfo = ((WifiManager) context2.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
        // Without DHCP info, the host name keeps its initial value and the connection is still
        // attempted.
        if (dhcpInfo == null) {
            LOGGER.e("getDhcpInfo error.");
        } else {
            // serverAddress holds its lowest byte first, so the dotted string takes the bytes from
            // low to high; for example, 0x0101A8C0 gives 192.168.1.1.
            int address = dhcpInfo.serverAddress;
            targetHostName = String.format(Locale.US, "%d.%d.%d.%d", Integer.valueOf(address & 255), Integer.valueOf((address >> 8) & 255), Integer.valueOf((address >> 16) & 255), Integer.valueOf((address >> 24) & 255));
        }
        String ssId = wifiData.getSsid();
        WiFiConnectCallbackWrapper wrapper = new WiFiConnectCallbackWrapper(connectListener, errorCode);
        LOGGER.t("start connectWiFi");
        // The Bluetooth address stored during the BLE step is used to check bonding before the
        // Wi-Fi connection is made.
        BluetoothDevice retrievedDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(registeredCamera.getBtcAddress());
        // When the device's bond state is not the one required, the saved Wi-Fi configuration is
        // removed and NO_BONDED is returned without connecting.
        if (retrievedDevice.getBondState() != 12) {
            ((WifiConfigurator) this.wifiConfigSaver).removeConfiguredNetwork(ssId);
            errorCode[0] = CameraConnectByWiFiUseCase.ErrorCode.NO_BONDED;
        } else {
            ((CameraConnector) this.connectionRepository).connectByWiFi(targetHostName, socketFactory, registeredCamera.getModelNumber(), ssId, true, new WiFiConnectListener(this, wrapper, registeredCamera, ssId), false);
            LOGGER.t("finish connectByWiFi");
        }
        return errorCode[0];
    }

    /**
     * True when the combined brand and model string contains any entry of vendorExclusionList as a
     * substring; for example, BrandA_Phone1X matches an entry BrandA_Phone1. It adds the 60 s
     * pause in connectByWifiScan.
     */
    public static boolean isSlowDevice() {
        String deviceBrandAndModel = DeviceInfoUtil.concatThree(Build.BRAND, "_", Build.MODEL);
        LOGGER.t("deviceBrandAndModel : [%s]", deviceBrandAndModel);
        for (String vendor : (List<String>) AppConstants.vendorExclusionList) {
            if (deviceBrandAndModel.contains(vendor)) {
                LOGGER.t("This device will wait 1 min to avoid exception.");
                return true;
            }
        }
        return false;
    }
}
