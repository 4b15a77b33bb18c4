/*
 * Connects to a camera over Wi-Fi in a fixed order of stages and reports progress, success or a
 * single error through the callback owner's deviceInfoSource and the callback's onError. connect
 * first handles an existing connection and checks that Wi-Fi is enabled and that pairing mode has
 * a selected camera. It then finds the Wi-Fi network's socket factory, connects through the
 * controller repository using the DHCP server address as host, checks the camera's model and
 * serial in pairing mode, opens a PTP session and reads vendor codes. Next it picks and runs a
 * command-feature action and keeps the dataset that isThumbnailSupported reads later. Unless the
 * device reports auto-transfer list support, it also loads WMA info and settings, may sync the
 * camera time and may start location updates.
 */
package solreza.backend;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import camera.liveview.ModelSelector;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraDeviceInfo;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.impl.CommandFeatureRepositoryImpl;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.impl.CommandFeatureRepositoryState;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiDirectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventL;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncObserver;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;
import com.belvelia.solreza.cmru.backend.utils.WifiEnabler;
import com.belvelia.solreza.cmru.ptpclient.actions.Action;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetCommandFeatureAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetLssImageAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetPartialImageAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetWmaInfoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetWmaSettingAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.getcommandfeature.GetCommandFeatureDataset;
import com.belvelia.solreza.cmru.ptpclient.datasets.getcommandfeature.GetPartialSpecificThumbInfoDatasetForIndex0;
import com.belvelia.solreza.cmru.ptpclient.datasets.getcommandfeature.GetSpecificSizePartialObjectInfoDatasetForIndex0;

import java.util.Locale;

import javax.net.SocketFactory;

public final class CameraWifiConnector implements ConnectionEventL {

    public static final BackendLogger logger = new BackendLogger(CameraWifiConnector.class);
    public final CameraRepositoryHolder2 sessionHelper;
    public final ViewStateHolder wmaInfoContainer;
    public final BackendMarkerTwo2 wmaSettingContainer;
    public final EmptyMarker2 timeSyncContainer;
    public final StateMarker2 connectionModeSource;
    public final CameraConnectionHolder3 cameraHolder;
    public final RegisteredCameraRepository registeredCameraRepository;
    public final CameraConnectionListener deviceInfoSource;
    public final CameraSettingsListener commandFeatureRepository;
    public final SyncObserver syncManager;
    public final CameraConnectionRepository cameraConnectionRepository;
    public final Context context;
    /**
     * Written on every connect that reaches the command-feature step, which clears any earlier
     * value. It stays null when no action is selected, the action has the wrong type, the call
     * fails or no controller exists, and isThumbnailSupported then returns false.
     */
    public GetCommandFeatureDataset commandFeatureDataset = null;
    /**
     * Both listeners hold this connector. syncListener is added to the sync observer near the end
     * of connect in both branches, while locationListener only gets updates when the location
     * client is available.
     */
    public final WmuLocationListener locationListener = new WmuLocationListener(this);
    public final LocationSyncSettingListener syncListener = new LocationSyncSettingListener(this);

    /**
     * Stays null until connect loads WMA info, then holds the shared ModelSelector instance that
     * receives the connected model name.
     */
    public ModelSelector cameraModelSetter = null;

    /**
     * Only stores the collaborators. connect later casts several of them to concrete classes such
     * as CameraControllerRepositoryImpl, CommandFeatureRepositoryState and SyncObserverImpl, so
     * passing other implementations makes connect throw ClassCastException.
     */
    public CameraWifiConnector(StateMarker2 connectionModeSource,
                        RegisteredCameraRepository registeredCameraRepository,
                        CameraConnectionListener deviceInfoSource,
                        CameraConnectionHolder3 cameraHolder,
                        CameraRepositoryHolder2 sessionHelper,
                        CameraConnectionRepository cameraConnectionRepository,
                        CameraSettingsListener commandFeatureRepository,
                        ViewStateHolder wmaInfoContainer,
                        BackendMarkerTwo2 wmaSettingContainer,
                        EmptyMarker2 timeSyncContainer,
                        SyncObserver syncManager,
                        Context context) {
        this.connectionModeSource = connectionModeSource;
        this.registeredCameraRepository = registeredCameraRepository;
        this.deviceInfoSource = deviceInfoSource;
        this.cameraHolder = cameraHolder;
        this.sessionHelper = sessionHelper;
        this.cameraConnectionRepository = cameraConnectionRepository;
        this.commandFeatureRepository = commandFeatureRepository;
        this.wmaInfoContainer = wmaInfoContainer;
        this.wmaSettingContainer = wmaSettingContainer;
        this.timeSyncContainer = timeSyncContainer;
        this.syncManager = syncManager;
        this.context = context;
    }

    /**
     * Runs synchronously on the caller's thread. Every early exit makes exactly one
     * callback.onError call and returns, and full success sends the END progress followed by
     * notifyConnected. Stages are reported as START/END progress pairs in the order the checks
     * run.
     */
    public final void connect(WiFiDirectConnectCallback callback) {

        final CameraConnectByWiFiDirectUseCase.ErrorCode connectError;
        final CameraConnectByWiFiDirectUseCase.ErrorCode pairingError;
        // Set only when the network search below fails to give both a WifiInfo and a socket
        // factory.
        CameraConnectByWiFiDirectUseCase.ErrorCode configError = null;
        SocketFactory socketFactory = null;
        WifiInfo wifiInfo = null;
        RegisteredCamera registeredCamera = null;

        // An existing link stops the attempt here: a WIFI link is reported as already connected, a
        // BTC link gives ALREADY_CONNECTED_BY_BTC and any other type gives SYSTEM_ERROR. When
        // connectionType is null, the method goes on as if there were no connection.
        CameraControllerRepositoryImpl connectedRepository = (CameraControllerRepositoryImpl) cameraConnectionRepository;
        if (connectedRepository.isConnected()) {
            CameraControllerRepository.ConnectionType connectionType = connectedRepository.connectionType;
            if (connectionType != null) {
                switch (connectionType) {
                    case WIFI:
                        callback.owner.deviceInfoSource.notifyConnected();
                        return;
                    case BTC:
                        callback.onError((CameraConnectByWiFiDirectUseCase.ErrorCode.ALREADY_CONNECTED_BY_BTC));
                        return;
                    default:
                        callback.onError((CameraConnectByWiFiDirectUseCase.ErrorCode.SYSTEM_ERROR));
                        return;
                }
            }
        }

        // START
        callback.owner.deviceInfoSource.notifyProgress(CameraConnectByWiFiDirectUseCase.Progress.START);

        // wifi check
        CameraConnectionMode cameraConnectionMode;
        // With Wi-Fi disabled, the attempt ends with FAILED_COMMUNICATION_TO_CAMERA before any
        // mode or configuration is read.
        if (WifiEnabler.isEnable(context)) {
            cameraConnectionMode =
                ((CameraConnectionModeRepositoryImpl) connectionModeSource).modeStore.getConnectionMode();
            // Only PAIRING needs the selected registered camera. Other modes leave
            // registeredCamera null, so they skip the model hint and the identity check further
            // down.
            switch (cameraConnectionMode) {
                case PAIRING:
                    registeredCamera =
                        registeredCameraRepository.getSelectedCamera();
                    break;
            }

            if (cameraConnectionMode == CameraConnectionMode.PAIRING &&
                registeredCamera == null) {
                callback.onError((CameraConnectByWiFiDirectUseCase.ErrorCode.ACTIVE_CAMERA_NOT_FOUND));
                return;
            }
        } else {
            callback.onError((CameraConnectByWiFiDirectUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA));
            return;
        }

        // GET_CONNECTION_CONFIGURATION_START
        callback.owner.deviceInfoSource.notifyProgress(CameraConnectByWiFiDirectUseCase.Progress.GET_CONNECTION_CONFIGURATION_START);

        // get wifiInfo
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A null connection info skips the network loop, so wifiInfo stays null and the attempt
        // ends with NOT_CONNECTED_WIFI_AP.
        WifiInfo currentInfo = wifiManager.getConnectionInfo();
        if (currentInfo == null) {
            logger.d("argument WifiInfo is null");
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] allNetworks = connectivityManager.getAllNetworks();
            // Takes the first Wi-Fi network that matches the current connection and keeps its
            // socket factory. Sockets from that factory are bound to that network, so the camera
            // link does not follow the default route. Networks with no info or of another type are
            // logged and skipped.
            for (Network network : allNetworks) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo == null) {
                    logger.d("networkInfo is null");
                    continue;
                }
                if (networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                    logger.d("networkInfo is not wifi [%s].", networkInfo.getTypeName());
                    continue;
                }

                boolean discoveredWifiInfo;
                // From API 27 on, the first Wi-Fi network is accepted without comparing names.
                // Below that, a null SSID also accepts; otherwise the SSID must equal the
                // network's extra info, and a mismatch is logged and the loop moves to the next
                // network.
                if (Build.VERSION.SDK_INT >= 27) {
                    discoveredWifiInfo = true;
                } else if (currentInfo.getSSID() == null) {
                    discoveredWifiInfo = true;
                } else {
                    discoveredWifiInfo = currentInfo.getSSID().equals(networkInfo.getExtraInfo());
                }
                if (discoveredWifiInfo) {
                    wifiInfo = currentInfo;
                    if (Build.VERSION.SDK_INT >= 27) {
                        logger.d("network found.");
                    } else {
                        logger.d("network found. %s", networkInfo.getExtraInfo());
                    }
                    socketFactory = network.getSocketFactory();
                    break;
                } else {
                    logger.d("network extra-info was not matched [current=%s, network=%s]",
                            currentInfo.getSSID(), networkInfo.getExtraInfo());
                }
            }
        }

        // validate the result of getting Wi-Fi configuration
        if (wifiInfo == null || socketFactory == null) {
            // wifiInfo and socketFactory are assigned together in the loop, so this single check
            // catches both a null connection info and a search with no match.
            configError = (CameraConnectByWiFiDirectUseCase.ErrorCode.NOT_CONNECTED_WIFI_AP);
        }

        if (configError != null) {
            logger.d("Could not get Wi-Fi configuration.");
            callback.onError(configError);
            return;
        }

        // GET_CONNECTION_CONFIGURATION_END
        callback.owner.deviceInfoSource.notifyProgress(CameraConnectByWiFiDirectUseCase.Progress.GET_CONNECTION_CONFIGURATION_END);

        // connect Wi-Fi
        // WIFI_CONNECT_START
        callback.owner.deviceInfoSource.notifyProgress(CameraConnectByWiFiDirectUseCase.Progress.WIFI_CONNECT_START);

        // The registered model number is passed to the connection only in pairing mode with a
        // selected camera; otherwise it stays null.
        String registeredCameraModelNumber = null;
        switch (cameraConnectionMode) {
            case PAIRING:
                if (registeredCamera != null) {
                    registeredCameraModelNumber = registeredCamera.getModelNumber();
                }
                break;
        }


        if (socketFactory == null) {
            connectError = (CameraConnectByWiFiDirectUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_WIFI);
        } else {
            // A one-element array lets the callback object report success back into this method,
            // which reads result[0] once the synchronized block ends.
            final boolean[] result = new boolean[]{false};

            // The DHCP server address serves as the host to connect to; if there is no DHCP info,
            // this is an empty string.
            String hostName = getDhcpHostName();
            WiFiConnectionCallbackImpl connectionCallback = new WiFiConnectionCallbackImpl(result);
            // The lock on the repository makes checking cameraController and starting a new
            // connection one step for any other code that locks the same object.
            CameraControllerRepositoryImpl wifiRepository = (CameraControllerRepositoryImpl) cameraConnectionRepository;

            // wifi connect, unless a camera is already connected
            synchronized (wifiRepository) {
                // When a controller already exists, no new connection starts. A Wi-Fi link is
                // treated as success, and any other type is reported to the callback as
                // ALREADY_CONNECTED_BY_BTC, which result[0] then turns into
                // COULD_NOT_CONNECTED_BY_WIFI.
                if (wifiRepository.cameraController != null) {
                    if (wifiRepository.connectionType == CameraControllerRepository.ConnectionType.WIFI) {
                        connectionCallback.onSuccess();
                    } else {
                        connectionCallback.onError(CameraControllerRepository.WiFiErrorCode.ALREADY_CONNECTED_BY_BTC);
                    }
                } else {
                    wifiRepository.startWiFiConnection(hostName, socketFactory, registeredCameraModelNumber, null, false, connectionCallback, true);
                }
            }

            if (!result[0]) {
                connectError = (CameraConnectByWiFiDirectUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_WIFI);
            } else {
                connectError = null;
            }
        }

        // validate the result of connecting to camera
        if (connectError != null) {
            logger.d("Could not connect to camera.");
            callback.onError(connectError);
            return;
        }

        // check pairing mode logic
        if (cameraConnectionMode == CameraConnectionMode.PAIRING && registeredCamera != null) {
            // find connected camera.
            CameraDeviceInfo deviceInfo = ((CameraConnectionInfoProviderImpl) deviceInfoSource).getDeviceInfo().deviceInfo;

            // DeviceInfo undecided state.
            if (deviceInfo == null) {
                // disconnect.
                ((CameraControllerRepositoryImpl) cameraHolder.repository).disconnect();
                // Without device info the camera's identity cannot be compared, so the link is
                // dropped and the attempt fails with COULD_NOT_GET_DEVICE_INFO.
                pairingError = (CameraConnectByWiFiDirectUseCase.ErrorCode.COULD_NOT_GET_DEVICE_INFO);
            } else {
                // The identity check runs only in PAIRING mode with a selected camera, and any
                // mismatch disconnects before the error is reported.
                boolean matched = false;
                // do-while(false) lets each failed comparison break out with matched still false.
                do {
                    // Comparison of DeviceInfo.
                    // Match ModelNumber.
                    if (!deviceInfo.getModel().equals(registeredCamera.getModelNumber())) {
                        // The model must equal the registered model number exactly.
                        logger.d("camera.ModelNumber not match deviceInfo.Model");
                        break;
                    }

                    //Match end of SerialNumber
                    String cameraSerial = registeredCamera.getSerialNumber();
                    String deviceSerial = deviceInfo.getSerialNumber();
                    // The device serial must end with the registered serial.
                    if (!deviceSerial.endsWith(cameraSerial)) {
                        logger.d("camera.serialNumber not match deviceInfo.serialNumber");
                        break;
                    }

                    //Only "0" may precede the serial number
                    int end = deviceSerial.indexOf(cameraSerial);
                    matched = true;
                    for (int i = 0; i < end; i++) {
                        if (deviceSerial.charAt(i) != '0') {
                            matched = false;
                            break;
                        }
                    }

                } while (false);

                // A mismatch drops the link through the camera holder's repository and reports
                // CONNECTED_DEVICE_IS_NOT_ACTIVE_CAMERA.
                if (!matched) {
                    // disconnect.
                    ((CameraControllerRepositoryImpl) cameraHolder.repository).disconnect();
                    pairingError = (CameraConnectByWiFiDirectUseCase.ErrorCode.CONNECTED_DEVICE_IS_NOT_ACTIVE_CAMERA);
                } else {
                    // success.
                    pairingError = null;
                }
            }
        } else {
            pairingError = null;
        }

        // pairing check.
        if (pairingError != null) {
            logger.d("Connected camera was not paired.");
            callback.onError(pairingError);
            return;
        }

        // WIFI_CONNECT_END
        callback.owner.deviceInfoSource.notifyProgress(CameraConnectByWiFiDirectUseCase.Progress.WIFI_CONNECT_END);

        // open ptp session
        // OPEN_PTP_SESSION_START
        callback.owner.deviceInfoSource.notifyProgress(CameraConnectByWiFiDirectUseCase.Progress.OPEN_PTP_SESSION_START);
        // The PTP session is opened only after the link and the pairing check have both passed.
        CameraControllerRepositoryImpl repositoryImpl = (CameraControllerRepositoryImpl) this.cameraConnectionRepository;

        // A missing controller counts as a failed open. Either failure disconnects and reports
        // COULD_NOT_CONNECTED_BY_WIFI.
        do {
            boolean result = false;
            CameraController controller = repositoryImpl.cameraController;
            if (controller != null) {
                result = repositoryImpl.openSession(controller);
            }

            if (!result) {
                logger.d("Could not open PTP session.");
                ((CameraControllerRepositoryImpl) cameraHolder.repository).disconnect();
                callback.onError(CameraConnectByWiFiDirectUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_WIFI);
                return;
            }
        } while (false);

        // OPEN_PTP_SESSION_END
        callback.owner.deviceInfoSource.notifyProgress(CameraConnectByWiFiDirectUseCase.Progress.OPEN_PTP_SESSION_END);

        // get vendorCode
        do {
            // Vendor codes are read right after the session opens, and the controller is read
            // again from the repository. A null controller or a false result disconnects and
            // reports the same error as a session failure.
            CameraControllerRepositoryImpl repository = (CameraControllerRepositoryImpl) this.cameraConnectionRepository;

            boolean result = false;
            CameraController controller = repository.cameraController;
            if (controller != null) {
                result = repository.getVendorCodes(controller);
            }

            if (!result) {
                logger.d("Could not get vendorCode.");
                ((CameraControllerRepositoryImpl) cameraHolder.repository).disconnect();
                callback.onError(CameraConnectByWiFiDirectUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_WIFI);
                return;
            }
        } while (false);

        // select the CommandFeature action
        CameraController controller = ((CameraControllerRepositoryImpl) cameraConnectionRepository).cameraController;
        // LSS image is preferred, partial image is the fallback and NO_SELECT is used when neither
        // action is supported. With no controller, the repository keeps whatever selectAction it
        // had before.
        if (controller != null) {
            CommandFeatureRepositoryImpl.GetCommandFeatureSelectAction selectAction = GetLssImageAction.isSupportAction(controller)
                    ? CommandFeatureRepositoryImpl.GetCommandFeatureSelectAction.COMMAND_FEATURE_GET_LSS_IMAGE
                    : GetPartialImageAction.Companion.isSupportAction(controller)
                    ? CommandFeatureRepositoryImpl.GetCommandFeatureSelectAction.COMMAND_FEATURE_GET_PARTIAL_IMAGE
                    : CommandFeatureRepositoryImpl.GetCommandFeatureSelectAction.NO_SELECT;
            ((CommandFeatureRepositoryState) commandFeatureRepository).selectAction = selectAction;
        }

        // get CommandFeature
        CommandFeatureRepositoryState featureRepository = (CommandFeatureRepositoryState) commandFeatureRepository;
        // The controller here comes through the feature repository's own connection repository.
        // Each path that cannot produce a dataset logs a reason and leaves dataset null.
        CameraController featureController = ((CameraControllerRepositoryImpl) featureRepository.cameraConnectionRepository).cameraController;
        GetCommandFeatureDataset dataset;
        if (featureController != null) {
            CommandFeatureRepositoryImpl.GetCommandFeatureSelectAction selectAction = featureRepository.selectAction;
            if (selectAction == CommandFeatureRepositoryImpl.GetCommandFeatureSelectAction.NO_SELECT) {
                CommandFeatureRepositoryState.logger.d("cameraGetCommandFeature : Action is not selected");
                dataset = null;
            } else {
                Actions actions;
                switch (selectAction) {
                    case COMMAND_FEATURE_GET_LSS_IMAGE:
                        actions = Actions.COMMAND_FEATURE_GET_LSS_IMAGE;
                        break;
                    case COMMAND_FEATURE_GET_PARTIAL_IMAGE:
                        actions = Actions.COMMAND_FEATURE_GET_PARTIAL_IMAGE;
                        break;
                    default:
                        actions = null;
                        break;
                }
                // getAction looks up the action for the mapped enum value; anything other than a
                // GetCommandFeatureAction is logged and gives no dataset.
                Action action = featureController.getAction(actions);
                if (action instanceof GetCommandFeatureAction) {
                    GetCommandFeatureAction featureAction = (GetCommandFeatureAction) action;
                    if (featureAction.call()) {
                        dataset = featureAction.getDataset();
                    } else {
                        dataset = null;
                    }
                } else {
                    CommandFeatureRepositoryState.logger.d("cameraGetCommandFeature : action not GetCommandFeatureAction");
                    dataset = null;
                }
            }
        } else {
            CommandFeatureRepositoryState.logger.d("get : ptpConnection is null");
            dataset = null;
        }
        // Replaced on every connect that gets this far, so a failed fetch clears the dataset from
        // an earlier connection.
        commandFeatureDataset = dataset;

        // When the device reports auto-transfer list support, the WMA reads, the time sync and the
        // location update handling are all skipped, and only the sync listener is added.
        if (!((CameraConnectionInfoProviderImpl) deviceInfoSource).supportsAutoTransferList()) {
            // get WMA info
            ViewStateHolder infoHolder = wmaInfoContainer;
            WmaInfoRepositoryImpl infoRepository = (WmaInfoRepositoryImpl) infoHolder.wmaInfoRepository;
            CameraController infoController = ((CameraControllerRepositoryImpl) infoRepository.cameraConnectionRepository).cameraController;
            WmaInfo wmaInfo;
            if (infoController != null) {
                // A missing controller or action leaves wmaInfo null without logging; a failed
                // call is logged.
                GetWmaInfoAction action = (GetWmaInfoAction) infoController.getAction(Actions.GET_WMA_INFO);
                if (action != null) {
                    if (action.call()) {
                        // The repository's WmaInfo is replaced only on success. On failure the
                        // repository keeps its earlier value while the holder gets null.
                        infoRepository.wmaInfo = new WmaInfo();
                        infoRepository.wmaInfo.serialNumber = action.getResponseSerialNumber();
                        infoRepository.wmaInfo.firmwareVersion = action.getResponseFirmwareVersion();
                        wmaInfo = infoRepository.wmaInfo;
                    } else {
                        WmaInfoRepositoryImpl.logger.d("GetWmaInfoAction : GetWmaInfoAction Error");
                        wmaInfo = null;
                    }
                } else {
                    wmaInfo = null;
                }
            } else {
                wmaInfo = null;
            }
            // The model name comes from the controller read before the command-feature step, and
            // is null when that controller was null.
            infoHolder.wmaInfo = wmaInfo;

            (cameraModelSetter = ModelSelector.instance).setModelName(controller != null ? controller.getModelName() : null);

            // get WMA setting
            WmaSettingContainerImpl settingContainer = (WmaSettingContainerImpl) wmaSettingContainer;
            // Follows the same pattern as the WMA info read: the setting comes through its
            // repository's connection, a null controller or action gives null, and only a
            // successful call replaces the repository's WmaSetting.
            WmaSettingRepositoryImpl settingRepository = (WmaSettingRepositoryImpl) settingContainer.wmaSettingRepository;
            CameraController settingController = ((CameraControllerRepositoryImpl) settingRepository.cameraConnectionRepository).cameraController;
            WmaSetting wmaSetting;
            if (settingController != null) {
                GetWmaSettingAction action = (GetWmaSettingAction) settingController.getAction(Actions.GET_WMA_SETTING);
                if (action != null) {
                    if (action.call()) {
                        settingRepository.wmaSetting = new WmaSetting();
                        settingRepository.wmaSetting.ssid = action.getResponseSsid();
                        settingRepository.wmaSetting.wifiAuth = action.getResponseWifiAuth();
                        settingRepository.wmaSetting.wpaPassphrase = action.getResponseWpaPassphrase();
                        settingRepository.wmaSetting.wifiChannel = action.getResponseWifiChannel();
                        settingRepository.wmaSetting.idleTimeout = action.getResponseIdleTimeout();
                        settingRepository.wmaSetting.wpsPin = action.getResponseWpsPin();
                        settingRepository.wmaSetting.wpsMode = action.getResponseWpsMode();
                        WmaSetting currentSetting = settingRepository.wmaSetting;

                        // printable ASCII of 8 to 63 characters, or 64 hex digits
                        String passphrase = action.getResponseWpaPassphrase();
                        // Worked example: a 12-character passphrase of letters stays "ASCII".
                        // Sixty-four hex digits fail the ASCII length limit of 63 and become
                        // "HEX". A 5-character passphrase is neither, so it is logged and keeps
                        // the default "ASCII".
                        String passphraseType = "ASCII";
                        int length = passphrase.length();
                        boolean isAscii = length >= 8 && length <= 63;
                        for (int index = 0; isAscii && index < length; index++) {
                            char ch = passphrase.charAt(index);
                            // ' ' to '~' covers the printable ASCII characters, 0x20 through 0x7E.
                            if (ch < ' ' || ch > '~') {
                                isAscii = false;
                            }
                        }
                        if (!isAscii) {
                            boolean isHex = length == 64;
                            for (int index = 0; isHex && index < length; index++) {
                                char ch = passphrase.charAt(index);
                                if ((ch < '0' || ch > '9') && (ch < 'a' || ch > 'f') && (ch < 'A' || ch > 'F')) {
                                    isHex = false;
                                }
                            }
                            if (isHex) {
                                passphraseType = "HEX";
                            } else {
                                WmaSettingRepositoryImpl.logger.d("getPassphraseType() - The password that entered doesn't meet the setting conditions.");
                            }
                        }
                        // The type is stored before the address fields are copied, and it defaults
                        // to "ASCII" even when neither rule holds.
                        currentSetting.passphraseType = passphraseType;

                        settingRepository.wmaSetting.ipMask = action.getResponseIpMask();
                        settingRepository.wmaSetting.ipAddr = action.getResponseIpAddr();
                        settingRepository.wmaSetting.dhcpClientIpAddr = action.getResponseDhcpClientIpAddr();
                        WmaSettingRepositoryImpl.logger.d("GetWmaSettingAction : GetWmaSettingAction Success");
                        wmaSetting = settingRepository.wmaSetting;
                    } else {
                        WmaSettingRepositoryImpl.logger.d("GetWmaSettingAction : GetWmaSettingAction Error");
                        wmaSetting = null;
                    }
                } else {
                    wmaSetting = null;
                }
            } else {
                wmaSetting = null;
            }
            settingContainer.wmaSetting = wmaSetting;

            // Time sync runs unless the stored flag is explicitly false; a missing key counts as
            // enabled.
            if (((CameraTimeSyncImpl) timeSyncContainer).settings.store.preferences.getBoolean("WmuTimeSyncEnable", true)) {
                ((CameraTimeSyncImpl) timeSyncContainer).updateCameraTime();
            }

            // setup the location listener and listen to location sync setting changes
            SyncObserverImpl syncObserver = (SyncObserverImpl) syncManager;
            // The listener is added before the availability check, so it is registered whether or
            // not location updates start.
            syncObserver.addLocationListener(syncListener);
            // If the client is available, updates start and the observer is marked as updating. If
            // it is not available but updates were running, the updater's callback is removed and
            // the flag is cleared so the state matches.
            if (((WmuLocationClient) syncObserver.locationClient).isAvailable()) {
                WmuLocationClient locationClient = (WmuLocationClient) syncObserver.locationClient;
                if (locationClient.isAvailable()) {
                    locationClient.startLocationUpdates(locationListener);
                    syncObserver.wmuLocationUpdating = true;
                }
            } else if (syncObserver.wmuLocationUpdating) {
                LocationUpdater locationUpdater = (LocationUpdater) ((WmuLocationClient) syncObserver.locationClient).locationUpdater;
                SolreZaLogger updaterLogger = LocationUpdater.logger;
                updaterLogger.t("Location services disconnected");
                // Clearing locationCallback after removing it makes a second stop do nothing, and
                // updating is reset with it.
                if (locationUpdater.locationCallback != null) {
                    updaterLogger.t("Stop update location.");
                    locationUpdater.providerClient.removeLocationUpdates(locationUpdater.locationCallback);
                    locationUpdater.locationCallback = null;
                    locationUpdater.updating = false;
                }
                // The flag is cleared even when no callback was registered, so the next connect
                // treats updates as stopped.
                syncObserver.wmuLocationUpdating = false;
            }
        } else {
            ((SyncObserverImpl) syncManager).addLocationListener(syncListener);
        }

        // END
        callback.owner.deviceInfoSource.notifyProgress(CameraConnectByWiFiDirectUseCase.Progress.END);

        // Notify Connection
        callback.owner.deviceInfoSource.notifyConnected();

    }

    /**
     * Gives the DHCP server address in dotted-decimal form for use as the camera host name.
     */
    private String getDhcpHostName() {
        SolreZaLogger logger = CameraWifiConnector.logger;
        logger.t("start getDhcpHostName");

        final WifiManager wifiManager =
                (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        final DhcpInfo dhcpInfo
                = wifiManager.getDhcpInfo();

        if (dhcpInfo == null) {
            logger.e("getDhcpInfo error.");
            return "";
        }

        // Think of the IP of the gateway as host name
        return String.format(Locale.US,
                "%d.%d.%d.%d",
                (dhcpInfo.serverAddress & 0xff),
                (dhcpInfo.serverAddress >> 8 & 0xff),
                (dhcpInfo.serverAddress >> 16 & 0xff),
                (dhcpInfo.serverAddress >> 24 & 0xff)
        );
    }

    /**
     * Only meaningful after connect has stored a dataset. The dataset is cast to the class that
     * matches the currently selected action and that class's eight-megapixel thumbnail flag is
     * returned.
     */
    public final boolean isThumbnailSupported() {
        // No dataset, or a selection other than the two image actions, gives false.
        if (commandFeatureDataset != null) {
            switch (((CommandFeatureRepositoryState) commandFeatureRepository).selectAction) {
                case COMMAND_FEATURE_GET_LSS_IMAGE:
                    return ((GetPartialSpecificThumbInfoDatasetForIndex0) commandFeatureDataset).getThumbnailTypeSupportInfoEightMegaPixelSupport();
                case COMMAND_FEATURE_GET_PARTIAL_IMAGE:
                    return ((GetSpecificSizePartialObjectInfoDatasetForIndex0) commandFeatureDataset).getThumbnailTypeSupportInfoEightMegaPixelSupport();
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

}
