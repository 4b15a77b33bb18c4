/*
 * Routes BLE messages from the background service to handler objects in two steps.
 * changeMsgIdEvent folds a message id into one of 25 event indexes (NKL_EVENT_SUB_*), and many
 * request ids share index 0. getProc then uses that index and a sub-state from 0 to 4
 * (NKL_STATE_*) to pick a cell of sTable. Each cell holds a static handler or null, and null means
 * the event is not handled in that state. The caller must track the current sub-state and pass it
 * in, because nothing here stores it.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.ui.common.LSApplicationConst;

public class NkLMainBLEServiceEventTbl implements NkLMainServiceEventTable {
    public static final String TAG = "NkLMainBLEServiceEvtTbl";

    /**
     * Sub-states index the columns of every row below. NKL_STATE_SUB_MAX (5) is both the row
     * length and the upper bound that getProc checks.
     */
    public static final int NKL_STATE_IDLE = 0;
    public static final int NKL_STATE_AUTO_SCAN_START = 1;
    public static final int NKL_STATE_AUTO_SCAN_END = 2;
    public static final int NKL_STATE_AUTO_CONNECT = 3;
    public static final int NKL_STATE_AUTO_TIMEOUT = 4;
    public static final int NKL_STATE_SUB_MAX = 5;

    /**
     * Event indexes are row positions in sTable and are the values changeMsgIdEvent returns. They
     * must stay contiguous from 0 so that each one names exactly one row.
     */
    public static final int NKL_EVENT_SUB_BLE_REQ_EVENT = 0;
    public static final int NKL_EVENT_SUB_BLE_RES_START_SCAN = 1;
    public static final int NKL_EVENT_SUB_BLE_RES_END_SCAN = 2;
    public static final int NKL_EVENT_SUB_BLE_RES_DISCONNECT_BLE = 3;
    public static final int NKL_EVENT_SUB_BLE_RES_CONNECTION_ESTABLISHMENT = 4;
    public static final int NKL_EVENT_SUB_BLE_RES_BT_PAIRING = 5;
    public static final int NKL_EVENT_SUB_BLE_RES_INITIALIZE = 6;
    public static final int NKL_EVENT_SUB_BLE_RES_CONNECT_BLE = 7;
    public static final int NKL_EVENT_SUB_BLE_RES_SYNC_LOCATION = 8;
    public static final int NKL_EVENT_SUB_BLE_RES_CURRENT_TIME = 9;
    public static final int NKL_EVENT_SUB_BLE_RES_GET_BATTERY_LEVEL = 10;
    public static final int NKL_EVENT_SUB_BLE_RES_LSS_CONTROL_POINT = 11;
    public static final int NKL_EVENT_SUB_BLE_RES_AUTHENTICATION = 12;
    public static final int NKL_EVENT_SUB_BLE_NOTIFY_LSS_CONTROL_POINT = 13;
    public static final int NKL_EVENT_SUB_BLE_NOTIFY_AUTHENTICATION = 14;
    public static final int NKL_EVENT_SUB_BLE_NOTIFY_SCAN_LIST = 15;
    public static final int NKL_EVENT_SUB_BLE_NOTIFY_REQ_LOCATION = 16;
    public static final int NKL_EVENT_SUB_BLE_NOTIFY_REQ_CURRENT_TIME = 17;
    public static final int NKL_EVENT_SUB_BLE_NOTIFY_CONNECTION_ESTABLISHMENT = 18;
    public static final int NKL_EVENT_SUB_BLE_NOTIFY_CONNECT_STATE = 19;
    public static final int NKL_EVENT_SUB_BLE_NOTIFY_DISCONNECT_STATE = 20;
    public static final int NKL_EVENT_SUB_BLE_REQ_AUTO_SCAN_START = 21;
    public static final int NKL_EVENT_SUB_BLE_REQ_AUTO_SCAN_END = 22;
    public static final int NKL_EVENT_SUB_BLE_RES_CMD_COMMON = 23;
    public static final int NKL_EVENT_SUB_BLE_RES_CAMERA_NAME_USE_MAC = 24;

    /**
     * Each handler is a single static instance, built once when the class loads and before any
     * table is read. The same object fills every cell that refers to it.
     */
    private static final SubBLEReqBLECmd reqBleCmd = new SubBLEReqBLECmd();
    private static final SubBLEResBLECmd resBleCmd = new SubBLEResBLECmd();
    private static final SubBLEResBLEConnectBLE resBleConnectBle = new SubBLEResBLEConnectBLE();
    /**
     * These three share one class and differ only in constructor arguments: a name, an
     * LSApplicationConst id and, for the camera-name result only, an extra key string in place of
     * null.
     */
    private static final SubBLEResBLEResult resBleEndScan = new SubBLEResBLEResult("service_res_end_camera_connect_list", LSApplicationConst.NKL_SERVICE_RES_END_CAMERA_CONNECT_LIST, null);
    private static final SubBLEResBLEResult resBleDisconnectBle = new SubBLEResBLEResult("service_res_disconnect_camera", LSApplicationConst.NKL_SERVICE_RES_DISCONNECT_CAMERA, null);
    private static final SubBLEResBLEResult resBleCameraName = new SubBLEResBLEResult("service_res_get_camera_name_use_macaddress", LSApplicationConst.NKL_SERVICE_RES_GET_CAMERA_NAME_USE_MACADDRESS, "service_key_camera_name_use_mac");
    private static final SubBLEResBLECurrentTime resBleCurrentTime = new SubBLEResBLECurrentTime();
    private static final SubBLEResBLEBatteryLevel resBleBatteryLevel = new SubBLEResBLEBatteryLevel();

    private static final SubBLENotifyBLELSSControlPoint notifyBleLssControlPoint
        = new SubBLENotifyBLELSSControlPoint();
    private static final SubBLENotifyBLEAuthentication notifyBleAuthentication
        = new SubBLENotifyBLEAuthentication();
    private static final SubBLENotifyBLECameraList notifyBleCameraList
        = new SubBLENotifyBLECameraList();
    private static final SubBLEResBLEReqLocation resBleReqLocation
        = new SubBLEResBLEReqLocation();
    private static final SubBLEResBLEReqCurrentTime resBleReqCurrentTime
        = new SubBLEResBLEReqCurrentTime();
    private static final SubBLENotifyBLEReqConnectionEstablishment notifyBleReqConnectionEstablishment
        = new SubBLENotifyBLEReqConnectionEstablishment();
    private static final SubBLENotifyConnectState notifyConnectState
        = new SubBLENotifyConnectState();
    private static final SubBLENotifyDisconnectState notifyDisconnectState
         = new SubBLENotifyDisconnectState();

    /**
     * Auto-scan handlers fill the auto-scan rows. reqAutoRestartScan is reached only from the
     * auto-scan-start request while idle.
     */
    private static final SubBLEReqAutoRestartScan reqAutoRestartScan
        = new SubBLEReqAutoRestartScan();
    private static final SubBLEResAutoScanStart resAutoScanStart
        = new SubBLEResAutoScanStart();
    private static final SubBLENotifyAutoScanList notifyAutoScanList
        = new SubBLENotifyAutoScanList();
    private static final SubBLEReqAutoStopScan reqAutoStopScan
        = new SubBLEReqAutoStopScan();
    private static final SubBLEResAutoScanEnd resAutoScanEnd
        = new SubBLEResAutoScanEnd();

    // Instantiated but not referenced by any table
    static {
        new SubBLEResAutoErrorResponse();
    }

    /**
     * Appears only in the AUTO_TIMEOUT column, in the end-scan, scan-list and auto-scan-end rows.
     */
    private static final SubBLEAutoConnectTimeOut autoConnectTimeOut
        = new SubBLEAutoConnectTimeOut();
    private static final SubBLEResAutoConnect resAutoConnect
        = new SubBLEResAutoConnect();
    private static final SubBLEResAutoConnectFailed resAutoConnectFailed
        = new SubBLEResAutoConnectFailed();

    /**
     * Any message folded into event 0 reaches reqBleCmd whatever the sub-state, because all five
     * cells hold it.
     */
    public static final NkLMainServiceEventSubProc[] sBLEReqEventTable = {
        reqBleCmd,
        reqBleCmd,
        reqBleCmd,
        reqBleCmd,
        reqBleCmd
    };

    /**
     * A start-scan response goes to resBleCmd when idle and to resAutoScanStart in
     * AUTO_SCAN_START. In the other three states getProc returns null for it.
     */
    public static final NkLMainServiceEventSubProc[] sBLEResStartScanTable = {
        resBleCmd,
        resAutoScanStart,
        null,
        null,
        null
    };

    /**
     * End-of-scan is handled in three states by three different handlers: idle, AUTO_SCAN_END and
     * AUTO_TIMEOUT. For example, getProc(2, 4) yields autoConnectTimeOut.
     */
    public static final NkLMainServiceEventSubProc[] sBLEResEndScanTable = {
        resBleEndScan,
        null,
        resAutoScanEnd,
        null,
        autoConnectTimeOut
    };

    public static final NkLMainServiceEventSubProc[] sBLEResDisconnectBleTable = {
        resBleDisconnectBle,
        null,
        null,
        null,
        null
    };

    public static final NkLMainServiceEventSubProc[] sBLEResConnectEstablishmentTable = {
        resBleCmd,
        null,
        null,
        null,
        null
    };

    /**
     * A pairing result is given to the request handler reqBleCmd rather than to a response
     * handler, and only when idle.
     */
    public static final NkLMainServiceEventSubProc[] sBLEResBTPairingTable = {
        reqBleCmd,
        null,
        null,
        null,
        null
    };

    /**
     * This row and the sync-location and LSS control point response rows are all null, so getProc
     * returns null for those events in every state.
     */
    public static final NkLMainServiceEventSubProc[] sBLEResInitializeTable = {
        null,
        null,
        null,
        null,
        null,
    };

    /**
     * Connect responses reach resBleConnectBle when idle and resAutoConnect in AUTO_CONNECT. For
     * example, a NKL_MESSAGE_BLE_RES_CONNECT_BLE message maps to event 7, and getProc(7, 3)
     * returns resAutoConnect.
     */
    public static final NkLMainServiceEventSubProc[] sBLEResConnectBLETable = {
        resBleConnectBle,
        null,
        null,
        resAutoConnect,
        null,
    };

    public static final NkLMainServiceEventSubProc[] sBLEResSyncLocationTable = {
        null,
        null,
        null,
        null,
        null
    };

    /**
     * Current-time and battery-level responses are handled only when idle.
     */
    public static final NkLMainServiceEventSubProc[] sBLEResCurrentTimeTable = {
        resBleCurrentTime,
        null,
        null,
        null,
        null
    };

    public static final NkLMainServiceEventSubProc[] sBLEResGetBatteryLevelTable = {
        resBleBatteryLevel,
        null,
        null,
        null,
        null
    };

    public static final NkLMainServiceEventSubProc[] sBLEResLSSControlPointTable = {
        null,
        null,
        null,
        null,
        null
    };

    public static final NkLMainServiceEventSubProc[] sBLEResAuthenticationTable = {
        resBleCmd,
        null,
        null,
        null,
        null
    };

    public static final NkLMainServiceEventSubProc[] sBLENotifyLSSControlPointTable = {
        notifyBleLssControlPoint,
        null,
        null,
        null,
        null
    };

    /**
     * One authentication handler serves both the idle and the AUTO_CONNECT states.
     */
    public static final NkLMainServiceEventSubProc[] sBLENotifyAuthenticationTable = {
        notifyBleAuthentication,
        null,
        null,
        notifyBleAuthentication,
        null
    };

    /**
     * Scan-list notifications go to notifyBleCameraList when idle, to notifyAutoScanList in
     * AUTO_SCAN_START and to autoConnectTimeOut in AUTO_TIMEOUT.
     */
    public static final NkLMainServiceEventSubProc[] sBLENotifyScanListTable = {
        notifyBleCameraList,
        notifyAutoScanList,
        null,
        null,
        autoConnectTimeOut
    };

    public static final NkLMainServiceEventSubProc[] sBLENotifyReqLocationTable = {
        resBleReqLocation,
        null,
        null,
        null,
        null
    };

    public static final NkLMainServiceEventSubProc[] sBLENotifyReqCurrentTimeTable = {
        resBleReqCurrentTime,
        null,
        null,
        null,
        null
    };

    public static final NkLMainServiceEventSubProc[] sBLENotifyReqConnectionEstablishmentTable = {
        notifyBleReqConnectionEstablishment,
        null,
        null,
        null,
        null
    };

    public static final NkLMainServiceEventSubProc[] sBLENotifyConnectStateTable = {
        notifyConnectState,
        null,
        null,
        null,
        null
    };

    /**
     * A disconnect notification goes to notifyDisconnectState only when idle. In AUTO_SCAN_END,
     * AUTO_CONNECT and AUTO_TIMEOUT it goes to resAutoConnectFailed, and in AUTO_SCAN_START it is
     * dropped.
     */
    public static final NkLMainServiceEventSubProc[] sBLENotifyDisconnectStateTable = {
        notifyDisconnectState,
        null,
        resAutoConnectFailed,
        resAutoConnectFailed,
        resAutoConnectFailed
    };

    public static final NkLMainServiceEventSubProc[] sBLEReqAutoScanStartTable = {
        reqAutoRestartScan,
        null,
        null,
        null,
        null
    };

    /**
     * An auto-scan-end request reaches reqAutoStopScan while idle or in AUTO_SCAN_START, and
     * autoConnectTimeOut in AUTO_TIMEOUT. AUTO_SCAN_END and AUTO_CONNECT return null.
     */
    public static final NkLMainServiceEventSubProc[] sBLEReqAutoScanEndTable = {
        reqAutoStopScan,
        reqAutoStopScan,
        null,
        null,
        autoConnectTimeOut
    };

    /**
     * This is row 24 of sTable, placed after the common-command row so that it matches
     * NKL_EVENT_SUB_BLE_RES_CAMERA_NAME_USE_MAC = 24.
     */
    public static final NkLMainServiceEventSubProc[] sBLEResCameraNameUseMacTable = {
        resBleCameraName,
        null,
        null,
        null,
        null
    };

    /**
     * This is row 23, reached only from NKL_MESSAGE_BLE_RES_READ_CHARACTERISTIC and handled only
     * when idle.
     */
    public static final NkLMainServiceEventSubProc[] sSubBLEResCmdCommonTable = {
        resBleCmd,
        null,
        null,
        null,
        null,
    };

    /**
     * Rows are in NKL_EVENT_SUB_* order, index 0 through 24; reordering or inserting a row here
     * shifts every event that comes after it.
     */
    public static final NkLMainServiceEventSubProc[][] sTable = {
        sBLEReqEventTable,
        sBLEResStartScanTable,
        sBLEResEndScanTable,
        sBLEResDisconnectBleTable,
        sBLEResConnectEstablishmentTable,
        sBLEResBTPairingTable,
        sBLEResInitializeTable,
        sBLEResConnectBLETable,
        sBLEResSyncLocationTable,
        sBLEResCurrentTimeTable,
        sBLEResGetBatteryLevelTable,
        sBLEResLSSControlPointTable,
        sBLEResAuthenticationTable,
        sBLENotifyLSSControlPointTable,
        sBLENotifyAuthenticationTable,
        sBLENotifyScanListTable,
        sBLENotifyReqLocationTable,
        sBLENotifyReqCurrentTimeTable,
        sBLENotifyReqConnectionEstablishmentTable,
        sBLENotifyConnectStateTable,
        sBLENotifyDisconnectStateTable,
        sBLEReqAutoScanStartTable,
        sBLEReqAutoScanEndTable,
        sSubBLEResCmdCommonTable,
        sBLEResCameraNameUseMacTable
    };

    //**********************************************************
    // changeMsgIdEvent
    //**********************************************************
    @Override
    public int changeMsgIdEvent(final int event) {
        // Many message ids fold into few events. All plain BLE requests, one literal id and
        // NKL_MESSAGE_BLE_RES_BT_SCAN share event 0 and so get the same handler. Any id not listed
        // yields -1, which getProc turns into a null handler.
        int returnEvent = -1;
        switch(event) {
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_INITIALIZE:
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_START_SCAN:
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_END_SCAN:
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_CONNECT_BLE:
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_DISCONNECT_BLE:
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_SYNC_LOCATION:
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_SYNC_CURRENT_TIME:
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_GET_BATTERY_LEVEL:
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_CONNECTION_ESTABLISHMENT:
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_LSS_CONTROL_POINT:
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_AUTHENTICATION:
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_BT_PAIRING:
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_CAMERA_NAME:
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_READ_CHARACTERISTIC:
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_CAMERANAME_USE_MACADDRESS:
            case 67178505:
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_BT_SCAN:
                returnEvent = NKL_EVENT_SUB_BLE_REQ_EVENT;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_AUTO_SCAN_START:
                returnEvent = NKL_EVENT_SUB_BLE_REQ_AUTO_SCAN_START;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_AUTO_SCAN_END:
                returnEvent = NKL_EVENT_SUB_BLE_REQ_AUTO_SCAN_END;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_INITIALIZE:
                returnEvent = NKL_EVENT_SUB_BLE_RES_INITIALIZE;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_START_SCAN:
                returnEvent = NKL_EVENT_SUB_BLE_RES_START_SCAN;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_END_SCAN:
                returnEvent = NKL_EVENT_SUB_BLE_RES_END_SCAN;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_CONNECT_BLE:
                returnEvent = NKL_EVENT_SUB_BLE_RES_CONNECT_BLE;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_DISCONNECT_BLE:
                returnEvent = NKL_EVENT_SUB_BLE_RES_DISCONNECT_BLE;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_SYNC_LOCATION:
                returnEvent = NKL_EVENT_SUB_BLE_RES_SYNC_LOCATION;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_SYNC_CURRENT_TIME:
                returnEvent = NKL_EVENT_SUB_BLE_RES_CURRENT_TIME;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_GET_BATTERY_LEVEL:
                returnEvent = NKL_EVENT_SUB_BLE_RES_GET_BATTERY_LEVEL;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_CONNECTION_ESTABLISHMENT:
                returnEvent = NKL_EVENT_SUB_BLE_RES_CONNECTION_ESTABLISHMENT;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_LSS_CONTROL_POINT:
                returnEvent = NKL_EVENT_SUB_BLE_RES_LSS_CONTROL_POINT;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_AUTHENTICATION:
                returnEvent = NKL_EVENT_SUB_BLE_RES_AUTHENTICATION;
                break;
            // Read-characteristic responses share the common-command row rather than having a row
            // of their own.
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_READ_CHARACTERISTIC:
                returnEvent = NKL_EVENT_SUB_BLE_RES_CMD_COMMON;
                break;
            case LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_CAMERANAME_USE_MACADDRESS:
                returnEvent = NKL_EVENT_SUB_BLE_RES_CAMERA_NAME_USE_MAC;
                break;
            // These ids have no named constant in this code and are matched by exact value. A
            // change in the values that arrive must be mirrored here.
            case 67178496:
                returnEvent = NKL_EVENT_SUB_BLE_NOTIFY_SCAN_LIST;
                break;
            case 67178497:
                returnEvent = NKL_EVENT_SUB_BLE_NOTIFY_CONNECT_STATE;
                break;
            case 67178498:
                returnEvent = NKL_EVENT_SUB_BLE_NOTIFY_DISCONNECT_STATE;
                break;
            case 67178499:
                returnEvent = NKL_EVENT_SUB_BLE_NOTIFY_REQ_LOCATION;
                break;
            case 67178500:
                returnEvent = NKL_EVENT_SUB_BLE_NOTIFY_REQ_CURRENT_TIME;
                break;
            case 67178501:
                returnEvent = NKL_EVENT_SUB_BLE_NOTIFY_CONNECTION_ESTABLISHMENT;
                break;
            case 67178502:
                returnEvent = NKL_EVENT_SUB_BLE_NOTIFY_LSS_CONTROL_POINT;
                break;
            case 67178503:
                returnEvent = NKL_EVENT_SUB_BLE_NOTIFY_AUTHENTICATION;
                break;
            // This id maps to the BT pairing response event, not to a notify event, so it reaches
            // the pairing row.
            case 67178504:
                returnEvent = NKL_EVENT_SUB_BLE_RES_BT_PAIRING;
                break;
            default:
                returnEvent = -1;
                break;
        }
        return returnEvent;
    }

    //**********************************************************
    // getProc
    //**********************************************************
    @Override
    public NkLMainServiceEventSubProc getProc(final int event, final int procSubState) {
        // Returns null when the event is -1, when procSubState is 5 or more, or when the chosen
        // cell is itself null.
        NkLMainServiceEventSubProc aReturnEvent = null;
        if (-1 != event) {
            // Only -1 is checked: any other negative value, or one above 24, throws
            // ArrayIndexOutOfBoundsException.
            final NkLMainServiceEventSubProc[] subEvent = sTable[event];
            // A negative procSubState passes this check and then throws
            // ArrayIndexOutOfBoundsException.
            if (procSubState < NKL_STATE_SUB_MAX) {
                aReturnEvent = subEvent[procSubState];
            }
        }
        return aReturnEvent;
    }
}
