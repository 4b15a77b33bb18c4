/*
 * Holds the camera backend's shared wiring: fixed lookup tables that translate the progress steps,
 * error codes and stop reasons reported by the connection, Bonjour and pairing use cases into the
 * enums the service layer exposes, plus every collaborator the service needs, passed in through
 * one constructor. Construction stores the collaborators and then registers a connection listener.
 * Connection work is tracked through pendingFuture and currentTask, which the two cancel methods
 * read under lock. onConnectionModeChanged starts or stops transfers, location sync and logging
 * for each new mode. getTransferList reads the camera's transfer list over PTP, locking it first
 * and releasing the lock when nothing usable comes back.
 */
package solreza.backend;

import static com.belvelia.solreza.cmru.backend.utils.MapUtil.newEntry;
import static com.belvelia.solreza.cmru.backend.utils.MapUtil.newHashMap;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBonjourConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBonjourUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiDirectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventF;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventG;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventK;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventL;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventN;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingTokenG;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraBonjourPairingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncObserver;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ConnectionListenerCallback2;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.BonjourServiceErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraBtcConnectErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraBtcConnectForRemoteErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraBtcConnectForRemoteProgress;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraBtcConnectProgress;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiConnectErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiConnectForRemoteErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiConnectForRemoteProgress;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiConnectProgress;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiDirectConnectErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiDirectConnectProgress;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiPairingErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiPairingProgress;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiStationConnectErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiStationConnectProgress;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.DiscoveryStopReason;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Action;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetTransferListAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetTransferListLockAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.TransferListDataset;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Future;

/**
 * All fields are public and most are final, so other classes in the backend read the collaborators
 * and tables straight from one instance; only pendingFuture and currentTask change after
 * construction.
 */
public final class BackendComponent {

    /**
     * One static logger shared by every instance; onConnectionModeChanged logs each mode change
     * through it and cancelPairingIfRunning logs a BTC cancel.
     */
    public static final BackendLogger logger = new BackendLogger(BackendComponent.class);
    /**
     * タスクの排他制御用
     */
    public final Object lock = new Object();

    // localized constant -------------------------------------------------------------------------
    public static final HashMap<CameraConnectByBtcUseCase.Progress,
                                 CameraBtcConnectProgress> btcConnectProgressMap =
        newHashMap(Arrays.asList(
            newEntry(CameraConnectByBtcUseCase.Progress.START, CameraBtcConnectProgress.START),
            newEntry(CameraConnectByBtcUseCase.Progress.FIND_CAMERA_BLE_START,
                     CameraBtcConnectProgress.FIND_CAMERA_BLE_START),
            newEntry(CameraConnectByBtcUseCase.Progress.FIND_CAMERA_BLE_END,
                     CameraBtcConnectProgress.FIND_CAMERA_BLE_END),
            newEntry(CameraConnectByBtcUseCase.Progress.GATT_CONNECT_REQUEST,
                     CameraBtcConnectProgress.GATT_CONNECT_REQUEST),
            newEntry(CameraConnectByBtcUseCase.Progress.GATT_CONNECTED,
                     CameraBtcConnectProgress.GATT_CONNECTED),
            newEntry(CameraConnectByBtcUseCase.Progress.LSS_AUTHENTICATION_REQUEST,
                     CameraBtcConnectProgress.LSS_AUTHENTICATION_REQUEST),
            newEntry(CameraConnectByBtcUseCase.Progress.LSS_AUTHENTICATION_COMPLETE,
                     CameraBtcConnectProgress.LSS_AUTHENTICATION_COMPLETE),
            newEntry(CameraConnectByBtcUseCase.Progress.CHARACTERISTICS_ACCESS_START,
                     CameraBtcConnectProgress.CHARACTERISTICS_ACCESS_START),
            newEntry(CameraConnectByBtcUseCase.Progress.CHARACTERISTICS_ACCESS_END,
                     CameraBtcConnectProgress.CHARACTERISTICS_ACCESS_END),
            newEntry(CameraConnectByBtcUseCase.Progress.DISABLE_CONTROL_POINT_CONNECTION_REQUEST_START,
                     CameraBtcConnectProgress.DISABLE_CONTROL_POINT_CONNECTION_REQUEST_START),
            newEntry(CameraConnectByBtcUseCase.Progress.DISABLE_CONTROL_POINT_CONNECTION_REQUEST_END,
                     CameraBtcConnectProgress.DISABLE_CONTROL_POINT_CONNECTION_REQUEST_END),
            newEntry(CameraConnectByBtcUseCase.Progress.ENABLE_CONNECTION_CONFIGURATION_BLUETOOTH_START,
                     CameraBtcConnectProgress.ENABLE_CONNECTION_CONFIGURATION_BLUETOOTH_START),
            newEntry(CameraConnectByBtcUseCase.Progress.ENABLE_CONNECTION_CONFIGURATION_BLUETOOTH_END,
                     CameraBtcConnectProgress.ENABLE_CONNECTION_CONFIGURATION_BLUETOOTH_END),
            newEntry(CameraConnectByBtcUseCase.Progress.BTC_CONNECT_START,
                     CameraBtcConnectProgress.BTC_CONNECT_START),
            newEntry(CameraConnectByBtcUseCase.Progress.BTC_CONNECT_END,
                     CameraBtcConnectProgress.BTC_CONNECT_END),
            newEntry(CameraConnectByBtcUseCase.Progress.OPEN_PTP_SESSION_START,
                     CameraBtcConnectProgress.OPEN_PTP_SESSION_START),
            newEntry(CameraConnectByBtcUseCase.Progress.OPEN_PTP_SESSION_END,
                     CameraBtcConnectProgress.OPEN_PTP_SESSION_END),
            newEntry(CameraConnectByBtcUseCase.Progress.END, CameraBtcConnectProgress.END)
        ));

    /**
     * Several different Bluetooth Classic failures collapse into one public code:
     * NOT_FOUND_CAMERA, COULD_NOT_CONNECTED_BY_BLE, COULD_NOT_CONNECTED_BY_BTC and
     * COULD_NOT_ENABLED_BLUETOOTH all become FAILED_COMMUNICATION_TO_CAMERA, so the map can't be
     * reversed. NO_BONDED is renamed NOT_REGISTERED_IN_SMART_DEVICE. NOT_READY_CAMERA, UNSUPPORTED
     * and SYSTEM_ERROR appear in the remote table below but not here, so HashMap.get returns null
     * for them from this map.
     */
    public static final HashMap<CameraConnectByBtcUseCase.ErrorCode,
                                 CameraBtcConnectErrorCode> btcConnectErrorMap =
        newHashMap(Arrays.asList(
            newEntry(CameraConnectByBtcUseCase.ErrorCode.ACTIVE_CAMERA_NOT_FOUND,
                     CameraBtcConnectErrorCode.ACTIVE_CAMERA_NOT_FOUND),
            newEntry(CameraConnectByBtcUseCase.ErrorCode.NO_BONDED,
                     CameraBtcConnectErrorCode.NOT_REGISTERED_IN_SMART_DEVICE),
            newEntry(CameraConnectByBtcUseCase.ErrorCode.CANCEL,
                     CameraBtcConnectErrorCode.CANCEL),
            newEntry(CameraConnectByBtcUseCase.ErrorCode.NOT_FOUND_CAMERA,
                     CameraBtcConnectErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            newEntry(CameraConnectByBtcUseCase.ErrorCode.NOT_REGISTERED_IN_CAMERA,
                     CameraBtcConnectErrorCode.NOT_REGISTERED_IN_CAMERA),
            newEntry(CameraConnectByBtcUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_BLE,
                     CameraBtcConnectErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            newEntry(CameraConnectByBtcUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_BTC,
                     CameraBtcConnectErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            newEntry(CameraConnectByBtcUseCase.ErrorCode.ALREADY_CONNECTED_BY_WIFI,
                     CameraBtcConnectErrorCode.ALREADY_CONNECTED_BY_WIFI),
            newEntry(CameraConnectByBtcUseCase.ErrorCode.COULD_NOT_ENABLED_BLUETOOTH,
                     CameraBtcConnectErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            newEntry(CameraConnectByBtcUseCase.ErrorCode.NOT_ENABLED_BLUETOOTH,
                     CameraBtcConnectErrorCode.NOT_ENABLED_BLUETOOTH)
        ));

    /**
     * Maps each Wi-Fi connect step one to one onto the same-named public step. The sequence goes
     * BLE discovery, GATT, LSS authentication, characteristic access, connection configuration,
     * access-point registration, Wi-Fi join, PTP session. A step missing from the table looks up
     * as null.
     */
    public static final HashMap<CameraConnectByWiFiUseCase.Progress,
                                 CameraWiFiConnectProgress> wifiConnectProgressMap =
        newHashMap(Arrays.asList(
            newEntry(CameraConnectByWiFiUseCase.Progress.START, CameraWiFiConnectProgress.START),
            newEntry(CameraConnectByWiFiUseCase.Progress.FIND_CAMERA_BLE_START,
                     CameraWiFiConnectProgress.FIND_CAMERA_BLE_START),
            newEntry(CameraConnectByWiFiUseCase.Progress.FIND_CAMERA_BLE_END,
                     CameraWiFiConnectProgress.FIND_CAMERA_BLE_END),
            newEntry(CameraConnectByWiFiUseCase.Progress.GATT_CONNECT_REQUEST,
                     CameraWiFiConnectProgress.GATT_CONNECT_REQUEST),
            newEntry(CameraConnectByWiFiUseCase.Progress.GATT_CONNECTED,
                     CameraWiFiConnectProgress.GATT_CONNECTED),
            newEntry(CameraConnectByWiFiUseCase.Progress.LSS_AUTHENTICATION_REQUEST,
                     CameraWiFiConnectProgress.LSS_AUTHENTICATION_REQUEST),
            newEntry(CameraConnectByWiFiUseCase.Progress.LSS_AUTHENTICATION_COMPLETE,
                     CameraWiFiConnectProgress.LSS_AUTHENTICATION_COMPLETE),
            newEntry(CameraConnectByWiFiUseCase.Progress.CHARACTERISTICS_ACCESS_START,
                     CameraWiFiConnectProgress.CHARACTERISTICS_ACCESS_START),
            newEntry(CameraConnectByWiFiUseCase.Progress.CHARACTERISTICS_ACCESS_END,
                     CameraWiFiConnectProgress.CHARACTERISTICS_ACCESS_END),
            newEntry(CameraConnectByWiFiUseCase.Progress.DISABLE_CONTROL_POINT_CONNECTION_REQUEST_START,
                     CameraWiFiConnectProgress.DISABLE_CONTROL_POINT_CONNECTION_REQUEST_START),
            newEntry(CameraConnectByWiFiUseCase.Progress.DISABLE_CONTROL_POINT_CONNECTION_REQUEST_END,
                     CameraWiFiConnectProgress.DISABLE_CONTROL_POINT_CONNECTION_REQUEST_END),
            newEntry(CameraConnectByWiFiUseCase.Progress.ENABLE_CONNECTION_CONFIGURATION_WIFI_START,
                     CameraWiFiConnectProgress.ENABLE_CONNECTION_CONFIGURATION_WIFI_START),
            newEntry(CameraConnectByWiFiUseCase.Progress.ENABLE_CONNECTION_CONFIGURATION_WIFI_END,
                     CameraWiFiConnectProgress.ENABLE_CONNECTION_CONFIGURATION_WIFI_END),
            newEntry(CameraConnectByWiFiUseCase.Progress.GET_CONNECTION_CONFIGURATION_START,
                     CameraWiFiConnectProgress.GET_CONNECTION_CONFIGURATION_START),
            newEntry(CameraConnectByWiFiUseCase.Progress.GET_CONNECTION_CONFIGURATION_END,
                     CameraWiFiConnectProgress.GET_CONNECTION_CONFIGURATION_END),
            newEntry(CameraConnectByWiFiUseCase.Progress.REGISTER_WIFI_AP_START,
                     CameraWiFiConnectProgress.REGISTER_WIFI_AP_START),
            newEntry(CameraConnectByWiFiUseCase.Progress.REGISTER_WIFI_AP_END,
                     CameraWiFiConnectProgress.REGISTER_WIFI_AP_END),
            newEntry(CameraConnectByWiFiUseCase.Progress.WIFI_CONNECT_START,
                     CameraWiFiConnectProgress.WIFI_CONNECT_START),
            newEntry(CameraConnectByWiFiUseCase.Progress.WIFI_CONNECT_END,
                     CameraWiFiConnectProgress.WIFI_CONNECT_END),
            newEntry(CameraConnectByWiFiUseCase.Progress.OPEN_PTP_SESSION_START,
                     CameraWiFiConnectProgress.OPEN_PTP_SESSION_START),
            newEntry(CameraConnectByWiFiUseCase.Progress.OPEN_PTP_SESSION_END,
                     CameraWiFiConnectProgress.OPEN_PTP_SESSION_END),
            newEntry(CameraConnectByWiFiUseCase.Progress.END, CameraWiFiConnectProgress.END)
        ));

    /**
     * Five internal failures (NOT_FOUND_CAMERA, COULD_NOT_CONNECTED_BY_BLE,
     * COULD_NOT_ENABLED_BLUETOOTH and both COULD_NOT_ENABLED_WIFI variants) all report
     * FAILED_COMMUNICATION_TO_CAMERA. COULD_NOT_CONNECTED_BY_WIFI goes to the separate
     * FAILED_COMMUNICATION_TO_CAMERA_CANCEL code. NOT_READY_CAMERA has an entry only in the remote
     * variant below, so it looks up as null here.
     */
    public static final HashMap<CameraConnectByWiFiUseCase.ErrorCode,
                                 CameraWiFiConnectErrorCode> wifiConnectErrorMap =
        newHashMap(Arrays.asList(
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.ACTIVE_CAMERA_NOT_FOUND,
                     CameraWiFiConnectErrorCode.ACTIVE_CAMERA_NOT_FOUND),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.NO_BONDED,
                     CameraWiFiConnectErrorCode.NOT_REGISTERED_IN_SMART_DEVICE),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.NOT_FOUND_CAMERA,
                     CameraWiFiConnectErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.NOT_REGISTERED_IN_CAMERA,
                     CameraWiFiConnectErrorCode.NOT_REGISTERED_IN_CAMERA),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_BLE,
                     CameraWiFiConnectErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_ENABLED_BLUETOOTH,
                     CameraWiFiConnectErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_ENABLED_WIFI_CAMERA,
                     CameraWiFiConnectErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_ENABLED_WIFI_SMART_DEVICE,
                     CameraWiFiConnectErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_WIFI,
                     CameraWiFiConnectErrorCode.FAILED_COMMUNICATION_TO_CAMERA_CANCEL),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.NOT_ENABLED_BLUETOOTH,
                     CameraWiFiConnectErrorCode.NOT_ENABLED_BLUETOOTH),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.NOT_ENABLED_WIFI,
                     CameraWiFiConnectErrorCode.NOT_ENABLED_WIFI),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.CANCEL,
                     CameraWiFiConnectErrorCode.CANCEL),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.CAMERA_NOT_WIFI_CAPABILITY,
                     CameraWiFiConnectErrorCode.CAMERA_NOT_WIFI_CAPABILITY),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_FOUND_ACCESS_POINT,
                     CameraWiFiConnectErrorCode.COULD_NOT_FOUND_ACCESS_POINT),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_CONNECTED_TO_ACCESS_POINT,
                     CameraWiFiConnectErrorCode.COULD_NOT_CONNECTED_TO_ACCESS_POINT),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.CAMERA_WIFI_UNSUPPORTED_SECURITY_SETTING,
                     CameraWiFiConnectErrorCode.CAMERA_WIFI_UNSUPPORTED_SECURITY_SETTING)
        ));

    /**
     * Same step-for-step translation as wifiConnectProgressMap, but into the remote-facing
     * progress enum, so a connection started for the remote path reports through its own type.
     */
    public static final HashMap<CameraConnectByWiFiUseCase.Progress,
                                 CameraWiFiConnectForRemoteProgress> wifiConnectForRemoteProgressMap =
        newHashMap(Arrays.asList(
            newEntry(CameraConnectByWiFiUseCase.Progress.START, CameraWiFiConnectForRemoteProgress.START),
            newEntry(CameraConnectByWiFiUseCase.Progress.FIND_CAMERA_BLE_START,
                     CameraWiFiConnectForRemoteProgress.FIND_CAMERA_BLE_START),
            newEntry(CameraConnectByWiFiUseCase.Progress.FIND_CAMERA_BLE_END,
                     CameraWiFiConnectForRemoteProgress.FIND_CAMERA_BLE_END),
            newEntry(CameraConnectByWiFiUseCase.Progress.GATT_CONNECT_REQUEST,
                     CameraWiFiConnectForRemoteProgress.GATT_CONNECT_REQUEST),
            newEntry(CameraConnectByWiFiUseCase.Progress.GATT_CONNECTED,
                     CameraWiFiConnectForRemoteProgress.GATT_CONNECTED),
            newEntry(CameraConnectByWiFiUseCase.Progress.LSS_AUTHENTICATION_REQUEST,
                     CameraWiFiConnectForRemoteProgress.LSS_AUTHENTICATION_REQUEST),
            newEntry(CameraConnectByWiFiUseCase.Progress.LSS_AUTHENTICATION_COMPLETE,
                     CameraWiFiConnectForRemoteProgress.LSS_AUTHENTICATION_COMPLETE),
            newEntry(CameraConnectByWiFiUseCase.Progress.CHARACTERISTICS_ACCESS_START,
                     CameraWiFiConnectForRemoteProgress.CHARACTERISTICS_ACCESS_START),
            newEntry(CameraConnectByWiFiUseCase.Progress.CHARACTERISTICS_ACCESS_END,
                     CameraWiFiConnectForRemoteProgress.CHARACTERISTICS_ACCESS_END),
            newEntry(CameraConnectByWiFiUseCase.Progress.DISABLE_CONTROL_POINT_CONNECTION_REQUEST_START,
                     CameraWiFiConnectForRemoteProgress.DISABLE_CONTROL_POINT_CONNECTION_REQUEST_START),
            newEntry(CameraConnectByWiFiUseCase.Progress.DISABLE_CONTROL_POINT_CONNECTION_REQUEST_END,
                     CameraWiFiConnectForRemoteProgress.DISABLE_CONTROL_POINT_CONNECTION_REQUEST_END),
            newEntry(CameraConnectByWiFiUseCase.Progress.ENABLE_CONNECTION_CONFIGURATION_WIFI_START,
                     CameraWiFiConnectForRemoteProgress.ENABLE_CONNECTION_CONFIGURATION_WIFI_START),
            newEntry(CameraConnectByWiFiUseCase.Progress.ENABLE_CONNECTION_CONFIGURATION_WIFI_END,
                     CameraWiFiConnectForRemoteProgress.ENABLE_CONNECTION_CONFIGURATION_WIFI_END),
            newEntry(CameraConnectByWiFiUseCase.Progress.GET_CONNECTION_CONFIGURATION_START,
                     CameraWiFiConnectForRemoteProgress.GET_CONNECTION_CONFIGURATION_START),
            newEntry(CameraConnectByWiFiUseCase.Progress.GET_CONNECTION_CONFIGURATION_END,
                     CameraWiFiConnectForRemoteProgress.GET_CONNECTION_CONFIGURATION_END),
            newEntry(CameraConnectByWiFiUseCase.Progress.REGISTER_WIFI_AP_START,
                     CameraWiFiConnectForRemoteProgress.REGISTER_WIFI_AP_START),
            newEntry(CameraConnectByWiFiUseCase.Progress.REGISTER_WIFI_AP_END,
                     CameraWiFiConnectForRemoteProgress.REGISTER_WIFI_AP_END),
            newEntry(CameraConnectByWiFiUseCase.Progress.WIFI_CONNECT_START,
                     CameraWiFiConnectForRemoteProgress.WIFI_CONNECT_START),
            newEntry(CameraConnectByWiFiUseCase.Progress.WIFI_CONNECT_END,
                     CameraWiFiConnectForRemoteProgress.WIFI_CONNECT_END),
            newEntry(CameraConnectByWiFiUseCase.Progress.OPEN_PTP_SESSION_START,
                     CameraWiFiConnectForRemoteProgress.OPEN_PTP_SESSION_START),
            newEntry(CameraConnectByWiFiUseCase.Progress.OPEN_PTP_SESSION_END,
                     CameraWiFiConnectForRemoteProgress.OPEN_PTP_SESSION_END),
            newEntry(CameraConnectByWiFiUseCase.Progress.END, CameraWiFiConnectForRemoteProgress.END)
        ));

    /**
     * Mirrors wifiConnectErrorMap with the remote enum and adds NOT_READY_CAMERA, which the
     * non-remote table lacks. The same five failures still collapse into
     * FAILED_COMMUNICATION_TO_CAMERA.
     */
    public static final HashMap<CameraConnectByWiFiUseCase.ErrorCode,
                                 CameraWiFiConnectForRemoteErrorCode> wifiConnectForRemoteErrorMap =
        newHashMap(Arrays.asList(
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.ACTIVE_CAMERA_NOT_FOUND,
                     CameraWiFiConnectForRemoteErrorCode.ACTIVE_CAMERA_NOT_FOUND),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.NO_BONDED,
                     CameraWiFiConnectForRemoteErrorCode.NOT_REGISTERED_IN_SMART_DEVICE),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.NOT_FOUND_CAMERA,
                     CameraWiFiConnectForRemoteErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.NOT_REGISTERED_IN_CAMERA,
                     CameraWiFiConnectForRemoteErrorCode.NOT_REGISTERED_IN_CAMERA),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_BLE,
                     CameraWiFiConnectForRemoteErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_ENABLED_BLUETOOTH,
                     CameraWiFiConnectForRemoteErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_ENABLED_WIFI_CAMERA,
                     CameraWiFiConnectForRemoteErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_ENABLED_WIFI_SMART_DEVICE,
                     CameraWiFiConnectForRemoteErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_WIFI,
                     CameraWiFiConnectForRemoteErrorCode.FAILED_COMMUNICATION_TO_CAMERA_CANCEL),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.NOT_ENABLED_BLUETOOTH,
                     CameraWiFiConnectForRemoteErrorCode.NOT_ENABLED_BLUETOOTH),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.NOT_ENABLED_WIFI,
                     CameraWiFiConnectForRemoteErrorCode.NOT_ENABLED_WIFI),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.CANCEL,
                     CameraWiFiConnectForRemoteErrorCode.CANCEL),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.CAMERA_NOT_WIFI_CAPABILITY,
                     CameraWiFiConnectForRemoteErrorCode.CAMERA_NOT_WIFI_CAPABILITY),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.NOT_READY_CAMERA,
                     CameraWiFiConnectForRemoteErrorCode.NOT_READY_CAMERA),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_FOUND_ACCESS_POINT,
                     CameraWiFiConnectForRemoteErrorCode.COULD_NOT_FOUND_ACCESS_POINT),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.COULD_NOT_CONNECTED_TO_ACCESS_POINT,
                     CameraWiFiConnectForRemoteErrorCode.COULD_NOT_CONNECTED_TO_ACCESS_POINT),
            newEntry(CameraConnectByWiFiUseCase.ErrorCode.CAMERA_WIFI_UNSUPPORTED_SECURITY_SETTING,
                     CameraWiFiConnectForRemoteErrorCode.CAMERA_WIFI_UNSUPPORTED_SECURITY_SETTING)
        ));

    /**
     * Wi-Fi Direct has no BLE stage, so the table starts at Wi-Fi work. Its
     * GET_CONNECTION_CONFIGURATION_START/END steps are published under different names,
     * WIFI_CONNECTION_CONFIRMING_START/END. Every other step keeps its name.
     */
    public static final HashMap<CameraConnectByWiFiDirectUseCase.Progress,
                                 CameraWiFiDirectConnectProgress> wifiDirectConnectProgressMap =
        newHashMap(Arrays.asList(
            newEntry(CameraConnectByWiFiDirectUseCase.Progress.START,
                     CameraWiFiDirectConnectProgress.START),
            newEntry(CameraConnectByWiFiDirectUseCase.Progress.GET_CONNECTION_CONFIGURATION_START,
                     CameraWiFiDirectConnectProgress.WIFI_CONNECTION_CONFIRMING_START),
            newEntry(CameraConnectByWiFiDirectUseCase.Progress.GET_CONNECTION_CONFIGURATION_END,
                     CameraWiFiDirectConnectProgress.WIFI_CONNECTION_CONFIRMING_END),
            newEntry(CameraConnectByWiFiDirectUseCase.Progress.WIFI_CONNECT_START,
                     CameraWiFiDirectConnectProgress.WIFI_CONNECT_START),
            newEntry(CameraConnectByWiFiDirectUseCase.Progress.WIFI_CONNECT_END,
                     CameraWiFiDirectConnectProgress.WIFI_CONNECT_END),
            newEntry(CameraConnectByWiFiDirectUseCase.Progress.OPEN_PTP_SESSION_START,
                     CameraWiFiDirectConnectProgress.OPEN_PTP_SESSION_START),
            newEntry(CameraConnectByWiFiDirectUseCase.Progress.OPEN_PTP_SESSION_END,
                     CameraWiFiDirectConnectProgress.OPEN_PTP_SESSION_END),
            newEntry(CameraConnectByWiFiDirectUseCase.Progress.END,
                     CameraWiFiDirectConnectProgress.END)
        ));

    /**
     * Each Wi-Fi Direct error maps one to one onto a same-named public code, so unlike the Wi-Fi
     * and BTC tables no information is merged away.
     */
    public static final HashMap<CameraConnectByWiFiDirectUseCase.ErrorCode,
                                 CameraWiFiDirectConnectErrorCode> wifiDirectConnectErrorMap =
        newHashMap(Arrays.asList(
            newEntry(CameraConnectByWiFiDirectUseCase.ErrorCode.ACTIVE_CAMERA_NOT_FOUND,
                     CameraWiFiDirectConnectErrorCode.ACTIVE_CAMERA_NOT_FOUND),
            newEntry(CameraConnectByWiFiDirectUseCase.ErrorCode.NOT_CONNECTED_WIFI_AP,
                     CameraWiFiDirectConnectErrorCode.NOT_CONNECTED_WIFI_AP),
            newEntry(CameraConnectByWiFiDirectUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_WIFI,
                     CameraWiFiDirectConnectErrorCode.COULD_NOT_CONNECTED_BY_WIFI),
            newEntry(CameraConnectByWiFiDirectUseCase.ErrorCode.COULD_NOT_GET_DEVICE_INFO,
                     CameraWiFiDirectConnectErrorCode.COULD_NOT_GET_DEVICE_INFO),
            newEntry(CameraConnectByWiFiDirectUseCase.ErrorCode.CONNECTED_DEVICE_IS_NOT_ACTIVE_CAMERA,
                     CameraWiFiDirectConnectErrorCode.CONNECTED_DEVICE_IS_NOT_ACTIVE_CAMERA),
            newEntry(CameraConnectByWiFiDirectUseCase.ErrorCode.CONNECTED_DEVICE_IS_NOT_SUPPORTED_LSS,
                     CameraWiFiDirectConnectErrorCode.CONNECTED_DEVICE_IS_NOT_SUPPORTED_LSS),
            newEntry(CameraConnectByWiFiDirectUseCase.ErrorCode.CANCEL,
                     CameraWiFiDirectConnectErrorCode.CANCEL),
            newEntry(CameraConnectByWiFiDirectUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA,
                     CameraWiFiDirectConnectErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
            newEntry(CameraConnectByWiFiDirectUseCase.ErrorCode.ALREADY_CONNECTED_BY_BTC,
                     CameraWiFiDirectConnectErrorCode.ALREADY_CONNECTED_BY_BTC),
            newEntry(CameraConnectByWiFiDirectUseCase.ErrorCode.SYSTEM_ERROR,
                     CameraWiFiDirectConnectErrorCode.SYSTEM_ERROR)
        ));

    /**
     * Differs from btcConnectProgressMap only by the CONFIRM_POWER_CONTROL_START/END steps. Those
     * steps are published only on the remote path and look up as null in the plain BTC table.
     */
    public static final HashMap<CameraConnectByBtcUseCase.Progress,
                                 CameraBtcConnectForRemoteProgress> btcConnectForRemoteProgressMap =
        newHashMap(Arrays.asList(
            newEntry(CameraConnectByBtcUseCase.Progress.START, CameraBtcConnectForRemoteProgress.START),
            newEntry(CameraConnectByBtcUseCase.Progress.FIND_CAMERA_BLE_START,
                     CameraBtcConnectForRemoteProgress.FIND_CAMERA_BLE_START),
            newEntry(CameraConnectByBtcUseCase.Progress.FIND_CAMERA_BLE_END,
                     CameraBtcConnectForRemoteProgress.FIND_CAMERA_BLE_END),
            newEntry(CameraConnectByBtcUseCase.Progress.GATT_CONNECT_REQUEST,
                     CameraBtcConnectForRemoteProgress.GATT_CONNECT_REQUEST),
            newEntry(CameraConnectByBtcUseCase.Progress.GATT_CONNECTED,
                     CameraBtcConnectForRemoteProgress.GATT_CONNECTED),
            newEntry(CameraConnectByBtcUseCase.Progress.LSS_AUTHENTICATION_REQUEST,
                     CameraBtcConnectForRemoteProgress.LSS_AUTHENTICATION_REQUEST),
            newEntry(CameraConnectByBtcUseCase.Progress.LSS_AUTHENTICATION_COMPLETE,
                     CameraBtcConnectForRemoteProgress.LSS_AUTHENTICATION_COMPLETE),
            newEntry(CameraConnectByBtcUseCase.Progress.CHARACTERISTICS_ACCESS_START,
                     CameraBtcConnectForRemoteProgress.CHARACTERISTICS_ACCESS_START),
            newEntry(CameraConnectByBtcUseCase.Progress.CHARACTERISTICS_ACCESS_END,
                     CameraBtcConnectForRemoteProgress.CHARACTERISTICS_ACCESS_END),
            newEntry(CameraConnectByBtcUseCase.Progress.CONFIRM_POWER_CONTROL_START,
                     CameraBtcConnectForRemoteProgress.CONFIRM_POWER_CONTROL_START),
            newEntry(CameraConnectByBtcUseCase.Progress.CONFIRM_POWER_CONTROL_END,
                     CameraBtcConnectForRemoteProgress.CONFIRM_POWER_CONTROL_END),
            newEntry(CameraConnectByBtcUseCase.Progress.DISABLE_CONTROL_POINT_CONNECTION_REQUEST_START,
                     CameraBtcConnectForRemoteProgress.DISABLE_CONTROL_POINT_CONNECTION_REQUEST_START),
            newEntry(CameraConnectByBtcUseCase.Progress.DISABLE_CONTROL_POINT_CONNECTION_REQUEST_END,
                     CameraBtcConnectForRemoteProgress.DISABLE_CONTROL_POINT_CONNECTION_REQUEST_END),
            newEntry(CameraConnectByBtcUseCase.Progress.ENABLE_CONNECTION_CONFIGURATION_BLUETOOTH_START,
                     CameraBtcConnectForRemoteProgress.ENABLE_CONNECTION_CONFIGURATION_BLUETOOTH_START),
            newEntry(CameraConnectByBtcUseCase.Progress.ENABLE_CONNECTION_CONFIGURATION_BLUETOOTH_END,
                     CameraBtcConnectForRemoteProgress.ENABLE_CONNECTION_CONFIGURATION_BLUETOOTH_END),
            newEntry(CameraConnectByBtcUseCase.Progress.BTC_CONNECT_START,
                     CameraBtcConnectForRemoteProgress.BTC_CONNECT_START),
            newEntry(CameraConnectByBtcUseCase.Progress.BTC_CONNECT_END,
                     CameraBtcConnectForRemoteProgress.BTC_CONNECT_END),
            newEntry(CameraConnectByBtcUseCase.Progress.OPEN_PTP_SESSION_START,
                     CameraBtcConnectForRemoteProgress.OPEN_PTP_SESSION_START),
            newEntry(CameraConnectByBtcUseCase.Progress.OPEN_PTP_SESSION_END,
                     CameraBtcConnectForRemoteProgress.OPEN_PTP_SESSION_END),
            newEntry(CameraConnectByBtcUseCase.Progress.END, CameraBtcConnectForRemoteProgress.END)
        ));

    /**
     * The remote BTC table has no NO_BONDED entry, so that code looks up as null here. In return
     * it carries NOT_READY_CAMERA, UNSUPPORTED and SYSTEM_ERROR, and it still folds the BLE, BTC,
     * enable-Bluetooth and not-found failures into FAILED_COMMUNICATION_TO_CAMERA.
     */
    public static final HashMap<CameraConnectByBtcUseCase.ErrorCode, CameraBtcConnectForRemoteErrorCode> btcConnectForRemoteErrorMap =
            newHashMap(Arrays.asList(
                    newEntry(CameraConnectByBtcUseCase.ErrorCode.ACTIVE_CAMERA_NOT_FOUND, CameraBtcConnectForRemoteErrorCode.ACTIVE_CAMERA_NOT_FOUND),
                    newEntry(CameraConnectByBtcUseCase.ErrorCode.CANCEL, CameraBtcConnectForRemoteErrorCode.CANCEL),
                    newEntry(CameraConnectByBtcUseCase.ErrorCode.NOT_FOUND_CAMERA, CameraBtcConnectForRemoteErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
                    newEntry(CameraConnectByBtcUseCase.ErrorCode.NOT_REGISTERED_IN_CAMERA, CameraBtcConnectForRemoteErrorCode.NOT_REGISTERED_IN_CAMERA),
                    newEntry(CameraConnectByBtcUseCase.ErrorCode.NOT_ENABLED_BLUETOOTH, CameraBtcConnectForRemoteErrorCode.NOT_ENABLED_BLUETOOTH),
                    newEntry(CameraConnectByBtcUseCase.ErrorCode.ALREADY_CONNECTED_BY_WIFI, CameraBtcConnectForRemoteErrorCode.ALREADY_CONNECTED_BY_WIFI),
                    newEntry(CameraConnectByBtcUseCase.ErrorCode.NOT_READY_CAMERA, CameraBtcConnectForRemoteErrorCode.NOT_READY_CAMERA),
                    newEntry(CameraConnectByBtcUseCase.ErrorCode.UNSUPPORTED, CameraBtcConnectForRemoteErrorCode.UNSUPPORTED),
                    newEntry(CameraConnectByBtcUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_BLE, CameraBtcConnectForRemoteErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
                    newEntry(CameraConnectByBtcUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_BTC, CameraBtcConnectForRemoteErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
                    newEntry(CameraConnectByBtcUseCase.ErrorCode.COULD_NOT_ENABLED_BLUETOOTH, CameraBtcConnectForRemoteErrorCode.FAILED_COMMUNICATION_TO_CAMERA),
                    newEntry(CameraConnectByBtcUseCase.ErrorCode.SYSTEM_ERROR, CameraBtcConnectForRemoteErrorCode.SYSTEM_ERROR)
            ));

    /**
     * Bonjour browsing errors pass through unchanged by name; a code outside these three looks up
     * as null.
     */
    public static final HashMap<CameraBonjourUseCase.ErrorCode, BonjourServiceErrorCode> bonjourServiceErrorMap =
            newHashMap(Arrays.asList(
                    newEntry(CameraBonjourUseCase.ErrorCode.FAILED_START_BROWSING, BonjourServiceErrorCode.FAILED_START_BROWSING),
                    newEntry(CameraBonjourUseCase.ErrorCode.ERROR_BROWSING, BonjourServiceErrorCode.ERROR_BROWSING),
                    newEntry(CameraBonjourUseCase.ErrorCode.SYSTEM_ERROR, BonjourServiceErrorCode.SYSTEM_ERROR)
            ));

    /**
     * Discovery can end only by a manual stop or a timeout according to this table; each reason
     * keeps its name in DiscoveryStopReason.
     */
    public static final HashMap<CameraBonjourUseCase.StopReason, DiscoveryStopReason> bonjourStopReasonMap =
            newHashMap(Arrays.asList(
                    newEntry(CameraBonjourUseCase.StopReason.MANUALLY_STOPPED, DiscoveryStopReason.MANUALLY_STOPPED),
                    newEntry(CameraBonjourUseCase.StopReason.TIMEOUT_OCCURRED, DiscoveryStopReason.TIMEOUT_OCCURRED)
            ));

    /**
     * The use case's generic START and END become WIFI_PAIRING_START and WIFI_PAIRING_END, so
     * listeners can tell pairing boundaries apart from the inner Wi-Fi connect steps, which keep
     * their names.
     */
    public static final HashMap<CameraBonjourPairingUseCase.Progress, CameraWiFiPairingProgress> wifiPairingProgressMap =
            newHashMap(Arrays.asList(
                    newEntry(CameraBonjourPairingUseCase.Progress.START, CameraWiFiPairingProgress.WIFI_PAIRING_START),
                    newEntry(CameraBonjourPairingUseCase.Progress.WIFI_CONNECT_START, CameraWiFiPairingProgress.WIFI_CONNECT_START),
                    newEntry(CameraBonjourPairingUseCase.Progress.WIFI_CONNECT_END,   CameraWiFiPairingProgress.WIFI_CONNECT_END),
                    newEntry(CameraBonjourPairingUseCase.Progress.END,   CameraWiFiPairingProgress.WIFI_PAIRING_END)
            ));

    /**
     * CANCEL is published as CANCEL_PAIRING; the other three pairing errors keep their names.
     */
    public static final HashMap<CameraBonjourPairingUseCase.ErrorCode,    CameraWiFiPairingErrorCode> wifiPairingErrorMap =
            newHashMap(Arrays.asList(
                    newEntry(CameraBonjourPairingUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_WIFI, CameraWiFiPairingErrorCode.COULD_NOT_CONNECTED_BY_WIFI),
                    newEntry(CameraBonjourPairingUseCase.ErrorCode.FAILED_WIFI_PAIRING,         CameraWiFiPairingErrorCode.FAILED_WIFI_PAIRING),
                    newEntry(CameraBonjourPairingUseCase.ErrorCode.CANCEL,                      CameraWiFiPairingErrorCode.CANCEL_PAIRING),
                    newEntry(CameraBonjourPairingUseCase.ErrorCode.SYSTEM_ERROR,                CameraWiFiPairingErrorCode.SYSTEM_ERROR)
            ));

    /**
     * Only the Wi-Fi join and PTP session steps are mapped for a station-mode Bonjour connection;
     * any other step value looks up as null.
     */
    public static final HashMap<CameraBonjourConnectUseCase.Progress,
                                 CameraWiFiStationConnectProgress> wifiStationConnectProgressMap =
        newHashMap(Arrays.asList(
            newEntry(CameraBonjourConnectUseCase.Progress.WIFI_CONNECT_START,
                     CameraWiFiStationConnectProgress.WIFI_CONNECT_START),
            newEntry(CameraBonjourConnectUseCase.Progress.WIFI_CONNECT_END,
                     CameraWiFiStationConnectProgress.WIFI_CONNECT_END),
            newEntry(CameraBonjourConnectUseCase.Progress.OPEN_PTP_SESSION_START,
                     CameraWiFiStationConnectProgress.OPEN_PTP_SESSION_START),
            newEntry(CameraBonjourConnectUseCase.Progress.OPEN_PTP_SESSION_END,
                     CameraWiFiStationConnectProgress.OPEN_PTP_SESSION_END)));

    /**
     * CANCEL is published as CANCEL_CONNECT, matching how wifiPairingErrorMap renames its cancel;
     * the other codes pass through by name.
     */
    public static final HashMap<CameraBonjourConnectUseCase.ErrorCode,
                                 CameraWiFiStationConnectErrorCode> wifiStationConnectErrorMap =
        newHashMap(Arrays.asList(
            newEntry(CameraBonjourConnectUseCase.ErrorCode.COULD_NOT_CONNECTED_BY_WIFI,
                     CameraWiFiStationConnectErrorCode.COULD_NOT_CONNECTED_BY_WIFI),
            newEntry(CameraBonjourConnectUseCase.ErrorCode.FAILED_PTP_OPEN_SESSION,
                     CameraWiFiStationConnectErrorCode.FAILED_PTP_OPEN_SESSION),
            newEntry(CameraBonjourConnectUseCase.ErrorCode.CANCEL,
                     CameraWiFiStationConnectErrorCode.CANCEL_CONNECT),
            newEntry(CameraBonjourConnectUseCase.ErrorCode.SYSTEM_ERROR,
                     CameraWiFiStationConnectErrorCode.SYSTEM_ERROR)));

    // services -----------------------------------------------------------------------------------
    public final CameraServiceTaskExecutor taskExecutor;
    public final BleScanController2 repository;
    public final WifiScanAbilityImpl wifiScanAbility;

    // domain -------------------------------------------------------------------------------------
    public final ConnectionEventK connectionUseCase;
    public final ConnectionEventN connectionUseCaseAlt;
    public final CameraConnectionHolder3 cameraConnectionHolder;
    public final CameraConnectionMarker connectionMarker;
    /**
     * Registration target for the connection listener; registerListener casts it to
     * EventRegistrarImpl, so any other implementation fails with ClassCastException at
     * construction.
     */
    public final StateMarker2 eventRegistrar;
    /**
     * getTransferList casts this to CameraWifiConnector to reach the repository holder behind the
     * transfer list.
     */
    public final ConnectionEventL connectionStateUseCase;
    /**
     * Transfer control used by onConnectionModeChanged: stopped and reset on PAIRING or
     * WIFI_STATION when time sync applies, and cancelled on CHANGING_MODE.
     */
    public final ImageTransferTaskHolder cameraSession;
    /**
     * On CHANGING_MODE this is cast to LocationSyncManager and followed through its repository to
     * the LocationUpdater whose updates get removed.
     */
    public final SyncObserver syncManager;
    /**
     * Cast to LocationSyncRepositoryImpl in onConnectionModeChanged to check the location settings
     * and to attach LocationChangeListener3.
     */
    public final BackendCallbackMarker modeHolder;
    /**
     * Its autoCollaborationRepository decides, together with the location setting, whether PAIRING
     * mode turns location transfer on.
     */
    public final AutoCollaborationSettings3 pairingHolder;
    /**
     * Cast to CameraConnectionManager to read the time-sync flags that decide whether transfers
     * are stopped and reset on a mode change.
     */
    public final ConnectionToken2 wifiHolder;
    public final TaskMarker cameraHolder;
    public final com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository connectionRepository;
    public final com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository connectionRepositoryAlt;
    public final ConnectionEventF connectionUseCaseFourth;
    public final EmptyMarkerInterfaceB locationHolder;
    public final ConnectionManagementThread connectionManagementThread;
    public final ViewStateHolder viewStateHolder;
    public final MarkerInterface5 markerInterface;
    public final BackendMarkerTwo2 backendMarker;
    public final AutoTransferSettingsStore2 autoTransferSettingsStore;
    public final BackendMarker13 secondaryBackendMarker;
    public final ConnectionEventG connectionUseCaseThird;
    public final BlePairingTokenG pairingUseCase;
    public final CameraInfoHolder cameraInfoHolder;

    // app ----------------------------------------------------------------------------------------
    public final Context context;
    /**
     * Context is used by getStoragePath; it is stored before registerListener runs, like every
     * other field.
     */
    public final BleRetryPolicy bleRetryPolicy;

    // local variable -----------------------------------------------------------------------------
    public Future pendingFuture = null;
    /**
     * The task behind pendingFuture. cancelConnection checks its type to decide whether a
     * mode-specific cancel applies, and it stays null until a task is assigned.
     */
    public CameraServiceTask currentTask = null;

    // Phase Boundary -----------------------------------------------------------------------------
    public BackendComponent(Context context,
                     CameraServiceTaskExecutor taskExecutor,
                     BleScanController2 repository,
                     WifiScanAbilityImpl wifiScanAbility,
                     ConnectionEventK connectionUseCase,
                     ConnectionEventN connectionUseCaseAlt,
                     CameraConnectionHolder3 cameraConnectionHolder,
                     CameraConnectionMarker connectionMarker,
                     StateMarker2 eventRegistrar,
                     ConnectionEventL connectionStateUseCase,
                     ImageTransferTaskHolder cameraSession,
                     SyncObserver syncManager,
                     BackendCallbackMarker modeHolder,
                     AutoCollaborationSettings3 pairingHolder,
                     ConnectionToken2 wifiHolder,
                     TaskMarker cameraHolder,
                     com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository connectionRepository,
                     com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository connectionRepositoryAlt,
                     BleRetryPolicy bleRetryPolicy,
                     EmptyMarkerInterfaceB locationHolder,
                     ConnectionManagementThread connectionManagementThread,
                     ViewStateHolder viewStateHolder,
                     BackendMarkerTwo2 backendMarker,
                     AutoTransferSettingsStore2 autoTransferSettingsStore,
                     BackendMarker13 secondaryBackendMarker,
                     ConnectionEventG connectionUseCaseThird,
                     BlePairingTokenG pairingUseCase,
                     CameraInfoHolder cameraInfoHolder,
                     ConnectionEventF connectionUseCaseFourth,
                     MarkerInterface5 markerInterface
                    ) {
        // Every field is assigned before registerListener is called at the end, so the listener
        // handed this object never sees a null collaborator.
        this.context                    = context;
        this.taskExecutor               = taskExecutor;
        this.repository                 = repository;
        this.wifiScanAbility            = wifiScanAbility;
        this.connectionUseCase          = connectionUseCase;
        this.connectionUseCaseAlt       = connectionUseCaseAlt;
        this.cameraConnectionHolder     = cameraConnectionHolder;
        this.connectionMarker           = connectionMarker;
        this.eventRegistrar             = eventRegistrar;
        this.connectionStateUseCase     = connectionStateUseCase;
        this.cameraSession              = cameraSession;
        this.syncManager                = syncManager;
        this.modeHolder                 = modeHolder;
        this.pairingHolder              = pairingHolder;
        this.wifiHolder                 = wifiHolder;
        this.cameraHolder               = cameraHolder;
        this.connectionRepository       = connectionRepository;
        this.connectionRepositoryAlt    = connectionRepositoryAlt;
        this.bleRetryPolicy             = bleRetryPolicy;
        this.locationHolder             = locationHolder;
        this.connectionManagementThread = connectionManagementThread;
        this.viewStateHolder            = viewStateHolder;
        this.backendMarker              = backendMarker;
        this.autoTransferSettingsStore  = autoTransferSettingsStore;
        this.secondaryBackendMarker     = secondaryBackendMarker;
        this.connectionUseCaseThird     = connectionUseCaseThird;
        this.pairingUseCase             = pairingUseCase;
        this.cameraInfoHolder           = cameraInfoHolder;
        this.connectionUseCaseFourth    = connectionUseCaseFourth;
        this.markerInterface            = markerInterface;

        // Runs inside the constructor, so the listener receives a reference to this component
        // before construction returns; anything it reads is already assigned above.
        registerListener();
    }

    // Phase Boundary -----------------------------------------------------------------------------
    // 引数で指定したモードでの接続の場合は中止する
    // mode == null の場合はすべての接続処理を中止する
    public final void cancelConnection(CameraConnectionMode mode) throws RemoteException {
        // Reads pendingFuture and currentTask as one pair under the shared lock, so a task swap
        // can't happen between the null check and the cancel.
        synchronized (this.lock) {
            // pre-condition
            if (this.pendingFuture == null) {
                // 何もしない
                return;
            }

            // A null mode cancels whatever is pending. WIFI_DIRECT cancels only when the running
            // task is a WifiDirectConnectTask. Any other mode, for example PAIRING, falls through
            // and nothing is cancelled.
            if ((mode == null)
            || ((mode == CameraConnectionMode.WIFI_DIRECT)
            && (this.currentTask instanceof WifiDirectConnectTask))
            ){
                // Task実行中
                // タスクキャンセル
                this.pendingFuture.cancel(true);
                // Reads currentTask once into a local, so the null and cancelled checks and the
                // cancel call all act on the same object. pendingFuture.cancel(true) has already
                // asked the executor to interrupt the running thread.
                CameraServiceTask task = this.currentTask;
                // The cancelled flag guards against a second cancel. If cancelConnection runs
                // twice for the same task, the task's own cancel runs only once, while the Future
                // cancel is simply repeated.
                if ((task != null) && !task.cancelled) {
                    task.cancel();
                }
            }
        }
    }

    /**
     * A null mode throws NullPointerException at the log call below. Modes not matched by any
     * branch, such as one that is only logged, cause no further action.
     */
    public final void onConnectionModeChanged(CameraConnectionMode mode) {
        logger.t("change CameraConnectionMode:%s", mode.name());
        // カメラ接続状態が変更された場合
        if (mode == CameraConnectionMode.PAIRING) {
            // Both casts must hold, wifiHolder as CameraConnectionManager and its
            // cameraTimeSyncManager as CameraTimeSyncManager, or entering PAIRING throws
            // ClassCastException.
            if (((CameraTimeSyncManager) ((CameraConnectionManager) this.wifiHolder).cameraTimeSyncManager)
                    .isTimeSyncEnabled()) {
                // Stop comes before reset, so transfers are halted before their state is cleared.
                cameraSession.stopTransfers();
                cameraSession.resetTransfers();
            }
            // Location transfer turns on only when both the location setting and auto
            // collaboration are enabled. If either is off, no listener is added and the setting is
            // left as it was.
            if (((LocationSyncRepositoryImpl) modeHolder).isLocationSettingEnabled()
                    && ((AutoCollaborationSettings2) pairingHolder.autoCollaborationRepository)
                    .isAutoCollaborationEnabled()) {
                // 位置情報転送設定を有効化する
                ((LocationSyncRepositoryImpl) modeHolder).locationSettings.repository.setLocationSettingEnabled(true);
                // 位置情報変更リスナーを設定する
                ((LocationSyncRepositoryImpl) modeHolder).addLocationChangeListener(
                        new LocationChangeListener3(this));
            }

        } else if (mode == CameraConnectionMode.CHANGING_MODE) {
            // WiFiBluetoothモード変更中の場合
            // 転送を一旦中止する
            cameraSession.cancelTransfers();
            // 位置情報転送を停止する
            LocationUpdater locationUpdater = (LocationUpdater) ((LocationSyncRepositoryImpl)
                    ((LocationSyncManager) syncManager).repository).service;
            // The disconnect message is logged on every CHANGING_MODE, even when no update
            // callback is registered.
            SolreZaLogger updaterLogger = LocationUpdater.logger;
            updaterLogger.t("Location services disconnected");
            // The null check makes this stop idempotent: after the first pass locationCallback is
            // null, so a repeated CHANGING_MODE skips removeLocationUpdates.
            if (locationUpdater.locationCallback != null) {
                updaterLogger.t("Stop update location.");
                locationUpdater.locationClient.removeLocationUpdates(locationUpdater.locationCallback);
                // Clearing the callback and the updating flag leaves the updater in its
                // not-updating state, so whatever starts updates next starts from a clean slate
                // rather than seeing a stale callback.
                locationUpdater.locationCallback = null;
                locationUpdater.updating = false;
            }
        } else if (mode == CameraConnectionMode.WIFI_DIRECT) {
            // Entering WIFI_DIRECT only switches logging off, stamped with the current time;
            // transfers and location sync are left untouched here.
            logger.t("Changed to WIFI_DIRECT");
            LocationSyncHandler.logger.t("stop Logging !");
            LogRecorder.setLogging(false, new Date());

        } else if (mode == CameraConnectionMode.WIFI_STATION) {
            logger.t("Changed to WIFI_STATION");

            // Same stop-then-reset as in PAIRING, but gated by the station-specific time-sync flag
            // rather than the time-sync manager.
            if (((CameraConnectionManager) wifiHolder).isWiFiStationTimeSyncEnabled()) {
                cameraSession.stopTransfers();
                cameraSession.resetTransfers();
            }
            // Unlike PAIRING, station mode only attaches the listener and does not call
            // setLocationSettingEnabled, so the stored location setting is left as it is.
            if (((LocationSyncRepositoryImpl) modeHolder)
                    .isWifiStationLocationEnabled()) {
                // 各変更リスナーを設定する
                ((LocationSyncRepositoryImpl) modeHolder).addLocationChangeListener(
                        new LocationChangeListener3(this));
            }
        }
    }

    // Phase Boundary -----------------------------------------------------------------------------
    public final boolean cancelPairingIfRunning() throws RemoteException {
        // Shares the lock with cancelConnection. The nested call below acquires the same monitor
        // again, which Java's reentrant synchronized allows without deadlock.
        synchronized (this.lock) {
            // pre-condition
            if (this.pendingFuture == null) {
                // 何もしない
                return true;
            }

            // Returns true when nothing is pending and false when a non-BTC task is running. For
            // example, a running WifiDirectConnectTask yields false and is left untouched.
            if (!(this.currentTask instanceof BtcConnectTask)) {
                return false;
            }

            // This log and the cancel below run only for a BtcConnectTask with a pending Future.
            logger.i("Cancel the pairing process running on the BTC.");

            // 実行する
            cancelConnection(null);

            // True here means a cancel was requested, not that the task has finished; the Future
            // was cancelled with interruption and the task flagged.
            return true;
        }
    }

    // Phase Boundary -----------------------------------------------------------------------------
    public final void registerListener() {
        // Hands the listener this component, so connection events reach it from the moment
        // construction finishes.
        StateMarker2 registerListenerUseCase = this.eventRegistrar;
        ConnectionListenerCallback2 connectionListener = new ConnectionListenerCallback2(this, 1);
        ((EventRegistrarImpl) registerListenerUseCase).addListener(connectionListener);
    }

    // Phase Boundary -----------------------------------------------------------------------------
    public final String getStoragePath() {
        // Build.VERSION_CODES.Q is API 29. On that level and above the returned relative path sits
        // under DCIM, and on older devices it sits at the storage root level. Either way the
        // string starts with a slash and has no trailing slash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.context.getSharedPreferences("ApplicationUpdate", 0);
            return "/DCIM/ExampleCorp/SolreZa";
        }
        return "/ExampleCorp/SolreZa";
    }

    // Phase Boundary -----------------------------------------------------------------------------
    // 戻り値がnullの場合は、呼出元で結果を判断する
    public final TransferListDataset getTransferList() {
        // Sends FORBID_ADDITION_RELEASE before the list is read, so the set the camera reports
        // can't change while it is being fetched.
        CameraRepositoryHolder2 repositoryHolder = ((CameraWifiConnector) this.connectionStateUseCase).repositoryHolder;
        ((TransferListRepositoryImpl) repositoryHolder.repository).setTransferListLock(SetTransferListLockAction.TransferListLock.FORBID_ADDITION_RELEASE);
        TransferListRepositoryImpl transferListRepository = (TransferListRepositoryImpl) repositoryHolder.repository;
        // Starts as an empty dataset rather than null. Only a missing controller produces null,
        // while a missing action or a failed call() leaves this fresh dataset as the result.
        TransferListDataset dataset = new TransferListDataset();
        // A null controller means no PTP session to ask, so the method returns null and, through
        // the check below, releases the lock again.
        CameraController cameraController = ((PtpConnectionHolder) transferListRepository.connection).cameraController;
        if (cameraController == null) {
            dataset = null;
        } else {
            // The action lookup can return null; the cast to GetTransferListAction happens only
            // after that check.
            Action action = cameraController.getAction(Actions.GET_TRANSFER_LIST);
            if (action != null) {
                GetTransferListAction getTransferListAction = (GetTransferListAction) action;
                // The dataset is replaced only when call() reports success; on false the earlier
                // empty instance is kept.
                if (getTransferListAction.call()) {
                    dataset = getTransferListAction.getTransferListDataset();
                }
            }
        }
        // 転送リストが取得できない、または空の場合はロックを解除する
        if (dataset == null || dataset.getNumberOfElements() == 0) {
            ((TransferListRepositoryImpl) repositoryHolder.repository).setTransferListLock(SetTransferListLockAction.TransferListLock.PERMIT_ADDITION_RELEASE);
        }
        // A non-empty list keeps the forbid-addition lock. With 3 elements, for example, no
        // PERMIT_ADDITION_RELEASE is sent here, so releasing the lock falls to whatever processes
        // the list; with 0 elements or null it was already released above.
        return dataset;
    }

}
