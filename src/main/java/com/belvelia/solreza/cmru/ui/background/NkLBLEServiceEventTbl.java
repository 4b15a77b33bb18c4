/*
 * Holds the state table that decides which handler runs for each BLE service event in each service
 * state. changeMsgIdEvent turns an incoming message id into a row index of sTable, and getProc
 * picks the column for the current state, so a message is dispatched as sTable[event][state]. Rows
 * follow the NKL_EVENT_* numbers and columns follow the NKL_STATE_BLE_* numbers. A null result
 * from getProc means nothing runs for that event in that state.
 */
package com.belvelia.solreza.cmru.ui.background;

public class NkLBLEServiceEventTbl implements NkLServiceEventTable {
    public static final int LsSecFail = 1;
    public static final int LsSecSuccess = 0;
    /**
     * Equals the length of every row in sTable and the bound that getProc checks with the literal
     * 7; adding a state means widening every row and that check together.
     */
    public static final int NKL_BLE_STATE_MAX = 7;
    public static final int NKL_BUFFER_SIZE = 512;
    /**
     * The NKL_EVENT_* values, 0 to 23, match the order of rows in sTable and the numbers
     * changeMsgIdEvent returns, so NKL_EVENT_REQ_CONNECT_BLE (4) selects sConnectBLETable.
     */
    public static final int NKL_EVENT_NOTIFY_SYNC_LOCATION = 20;
    public static final int NKL_EVENT_REQ_ABORT = 15;
    public static final int NKL_EVENT_REQ_AUTHENTICATION = 16;
    public static final int NKL_EVENT_REQ_BT_PAIRING = 17;
    public static final int NKL_EVENT_REQ_CAMERANAME_USE_MACADDRESS = 23;
    public static final int NKL_EVENT_REQ_CAMERA_NAME = 19;
    public static final int NKL_EVENT_REQ_CONNECT_BLE = 4;
    public static final int NKL_EVENT_REQ_CONTROL_POINT = 13;
    public static final int NKL_EVENT_REQ_DISCONNECT_BLE = 5;
    public static final int NKL_EVENT_REQ_END_SCAN = 3;
    public static final int NKL_EVENT_REQ_GET_BATTERY_LEVEL = 8;
    public static final int NKL_EVENT_REQ_GET_CONNECTION_ESTABLISHMENT = 9;
    public static final int NKL_EVENT_REQ_GET_SERVER_NAME = 12;
    public static final int NKL_EVENT_REQ_INITIALIZE = 0;
    public static final int NKL_EVENT_REQ_READ_CHARACTERISTIC = 22;
    public static final int NKL_EVENT_REQ_SEND_DEVICE_NAME = 11;
    public static final int NKL_EVENT_REQ_SET_POWER_CONTROL = 10;
    public static final int NKL_EVENT_REQ_START_SCAN = 2;
    public static final int NKL_EVENT_REQ_SYNC_CURRENT_TIME = 7;
    public static final int NKL_EVENT_REQ_SYNC_LOCATION = 6;
    public static final int NKL_EVENT_REQ_TERMINATE = 1;
    public static final int NKL_EVENT_RES_AUTHENTICATION = 14;
    public static final int NKL_EVENT_RES_BT_PAIRING = 18;
    public static final int NKL_EVENT_RES_BT_SCAN = 21;
    /**
     * The NKL_STATE_BLE_* values, 0 to 6, are column indices within each row, so
     * NKL_STATE_BLE_CONNECT_IDLE (2) selects the third entry.
     */
    public static final int NKL_STATE_BLE_BT_PAIRING_WAIT = 5;
    public static final int NKL_STATE_BLE_BT_SCAN_WAIT = 6;
    public static final int NKL_STATE_BLE_CONNECT_IDLE = 2;
    public static final int NKL_STATE_BLE_DISCONNECT_IDLE = 1;
    public static final int NKL_STATE_BLE_INIT = 0;
    public static final int NKL_STATE_BLE_LSS_STAGE2_WAIT = 3;
    public static final int NKL_STATE_BLE_LSS_STAGE4_WAIT = 4;
    public static final String TAG = "NkLBLEServiceEventTbl";
    /**
     * Each handler is created once, and the same object is reused in every row and column where it
     * appears, shared by all instances of this table.
     */
    private static final StateProc001 procInitialize = new StateProc001();
    private static final StateProc002 procIgnore = new StateProc002();
    private static final StateProc003 procCommon = new StateProc003();
    private static final StateProc004 procTerminate = new StateProc004();
    private static final StateProc005 procScanStart = new StateProc005();
    private static final StateProc006 procScanEnd = new StateProc006();
    private static final StateProc007 procConnectBLE = new StateProc007();
    private static final StateProc008 procPassThrough = new StateProc008();
    private static final StateProc009 procConnectBLEWait = new StateProc009();
    private static final StateProc010 procDisconnectBLE = new StateProc010();
    private static final StateProc011 procSyncLocation = new StateProc011();
    private static final StateProc012 procSyncTime = new StateProc012();
    private static final StateProc013 procBatteryLevel = new StateProc013();
    private static final StateProc014 procConnectionEstablishment = new StateProc014();
    private static final StateProc015 procPowerControl = new StateProc015();
    private static final StateProc016 procDeviceName = new StateProc016();
    private static final StateProc017 procServerName = new StateProc017();
    private static final StateProc018 procControlPoint = new StateProc018();
    private static final StateProc019 procConnectBLEDone = new StateProc019();
    private static final StateProc020 procAuthentication = new StateProc020();
    private static final StateProc021 procAuthenticationFail = new StateProc021();
    private static final StateProc022 procReqBtPairing = new StateProc022();
    private static final StateProc023 procResBtPairing = new StateProc023();
    private static final StateProc024 procReqCameraName = new StateProc024();
    private static final StateProc025 procNotifyLocation = new StateProc025();
    private static final StateProc026 procResBtScan = new StateProc026();
    private static final StateProc027 procScanWait = new StateProc027();
    private static final StateProc028 procReqReadCharacteristic = new StateProc028();
    private static final StateProc029 procReqCameraNameUseMacAddress = new StateProc029();
    /**
     * Initialization is handled only in state 0 and ignored in every later state.
     */
    public static final NkLServiceEventProc[] sInitializeTable = new NkLServiceEventProc[]{procInitialize, procIgnore, procIgnore, procIgnore, procIgnore, procIgnore, procIgnore};
    /**
     * Terminate is ignored in state 0 and handled by the same handler in states 1 to 6.
     */
    public static final NkLServiceEventProc[] sTerminateTable = new NkLServiceEventProc[]{procIgnore, procTerminate, procTerminate,
            procTerminate, procTerminate, procTerminate, procTerminate};
    /**
     * The null entries for states 2, 3 and 4 make getProc return null, so a start-scan request in
     * those states runs no handler at all.
     */
    public static final NkLServiceEventProc[] sScanStartTable = new NkLServiceEventProc[]{procCommon, procScanStart, null, null, null, procScanStart, procScanStart};
    public static final NkLServiceEventProc[] sScanEndTable = new NkLServiceEventProc[]{procCommon, procScanEnd, procScanEnd, procScanEnd, procScanEnd, procScanEnd, procScanEnd};
    /**
     * Worked case: a connect request maps to event 4. In state 1 it runs procConnectBLE, in state
     * 2 procConnectBLEWait, and in states 3 to 6 procConnectBLEDone.
     */
    public static final NkLServiceEventProc[] sConnectBLETable = new NkLServiceEventProc[]{procCommon, procConnectBLE, procConnectBLEWait, procConnectBLEDone, procConnectBLEDone, procConnectBLEDone, procConnectBLEDone};
    public static final NkLServiceEventProc[] sDisConnectBLETable = new NkLServiceEventProc[]{procCommon, procDisconnectBLE, procDisconnectBLE, procDisconnectBLE, procDisconnectBLE, procDisconnectBLE, procDisconnectBLE};
    /**
     * The location, time and battery-level rows use procScanWait in state 1, their own handler
     * only in state 2, and procPassThrough from state 3 up.
     */
    public static final NkLServiceEventProc[] sSyncLocationTable = new NkLServiceEventProc[]{procCommon, procScanWait, procSyncLocation, procPassThrough, procPassThrough, procPassThrough, procPassThrough};
    public static final NkLServiceEventProc[] sSyncTimeTable = new NkLServiceEventProc[]{procCommon, procScanWait, procSyncTime, procPassThrough, procPassThrough, procPassThrough, procPassThrough};
    public static final NkLServiceEventProc[] sBattelyLevelTable = new NkLServiceEventProc[]{procCommon, procScanWait, procBatteryLevel, procPassThrough, procPassThrough, procPassThrough, procPassThrough};
    /**
     * Through the control-point row, the pattern is the same except that state 1 uses
     * procPassThrough instead of procScanWait.
     */
    public static final NkLServiceEventProc[] sConnectionEstablishmentTable = new NkLServiceEventProc[]{procCommon, procPassThrough, procConnectionEstablishment, procPassThrough, procPassThrough, procPassThrough, procPassThrough};
    public static final NkLServiceEventProc[] sPowerControlable = new NkLServiceEventProc[]{procCommon, procPassThrough, procPowerControl, procPassThrough, procPassThrough, procPassThrough, procPassThrough};
    public static final NkLServiceEventProc[] sDeviceNameTable = new NkLServiceEventProc[]{procCommon, procPassThrough, procDeviceName, procPassThrough, procPassThrough, procPassThrough, procPassThrough};
    public static final NkLServiceEventProc[] sServerNameTable = new NkLServiceEventProc[]{procCommon, procPassThrough, procServerName, procPassThrough, procPassThrough, procPassThrough, procPassThrough};
    public static final NkLServiceEventProc[] sControlPointTable = new NkLServiceEventProc[]{procCommon, procPassThrough, procControlPoint, procPassThrough, procPassThrough, procPassThrough, procPassThrough};
    /**
     * Authentication splits by stage: state 3 runs procAuthentication and state 4 runs
     * procAuthenticationFail. sReqAuthenticationTable holds the same handlers state by state.
     */
    public static final NkLServiceEventProc[] sAuthenticationTable = new NkLServiceEventProc[]{procCommon, procPassThrough, procIgnore, procAuthentication, procAuthenticationFail, procIgnore, procIgnore};
    /**
     * Abort is ignored in every state.
     */
    public static final NkLServiceEventProc[] sAbortTable = new NkLServiceEventProc[]{procIgnore, procIgnore, procIgnore, procIgnore, procIgnore, procIgnore, procIgnore};
    public static final NkLServiceEventProc[] sReqAuthenticationTable = new NkLServiceEventProc[]{procCommon, procPassThrough, procIgnore, procAuthentication, procAuthenticationFail, procIgnore, procIgnore};
    /**
     * Pairing is requested only from state 1, and its response is acted on only in state 5. Both
     * are ignored elsewhere.
     */
    public static final NkLServiceEventProc[] sReqBtPairingTable = new NkLServiceEventProc[]{procIgnore, procReqBtPairing, procIgnore, procIgnore, procIgnore, procIgnore, procIgnore};
    public static final NkLServiceEventProc[] sResBtPairingTable = new NkLServiceEventProc[]{procIgnore, procIgnore, procIgnore, procIgnore, procIgnore, procResBtPairing, procIgnore};
    /**
     * Camera-name requests, here and in the MAC-address row, have their own handler only in states
     * 1 and 2; other states get procCommon.
     */
    public static final NkLServiceEventProc[] sReqCameraNameTable = new NkLServiceEventProc[]{procCommon, procReqCameraName, procReqCameraName, procCommon, procCommon, procCommon, procCommon};
    public static final NkLServiceEventProc[] sNotifyLocationTable = new NkLServiceEventProc[]{procCommon, procPassThrough, procNotifyLocation, procPassThrough, procPassThrough, procPassThrough, procPassThrough};
    /**
     * Only state 6 has a handler for the scan response; the null entries for states 0 to 5 make it
     * a no-op there.
     */
    public static final NkLServiceEventProc[] sResBtScanTable = new NkLServiceEventProc[]{null, null, null, null, null, null, procResBtScan};
    /**
     * Reading a characteristic has its own handler only in state 2.
     */
    public static final NkLServiceEventProc[] sReqReadCharacteristic = new NkLServiceEventProc[]{procCommon, procCommon, procReqReadCharacteristic, procCommon, procCommon, procCommon, procCommon};
    public static final NkLServiceEventProc[] sReqGetCameraNameUseMacAddress = new NkLServiceEventProc[]{procCommon, procReqCameraNameUseMacAddress, procReqCameraNameUseMacAddress, procCommon, procCommon, procCommon, procCommon};
    /**
     * The row order here must match the numbers changeMsgIdEvent returns and the NKL_EVENT_*
     * constants; inserting or moving a row shifts every later event onto the wrong handlers.
     */
    public static final NkLServiceEventProc[][] sTable = new NkLServiceEventProc[][]{sInitializeTable, sTerminateTable, sScanStartTable, sScanEndTable,
            sConnectBLETable, sDisConnectBLETable, sSyncLocationTable, sSyncTimeTable, sBattelyLevelTable, sConnectionEstablishmentTable, sPowerControlable,
            sDeviceNameTable, sServerNameTable, sControlPointTable, sAuthenticationTable, sAbortTable, sReqAuthenticationTable, sReqBtPairingTable,
            sResBtPairingTable, sReqCameraNameTable,
            sNotifyLocationTable, sResBtScanTable, sReqReadCharacteristic, sReqGetCameraNameUseMacAddress};

    // Maps a service message id to an event index of sTable, or -1 if unknown.
    public int changeMsgIdEvent(int msgId) {
        // Two raw ids share rows with named messages: 67178502 goes to event 13 with the
        // control-point request, and 67178503 goes to event 14 with the authentication response.
        // 67178504 and 67178505 get rows of their own.
        switch (msgId) {
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_INITIALIZE:
                return 0;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_TERMINATE:
                return 1;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_START_SCAN:
                return 2;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_END_SCAN:
                return 3;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_CONNECT_BLE:
                return 4;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_DISCONNECT_BLE:
                return 5;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_SYNC_LOCATION:
                return 6;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_SYNC_CURRENT_TIME:
                return 7;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_GET_BATTERY_LEVEL:
                return 8;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_CONNECTION_ESTABLISHMENT:
                return 9;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_SET_POWER_CONTROL:
                return 10;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_SEND_DEVICE_NAME:
                return 11;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_GET_SERVER_NAME:
                return 12;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_LSS_CONTROL_POINT:
            case 67178502:
                return 13;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_AUTHENTICATION:
            case 67178503:
                return 14;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_ABORT:
                return 15;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_AUTHENTICATION:
                return 16;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_BT_PAIRING:
                return 17;
            case 67178504:
                return 18;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_CAMERA_NAME:
                return 19;
            case 67178505:
                return 20;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_BT_SCAN:
                return 21;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_READ_CHARACTERISTIC:
                return 22;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_CAMERANAME_USE_MACADDRESS:
                return 23;
            default:
                // Unknown ids return -1, which getProc turns into null.
                return -1;
        }
    }

    // Looks up the handler for an event in the given service state.
    public NkLServiceEventProc getProc(int eventID, int procStat) {
        NkLServiceEventProc[] wkList;
        // An eventID of -1 yields no row; any other eventID must lie within 0 to 23, since it
        // indexes sTable directly.
        if (eventID != -1) {
            wkList = sTable[eventID];
        } else {
            wkList = null;
        }
        // States 7 and above return null rather than reading past the row. A null entry inside the
        // row also comes back as null, and run in the sub-service skips both cases alike.
        if (wkList == null || procStat >= 7) {
            return null;
        }
        return wkList[procStat];
    }
}
