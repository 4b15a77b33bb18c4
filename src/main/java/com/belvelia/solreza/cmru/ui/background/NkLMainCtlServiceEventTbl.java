/*
 * Maps message IDs to event numbers and picks the handler to run for an event in the current
 * state, as a state machine held in lookup tables. A caller passes a message ID to
 * changeMsgIdEvent, which searches sChangeMsgIdEventTable and, when no row matches, classifies the
 * ID by bits 16 to 23. The event it returns then goes with the current state into getProc, which
 * reads sTable[event][state]. Each row of sTable belongs to one event and holds one
 * NkLMainServiceEventProc per state from 0 to 12, drawn from a fixed set of static handler
 * instances. A null cell, an event of -1 or a state of NKL_STATE_MAX or more gives null.
 */
package com.belvelia.solreza.cmru.ui.background;

/**
 * Every table and handler here is static, so all instances of this class read the same arrays, and
 * both methods depend only on their arguments and those arrays. Creating several instances
 * therefore changes nothing. The arrays are public and their cells can be assigned, so a write to
 * any cell changes dispatch for every caller at once.
 */
public class NkLMainCtlServiceEventTbl {
    public static final String TAG = "MainCtlServiceEventTbl";

//==================================================================
//状態定義
//==================================================================
    public static final int NKL_STATE_IDLE                      = 0;
    /**
     * State values act as column indexes, because getProc reads procTbl[procMainState]. The value
     * of each state constant must therefore equal the position of its entry in every row of
     * sTable. NKL_STATE_IDLE (0) is the first entry of each row and this state, 1, is the second.
     * The trailing comments inside the rows name the states in that order.
     */
    public static final int NKL_STATE_MAIN_MANUAL               = 1;
    public static final int NKL_STATE_MAIN_AUTO                 = 2;
    /**
     * State 3 is where the NIS rows accept upload responses, completions and cancels. In this
     * state, requests to start a manual or auto transfer, or to connect over PTP, Wi-Fi or
     * Bluetooth, go to reqNisCancelForTransfer instead of their usual handler.
     */
    public static final int NKL_STATE_MAIN_NIS                  = 3;
    public static final int NKL_STATE_MAIN_LOCATION             = 4;
    public static final int NKL_STATE_MAIN_TIME                 = 5;
    /**
     * States 1 to 6 behave alike in many rows, and several PTP rows switch handler between 6 and
     * 7. For example, sPtpReqEndManulTransfer sends state 6 to readPtpTable but state 7 to
     * putEventTaskC, and sPtpResEndManulTransfer sends state 7 to putEventTaskB.
     */
    public static final int NKL_STATE_MAIN_BATTERY              = 6;

    /**
     * The wait states 7 to 12 continue the same numbering even though their names carry a
     * different prefix. Adding a state means giving it the next free value, raising NKL_STATE_MAX
     * and adding one entry to every row. Otherwise a lookup for the new state either returns null
     * from the bound check or throws on a short row.
     */
    public static final int MKL_STATE_MAIN_CONNECT_WAIT_STOP       = 7;  //PTPサービス停止待ち状態（NISイメージ転送 接続リトライ用）
    public static final int MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT = 8;  //PTPサービス切断待ち状態（NISイメージ転送 切断用）
    public static final int MKL_STATE_MAIN_CONNECT_WAIT_BLE        = 9;  //要求待ち状態（NISイメージ転送 接続リトライ用（Bluetooth））
    /**
     * State 10 is the only state in which Wi-Fi and Bluetooth connect responses go to
     * resCommonConnect. States 0 to 9 send them to readPtpTable, and states 11 and 12 have no
     * handler for them.
     */
    public static final int MKL_STATE_MAIN_CONNECTWAIT_CONNECT     = 10; //Bluetooth接続待ち状態(PTPサービスを再開するためにコネクション確立をりトライ)
    /**
     * States 11 and 12 hold null in the Wi-Fi and Bluetooth connect request and response rows and
     * in both PTP-connect rows. sReqPtpConnectTable instead sends a connect request in these
     * states to putEventTaskB.
     */
    public static final int MKL_STATE_MAIN_DISCONNECT_WAIT_STOP    = 11; //PTPサービス停止待ち状態（Bluetooth切断リトライ用）
    /**
     * In state 12 a Wi-Fi or Bluetooth disconnect response goes to resCommonDisconnect. In state
     * 11 the same event goes to readPtpTable, as it does in states 0 to 6.
     */
    public static final int MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT = 12; //PTPサービス切断待ち状態（Bluetooth切断リトライ用）

    /**
     * This is one past the highest state value. getProc compares the state against it before
     * indexing a row, so a state of 13 or more returns null instead of reading past the end. Every
     * row must keep exactly this many entries, because a shorter row would make getProc throw for
     * the missing states.
     */
    public static final int NKL_STATE_MAX                       = 13;

    //==================================================================
    //イベント定義
    //==================================================================
    public static final int NKL_EVENT_BLE_CMD                           = 0x14;
    /**
     * These two values equal the column positions within a row of sTable's message lookup,
     * sChangeMsgIdEventTable: the key sits at 0 and the event at 1. changeMsgIdEvent reads the
     * same two columns using the literals 0 and 1.
     */
    public static final int NKL_EVENT_CHG_MSG_EVENT_KEY                 = 0x00;
    public static final int NKL_EVENT_CHG_MSG_EVENT_VAL                 = 0x01;
    /**
     * Event values act as row indexes of sTable, so each event constant must equal the position of
     * its row there. For example, 0x11 = 17 selects sNotifyLSSControlPoint, the eighteenth row,
     * and 0x12 = 18 selects sNotifyAuthentication. Reordering sTable without renumbering these
     * constants would send events to the wrong handlers.
     */
    public static final int NKL_EVENT_MAIN_NOTIFY_LSS_CONTROL_POINT     = 0x11;
    public static final int NKL_EVENT_MAIN_NOTIFY_AUTHENTICATION        = 0x12;
    /**
     * This value (0x13) and the response value 0x15 bracket NKL_EVENT_BLE_CMD (0x14), which is
     * declared above them. sTable keeps that numeric order, placing sBleCmd between
     * sNotifyReqConnectionEstablishment and sResConnectionEstablishment.
     */
    public static final int NKL_EVENT_MAIN_NOTIFY_CONNECTION_ESTABLISHMENT = 0x13;
    /**
     * Row 21 sends this response to resConnectEstablishment in state 9 and to readBleTable in
     * every other state, so state 9 is the only state that treats it differently.
     */
    public static final int NKL_EVENT_MAIN_RES_CONNECTION_ESTABLISHMENT = 0x15;
    /**
     * The NIS events are declared out of numeric order. Their values run 0x00 request, 0x01
     * response, 0x02 completion, 0x03 cancel request and 0x04 cancel completion, which matches the
     * first five rows of sTable.
     */
    public static final int NKL_EVENT_MAIN_COMP_NIS                     = 0x02;
    public static final int NKL_EVENT_MAIN_RES_NIS                      = 0x01;
    public static final int NKL_EVENT_MAIN_REQ_NIS                      = 0x00;
    public static final int NKL_EVENT_MAIN_REQ_CANCEL_NIS               = 0x03;
    public static final int NKL_EVENT_MAIN_COMP_CANCEL_NIS              = 0x04;
    /**
     * This is the catch-all for IDs that have no table entry and whose bits 16 to 23 equal 0x02.
     * Its row, sResNisCmdTable, sends it to readNisTable in every state.
     */
    public static final int NKL_EVENT_NIS_CMD                           = 0x05;
    /**
     * Location, time and battery each take a request value followed by a response value, 0x06 to
     * 0x0b, which map to rows 6 to 11 of sTable.
     */
    public static final int NKL_EVENT_MAIN_REQ_LOCATION                 = 0x06;
    public static final int NKL_EVENT_MAIN_RES_LOCATION                 = 0x07;
    public static final int NKL_EVENT_MAIN_REQ_TIME                     = 0x08;
    public static final int NKL_EVENT_MAIN_RES_TIME                     = 0x09;
    public static final int NKL_EVENT_MAIN_REQ_BATTERY                  = 0x0a;
    public static final int NKL_EVENT_MAIN_RES_BATTERY                  = 0x0b;
    /**
     * The five notifications 0x0c to 0x10 map to rows 12 to 16. Each of those rows sends the event
     * to readBleTable whatever the current state.
     */
    public static final int NKL_EVENT_MAIN_NOTIFY_LOCATION              = 0x0c;
    public static final int NKL_EVENT_MAIN_NOTIFY_TIME                  = 0x0d;
    public static final int NKL_EVENT_MAIN_NOTIFY_CONNECT_STATE         = 0x0e;
    public static final int NKL_EVENT_MAIN_NOTIFY_DISCONNECT_STATE      = 0x0f;
    public static final int NKL_EVENT_MAIN_NOTIFY_SCAN_LIST             = 0x10;
    /**
     * 0x2e is row 46 of sTable, sNotifyBleLocationChanged. It lies between the end-auto-transfer
     * row (0x2d) and the two PTP-connect rows (0x2f and 0x30).
     */
    public static final int NKL_EVENT_MAIN_NOTIFY_LOCATION_CHANGED      = 0x2e;

    /**
     * This is the catch-all for IDs that have no table entry and whose bits 16 to 23 equal 0x04.
     * 0x1f = 31 selects sPtpCmd, which sends it to readPtpTable in every state.
     */
    public static final int NKL_EVENT_PTP_CMD                       = 0x1f;
    /**
     * The PTP transfer and service events 0x16 to 0x1e fill rows 22 to 30, and 0x20 fills row 32.
     * The value 0x1f between them belongs to NKL_EVENT_PTP_CMD.
     */
    public static final int NKL_EVENT_PTP_REQ_START_MANUAL_TRANSFER = 0x16;
    public static final int NKL_EVENT_PTP_COMP_START_MANUAL_TRANSFER = 0x17;
    public static final int NKL_EVENT_PTP_REQ_START_AUTO_TRANSFER    = 0x18;
    public static final int NKL_EVENT_PTP_COMP_START_AUTO_TRANSFER   = 0x19;
    public static final int NKL_EVENT_PTP_REQ_END_MANUAL_TRANSFER    = 0x1a;
    public static final int NKL_EVENT_PTP_RES_END_MANUAL_TRANSFER    = 0x1b;
    /**
     * 0x1c = 28 selects sPtpResStopTransfer, the row whose handler depends most on the state. It
     * has readPtpTable in states 1 and 2, dedicated handlers in states 7 and 11, and null
     * elsewhere, including IDLE.
     */
    public static final int NKL_EVENT_PTP_RES_STOP_TRANSFER          = 0x1c;
    public static final int NKL_EVENT_PTP_REQ_STOP_PTPSERVICE        = 0x1d;
    public static final int NKL_EVENT_PTP_REQ_RESUME_PTPSERVICE      = 0x1e;
    /**
     * 0x20 = 32 selects sPtpResStopPtpService. It follows PTP_CMD (0x1f) in sTable, not
     * REQ_RESUME_PTPSERVICE (0x1e).
     */
    public static final int NKL_EVENT_PTP_RES_STOP_PTPSERVICE        = 0x20;
    /**
     * Wi-Fi and Bluetooth connect values run from 0x23 to 0x26 and disconnect values from 0x29 to
     * 0x2c. The gaps 0x21, 0x22, 0x27 and 0x28 are taken by the MAIN connect and disconnect events
     * declared further down.
     */
    public static final int NKL_EVENT_PTP_REQ_CONNECT_WIFI       = 0x23;
    /**
     * sChangeMsgIdEventTable reaches this event from NKL_MESSAGE_PTP_RES_PTPCONNECT_WIFI, so
     * responses to a PTP-connect request are dispatched through sResWiFiConnectTable.
     */
    public static final int NKL_EVENT_PTP_RES_CONNECT_WIFI       = 0x24;
    public static final int NKL_EVENT_PTP_REQ_CONNECT_BT         = 0x25;
    /**
     * sChangeMsgIdEventTable reaches this event from NKL_MESSAGE_PTP_RES_PTPCONNECT_BT, so such
     * responses use sResBtConnectTable.
     */
    public static final int NKL_EVENT_PTP_RES_CONNECT_BT         = 0x26;
    public static final int NKL_EVENT_PTP_REQ_DISCONNECT_WIFI    = 0x29;
    public static final int NKL_EVENT_PTP_RES_DISCONNECT_WIFI    = 0x2a;
    public static final int NKL_EVENT_PTP_REQ_DISCONNECT_BT      = 0x2b;
    public static final int NKL_EVENT_PTP_RES_DISCONNECT_BT      = 0x2c;
    /**
     * 0x2d = 45 selects sReqEndAutoTransferTable, which sends the event to readPtpTable in every
     * state.
     */
    public static final int NKL_EVENT_PTP_REQ_END_AUTO_TRANSFER  = 0x2d;
    /**
     * 0x2F and 0x30 are the last two rows of sTable, indexes 47 and 48. The largest valid eventID
     * is therefore 48.
     */
    public static final int NKL_EVENT_PTP_REQ_PTPCONNECT_WIFI  = 0x2F;
    public static final int NKL_EVENT_PTP_REQ_PTPCONNECT_BT = 0x30;

    /**
     * 0x21 and 0x22 select rows 33 and 34, sReqPtpConnectTable and sResPtpConnectTable, which sit
     * between the PTP service rows and the Wi-Fi connect rows.
     */
    public static final int NKL_EVENT_MAIN_REQ_CONNECT       = 0x21;
    public static final int NKL_EVENT_MAIN_RES_CONNECT       = 0x22;

    /**
     * 0x27 and 0x28 select rows 39 and 40, sReqPtpDisconnectTable and sResPtpDisconnectTable,
     * which sit between the Bluetooth connect rows and the Wi-Fi disconnect rows.
     */
    public static final int NKL_EVENT_MAIN_REQ_DISCONNECT    = 0x27;
    public static final int NKL_EVENT_MAIN_RES_DISCONNECT    = 0x28;

    /**
     * Each handler is created once when the class is loaded. The same instance is then placed in
     * many cells across many rows, so the object getProc returns for one event and state is the
     * same object returned for others.
     */
    private static final ReadNisTable readNisTable = new ReadNisTable();
    private static final ReadBleTable readBleTable = new ReadBleTable();
    private static final ReadPtpTable readPtpTable = new ReadPtpTable();
    /**
     * putEventTaskD fills every cell except IDLE in the NIS, location, time and battery request
     * rows, with one further exception: the NIS row holds null at state 3. putEventTaskB and
     * putEventTaskC fill cells of the PTP transfer, service and connect rows, mostly in states 7
     * to 12.
     */
    private static final PutEventTaskB putEventTaskB = new PutEventTaskB();
    private static final PutEventTaskC putEventTaskC = new PutEventTaskC();
    private static final PutEventTaskD putEventTaskD = new PutEventTaskD();
    /**
     * This handler and the next each appear in exactly one cell, both in sPtpResStopTransfer. This
     * one is at state 7 and the next at state 11.
     */
    private static final ResStopPtpServiceWaitConnect resStopPtpServiceWaitConnect = new ResStopPtpServiceWaitConnect();
    private static final ResStopPtpServiceWaitDisconnect resStopPtpServiceWaitDisconnect = new ResStopPtpServiceWaitDisconnect();
    /**
     * reqPtpConnect appears only in sReqPtpConnectTable, at states 0 to 2 and 4 to 6.
     * resPtpConnect fills all thirteen cells of sResPtpConnectTable.
     */
    private static final ReqPtpConnect reqPtpConnect = new ReqPtpConnect();
    private static final ResPtpConnect resPtpConnect = new ResPtpConnect();
    /**
     * This handler is used only at state 10, in sResWiFiConnectTable and sResBtConnectTable.
     */
    private static final ResCommonConnect resCommonConnect = new ResCommonConnect();
    /**
     * reqPtpDisconnect covers states 0 to 6 of sReqPtpDisconnectTable. resPtpDisconnect fills
     * every cell of sResPtpDisconnectTable.
     */
    private static final ReqPtpDisconnect reqPtpDisconnect = new ReqPtpDisconnect();
    private static final ResPtpDisconnect resPtpDisconnect = new ResPtpDisconnect();
    /**
     * This handler sits only at state 8 of sResWiFiDisconnectTable and sResBtDisconnectTable. It
     * handles a disconnect response arriving in that state.
     */
    private static final ReqBleConnectEstablishment reqBleConnectEstablishment = new ReqBleConnectEstablishment();
    /**
     * This handler sits only at state 12 of the Wi-Fi and Bluetooth disconnect response rows.
     */
    private static final ResCommonDisonnect resCommonDisconnect = new ResCommonDisonnect();
    /**
     * This handler is used only at state 9 of sResConnectionEstablishment.
     */
    private static final ResConnectEstablisment resConnectEstablishment = new ResConnectEstablisment();
    /**
     * The Wi-Fi and Bluetooth connect handlers cover every state of their request rows except 3,
     * which goes to reqNisCancelForTransfer, and 11 and 12, which are null.
     */
    private static final ReqWiFiConnectEstablisment reqWiFiConnectEstablishment = new ReqWiFiConnectEstablisment();
    private static final ReqBtConnectEstablisment reqBtConnectEstablishment = new ReqBtConnectEstablisment();
    /**
     * This handler appears only at state 3, in five rows: manual transfer start, auto transfer
     * start, PTP connect, Wi-Fi connect and Bluetooth connect.
     */
    private static final ReqNisCancelForTransfer reqNisCancelForTransfer = new ReqNisCancelForTransfer();
    /**
     * A NIS upload request goes to readNisTable only in IDLE. In state 3 the cell is null, so
     * getProc returns no handler for a second request. Every other state routes the request to
     * putEventTaskD.
     */
    public static final NkLMainServiceEventProc[] sReqNisUploadImageTable = new NkLMainServiceEventProc[]{
            readNisTable        //MKL_STATE_IDLE
            , putEventTaskD     //MKL_STATE_MAIN_MANUAL
            , putEventTaskD     //MKL_STATE_MAIN_AUTO
            , null              //MKL_STATE_MAIN_NIS
            , putEventTaskD     //MKL_STATE_MAIN_LOCATION
            , putEventTaskD     //MKL_STATE_MAIN_TIME
            , putEventTaskD     //MKL_STATE_MAIN_BATTERY
            , putEventTaskD     //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , putEventTaskD     //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , putEventTaskD     //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , putEventTaskD     //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , putEventTaskD     //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , putEventTaskD     //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };

    /**
     * A NIS upload response has a handler only in state 3, readNisTable. In any other state
     * getProc returns null for it.
     */
    public static final NkLMainServiceEventProc[] sResNisUploadImageTable = new NkLMainServiceEventProc[]{
            null               //MKL_STATE_IDLE
            , null              //MKL_STATE_MAIN_MANUAL
            , null              //MKL_STATE_MAIN_AUTO
            , readNisTable      //MKL_STATE_MAIN_NIS
            , null              //MKL_STATE_MAIN_LOCATION
            , null              //MKL_STATE_MAIN_TIME
            , null              //MKL_STATE_MAIN_BATTERY
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , null              //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , null              //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , null              //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * A NIS completion has a handler only in state 3, where it goes to readNisTable. It arrives
     * with event 0x02.
     */
    public static final NkLMainServiceEventProc[] sNotifyNisUploadImageTable = new NkLMainServiceEventProc[]{
            null               //MKL_STATE_IDLE
            , null              //MKL_STATE_MAIN_MANUAL
            , null              //MKL_STATE_MAIN_AUTO
            , readNisTable      //MKL_STATE_MAIN_NIS
            , null              //MKL_STATE_MAIN_LOCATION
            , null              //MKL_STATE_MAIN_TIME
            , null              //MKL_STATE_MAIN_BATTERY
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , null              //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , null              //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , null              //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * A NIS cancel request has a handler only in state 3. Unlike a new upload request, it is not
     * passed to putEventTaskD in other states.
     */
    public static final NkLMainServiceEventProc[] sReqNisCancelUploadImageTable = new NkLMainServiceEventProc[]{
            null               //MKL_STATE_IDLE
            , null              //MKL_STATE_MAIN_MANUAL
            , null              //MKL_STATE_MAIN_AUTO
            , readNisTable      //MKL_STATE_MAIN_NIS
            , null              //MKL_STATE_MAIN_LOCATION
            , null              //MKL_STATE_MAIN_TIME
            , null              //MKL_STATE_MAIN_BATTERY
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , null              //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , null              //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , null              //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * Event 0x04 reaches this row both for a cancel completion and for NKL_MESSAGE_NIS_BUSY,
     * because sChangeMsgIdEventTable maps both keys to it. Both are handled only in state 3.
     */
    public static final NkLMainServiceEventProc[] sResNisCancelUploadImageTable = new NkLMainServiceEventProc[]{
            null               //MKL_STATE_IDLE
            , null              //MKL_STATE_MAIN_MANUAL
            , null              //MKL_STATE_MAIN_AUTO
            , readNisTable      //MKL_STATE_MAIN_NIS
            , null              //MKL_STATE_MAIN_LOCATION
            , null              //MKL_STATE_MAIN_TIME
            , null              //MKL_STATE_MAIN_BATTERY
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , null              //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , null              //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , null              //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * Row 5 receives unmatched IDs with 0x02 in bits 16 to 23 and sends them to readNisTable in
     * all thirteen states.
     */
    public static final NkLMainServiceEventProc[] sResNisCmdTable = new NkLMainServiceEventProc[]{
            readNisTable        //MKL_STATE_IDLE
            , readNisTable      //MKL_STATE_MAIN_MANUAL
            , readNisTable      //MKL_STATE_MAIN_AUTO
            , readNisTable      //MKL_STATE_MAIN_NIS
            , readNisTable      //MKL_STATE_MAIN_LOCATION
            , readNisTable      //MKL_STATE_MAIN_TIME
            , readNisTable      //MKL_STATE_MAIN_BATTERY
            , readNisTable      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , readNisTable      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , readNisTable      //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , readNisTable      //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , readNisTable      //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , readNisTable      //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * This row has the same shape as the NIS request row, with readBleTable in IDLE and
     * putEventTaskD elsewhere. It differs in that state 4 also goes to putEventTaskD instead of
     * null.
     */
    public static final NkLMainServiceEventProc[] sReqBleLocation = new NkLMainServiceEventProc[]{
            readBleTable        //MKL_STATE_IDLE
            , putEventTaskD     //MKL_STATE_MAIN_MANUAL
            , putEventTaskD     //MKL_STATE_MAIN_AUTO
            , putEventTaskD     //MKL_STATE_MAIN_NIS
            , putEventTaskD     //MKL_STATE_MAIN_LOCATION
            , putEventTaskD     //MKL_STATE_MAIN_TIME
            , putEventTaskD     //MKL_STATE_MAIN_BATTERY
            , putEventTaskD     //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , putEventTaskD     //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , putEventTaskD     //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , putEventTaskD     //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , putEventTaskD     //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , putEventTaskD     //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * A location response has a handler only in state 4, readBleTable. In every other state
     * getProc returns null.
     */
    public static final NkLMainServiceEventProc[] sResBleLocation = new NkLMainServiceEventProc[]{
            null               //MKL_STATE_IDLE
            , null              //MKL_STATE_MAIN_MANUAL
            , null              //MKL_STATE_MAIN_AUTO
            , null              //MKL_STATE_MAIN_NIS
            , readBleTable      //MKL_STATE_MAIN_LOCATION
            , null              //MKL_STATE_MAIN_TIME
            , null              //MKL_STATE_MAIN_BATTERY
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , null              //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , null              //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , null              //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * A time request goes to readBleTable in IDLE and to putEventTaskD in all twelve other states,
     * including state 5.
     */
    public static final NkLMainServiceEventProc[] sReqBleTime = new NkLMainServiceEventProc[]{
            readBleTable        //MKL_STATE_IDLE
            , putEventTaskD     //MKL_STATE_MAIN_MANUAL
            , putEventTaskD     //MKL_STATE_MAIN_AUTO
            , putEventTaskD     //MKL_STATE_MAIN_NIS
            , putEventTaskD     //MKL_STATE_MAIN_LOCATION
            , putEventTaskD     //MKL_STATE_MAIN_TIME
            , putEventTaskD     //MKL_STATE_MAIN_BATTERY
            , putEventTaskD     //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , putEventTaskD     //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , putEventTaskD     //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , putEventTaskD     //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , putEventTaskD     //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , putEventTaskD     //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * A time response has a handler only in state 5. The row mirrors sResBleLocation shifted by
     * one state.
     */
    public static final NkLMainServiceEventProc[] sResBleTime = new NkLMainServiceEventProc[]{
            null                //MKL_STATE_IDLE
            , null              //MKL_STATE_MAIN_MANUAL
            , null              //MKL_STATE_MAIN_AUTO
            , null              //MKL_STATE_MAIN_NIS
            , null              //MKL_STATE_MAIN_LOCATION
            , readBleTable      //MKL_STATE_MAIN_TIME
            , null              //MKL_STATE_MAIN_BATTERY
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , null              //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , null              //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , null            //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * A battery request goes to readBleTable in IDLE and to putEventTaskD in all other states,
     * including state 6.
     */
    public static final NkLMainServiceEventProc[] sReqBleBattery = new NkLMainServiceEventProc[]{
            readBleTable        //MKL_STATE_IDLE
            , putEventTaskD     //MKL_STATE_MAIN_MANUAL
            , putEventTaskD     //MKL_STATE_MAIN_AUTO
            , putEventTaskD     //MKL_STATE_MAIN_NIS
            , putEventTaskD     //MKL_STATE_MAIN_LOCATION
            , putEventTaskD     //MKL_STATE_MAIN_TIME
            , putEventTaskD     //MKL_STATE_MAIN_BATTERY
            , putEventTaskD     //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , putEventTaskD     //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , putEventTaskD     //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , putEventTaskD     //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , putEventTaskD     //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , putEventTaskD     //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * Unlike the location and time responses, a battery response is also accepted in IDLE. Both
     * state 0 and state 6 go to readBleTable.
     */
    public static final NkLMainServiceEventProc[] sResBleBattery = new NkLMainServiceEventProc[]{
            readBleTable        //MKL_STATE_IDLE
            , null              //MKL_STATE_MAIN_MANUAL
            , null              //MKL_STATE_MAIN_AUTO
            , null              //MKL_STATE_MAIN_NIS
            , null              //MKL_STATE_MAIN_LOCATION
            , null              //MKL_STATE_MAIN_TIME
            , readBleTable      //MKL_STATE_MAIN_BATTERY
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , null              //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , null              //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , null            //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * From this row through sBleCmd (rows 12 to 20), every cell holds readBleTable. These events
     * are therefore handled the same way in any state.
     */
    public static final NkLMainServiceEventProc[] sNotifyBleLocation = new NkLMainServiceEventProc[]{
            readBleTable        //MKL_STATE_IDLE
            , readBleTable      //MKL_STATE_MAIN_MANUAL
            , readBleTable      //MKL_STATE_MAIN_AUTO
            , readBleTable      //MKL_STATE_MAIN_NIS
            , readBleTable      //MKL_STATE_MAIN_LOCATION
            , readBleTable      //MKL_STATE_MAIN_TIME
            , readBleTable      //MKL_STATE_MAIN_BATTERY
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , readBleTable      //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , readBleTable      //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , readBleTable      //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    public static final NkLMainServiceEventProc[] sNotifyBleTime = new NkLMainServiceEventProc[]{
            readBleTable        //MKL_STATE_IDLE
            , readBleTable      //MKL_STATE_MAIN_MANUAL
            , readBleTable      //MKL_STATE_MAIN_AUTO
            , readBleTable      //MKL_STATE_MAIN_NIS
            , readBleTable      //MKL_STATE_MAIN_LOCATION
            , readBleTable      //MKL_STATE_MAIN_TIME
            , readBleTable      //MKL_STATE_MAIN_BATTERY
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , readBleTable      //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , readBleTable      //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , readBleTable      //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };

    /**
     * Row 14 holds readBleTable in all thirteen states.
     */
    public static final NkLMainServiceEventProc[] sNotifyBleConnectState = new NkLMainServiceEventProc[]{
            readBleTable        //MKL_STATE_IDLE
            , readBleTable      //MKL_STATE_MAIN_MANUAL
            , readBleTable      //MKL_STATE_MAIN_AUTO
            , readBleTable      //MKL_STATE_MAIN_NIS
            , readBleTable      //MKL_STATE_MAIN_LOCATION
            , readBleTable      //MKL_STATE_MAIN_TIME
            , readBleTable      //MKL_STATE_MAIN_BATTERY
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , readBleTable      //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , readBleTable      //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , readBleTable      //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };

    /**
     * Row 15 holds readBleTable in all thirteen states.
     */
    public static final NkLMainServiceEventProc[] sNotifyDisconnectState = new NkLMainServiceEventProc[]{
              readBleTable      //MKL_STATE_IDLE
            , readBleTable      //MKL_STATE_MAIN_MANUAL
            , readBleTable      //MKL_STATE_MAIN_AUTO
            , readBleTable      //MKL_STATE_MAIN_NIS
            , readBleTable      //MKL_STATE_MAIN_LOCATION
            , readBleTable      //MKL_STATE_MAIN_TIME
            , readBleTable      //MKL_STATE_MAIN_BATTERY
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , readBleTable      //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , readBleTable      //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , readBleTable      //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };

    /**
     * Row 16 holds readBleTable in all thirteen states.
     */
    public static final NkLMainServiceEventProc[] sNotifyScanList = new NkLMainServiceEventProc[]{
            readBleTable        //MKL_STATE_IDLE
            , readBleTable      //MKL_STATE_MAIN_MANUAL
            , readBleTable      //MKL_STATE_MAIN_AUTO
            , readBleTable      //MKL_STATE_MAIN_NIS
            , readBleTable      //MKL_STATE_MAIN_LOCATION
            , readBleTable      //MKL_STATE_MAIN_TIME
            , readBleTable      //MKL_STATE_MAIN_BATTERY
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , readBleTable      //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , readBleTable      //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , readBleTable      //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * Row 17 holds readBleTable in all thirteen states.
     */
    public static final NkLMainServiceEventProc[] sNotifyLSSControlPoint = new NkLMainServiceEventProc[]{
            readBleTable        //MKL_STATE_IDLE
            , readBleTable      //MKL_STATE_MAIN_MANUAL
            , readBleTable      //MKL_STATE_MAIN_AUTO
            , readBleTable      //MKL_STATE_MAIN_NIS
            , readBleTable      //MKL_STATE_MAIN_LOCATION
            , readBleTable      //MKL_STATE_MAIN_TIME
            , readBleTable      //MKL_STATE_MAIN_BATTERY
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , readBleTable      //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , readBleTable      //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , readBleTable      //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * Row 18 holds readBleTable in all thirteen states.
     */
    public static final NkLMainServiceEventProc[] sNotifyAuthentication = new NkLMainServiceEventProc[]{
            readBleTable        //MKL_STATE_IDLE
            , readBleTable      //MKL_STATE_MAIN_MANUAL
            , readBleTable      //MKL_STATE_MAIN_AUTO
            , readBleTable      //MKL_STATE_MAIN_NIS
            , readBleTable      //MKL_STATE_MAIN_LOCATION
            , readBleTable      //MKL_STATE_MAIN_TIME
            , readBleTable      //MKL_STATE_MAIN_BATTERY
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , readBleTable      //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , readBleTable      //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , readBleTable      //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * Row 19 holds readBleTable in all thirteen states. The matching response at row 21 differs
     * only at state 9.
     */
    public static final NkLMainServiceEventProc[] sNotifyReqConnectionEstablishment = new NkLMainServiceEventProc[]{
            readBleTable        //MKL_STATE_IDLE
            , readBleTable      //MKL_STATE_MAIN_MANUAL
            , readBleTable      //MKL_STATE_MAIN_AUTO
            , readBleTable      //MKL_STATE_MAIN_NIS
            , readBleTable      //MKL_STATE_MAIN_LOCATION
            , readBleTable      //MKL_STATE_MAIN_TIME
            , readBleTable      //MKL_STATE_MAIN_BATTERY
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , readBleTable      //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , readBleTable      //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , readBleTable      //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * Row 20 receives unmatched IDs with 0x01 in bits 16 to 23 and passes them to readBleTable in
     * any state.
     */
    public static final NkLMainServiceEventProc[] sBleCmd = new NkLMainServiceEventProc[]{
              readBleTable      //MKL_STATE_IDLE
            , readBleTable      //MKL_STATE_MAIN_MANUAL
            , readBleTable      //MKL_STATE_MAIN_AUTO
            , readBleTable      //MKL_STATE_MAIN_NIS
            , readBleTable      //MKL_STATE_MAIN_LOCATION
            , readBleTable      //MKL_STATE_MAIN_TIME
            , readBleTable      //MKL_STATE_MAIN_BATTERY
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , readBleTable      //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , readBleTable      //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , readBleTable      //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * This row uses readBleTable everywhere except state 9, where resConnectEstablishment takes
     * the response.
     */
    public static final NkLMainServiceEventProc[] sResConnectionEstablishment = new NkLMainServiceEventProc[]{
            readBleTable        //MKL_STATE_IDLE
            , readBleTable      //MKL_STATE_MAIN_MANUAL
            , readBleTable      //MKL_STATE_MAIN_AUTO
            , readBleTable      //MKL_STATE_MAIN_NIS
            , readBleTable      //MKL_STATE_MAIN_LOCATION
            , readBleTable      //MKL_STATE_MAIN_TIME
            , readBleTable      //MKL_STATE_MAIN_BATTERY
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , resConnectEstablishment   //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , readBleTable      //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , readBleTable      //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , readBleTable     //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * A manual transfer request goes to readPtpTable in IDLE and state 1, and to
     * reqNisCancelForTransfer in state 3. Every other state, including state 2, routes it to
     * putEventTaskB.
     */
    public static final NkLMainServiceEventProc[] sPtpReqStartManulTransfer = new NkLMainServiceEventProc[]{
            readPtpTable        //MKL_STATE_IDLE
            , readPtpTable      //MKL_STATE_MAIN_MANUAL
            , putEventTaskB     //MKL_STATE_MAIN_AUTO
            , reqNisCancelForTransfer     //MKL_STATE_MAIN_NIS
            , putEventTaskB     //MKL_STATE_MAIN_LOCATION
            , putEventTaskB     //MKL_STATE_MAIN_TIME
            , putEventTaskB     //MKL_STATE_MAIN_BATTERY
            , putEventTaskB     //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , putEventTaskB     //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , putEventTaskB     //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , putEventTaskB     //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , putEventTaskB     //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , putEventTaskB     //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * A manual transfer start completion has a handler only in IDLE and state 1. All other cells
     * are null.
     */
    public static final NkLMainServiceEventProc[] sPtpCompStartManulTransfer = new NkLMainServiceEventProc[]{
            readPtpTable        //MKL_STATE_IDLE
            ,readPtpTable       //MKL_STATE_MAIN_MANUAL
            ,null               //MKL_STATE_MAIN_AUTO
            ,null               //MKL_STATE_MAIN_NIS
            ,null               //MKL_STATE_MAIN_LOCATION
            ,null               //MKL_STATE_MAIN_TIME
            ,null               //MKL_STATE_MAIN_BATTERY
            ,null               //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            ,null               //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            ,null               //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            ,null               //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            ,null               //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            ,null               //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * An auto transfer request goes to readPtpTable only in IDLE, and to reqNisCancelForTransfer
     * in state 3. The remaining eleven states, including state 2 itself, use putEventTaskC.
     */
    public static final NkLMainServiceEventProc[] sPtpReqStartAutoTransfer = new NkLMainServiceEventProc[]{
             readPtpTable        //MKL_STATE_IDLE
            , putEventTaskC     //MKL_STATE_MAIN_MANUAL
            , putEventTaskC    //MKL_STATE_MAIN_AUTO
            , reqNisCancelForTransfer    //MKL_STATE_MAIN_NIS
            , putEventTaskC     //MKL_STATE_MAIN_LOCATION
            , putEventTaskC     //MKL_STATE_MAIN_TIME
            , putEventTaskC     //MKL_STATE_MAIN_BATTERY
            , putEventTaskC     //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , putEventTaskC     //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , putEventTaskC     //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , putEventTaskC     //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , putEventTaskC     //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , putEventTaskC     //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * Completion of auto transfer start is accepted in the IDLE and AUTO states.
     */
    public static final NkLMainServiceEventProc[] sPtpCompStartAutoTransfer = new NkLMainServiceEventProc[]{
              readPtpTable      //MKL_STATE_IDLE
            , null              //MKL_STATE_MAIN_MANUAL
            , readPtpTable      //MKL_STATE_MAIN_AUTO
            , null              //MKL_STATE_MAIN_NIS
            , null              //MKL_STATE_MAIN_LOCATION
            , null              //MKL_STATE_MAIN_TIME
            , null              //MKL_STATE_MAIN_BATTERY
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , null              //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , null              //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , null              //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * Ending a manual transfer goes to readPtpTable in states 0 to 6 and to putEventTaskC in
     * states 7 to 12.
     */
    public static final NkLMainServiceEventProc[] sPtpReqEndManulTransfer = new NkLMainServiceEventProc[]{
            readPtpTable        //MKL_STATE_IDLE
            , readPtpTable      //MKL_STATE_MAIN_MANUAL
            , readPtpTable      //MKL_STATE_MAIN_AUTO
            , readPtpTable      //MKL_STATE_MAIN_NIS
            , readPtpTable      //MKL_STATE_MAIN_LOCATION
            , readPtpTable      //MKL_STATE_MAIN_TIME
            , readPtpTable      //MKL_STATE_MAIN_BATTERY
            , putEventTaskC     //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , putEventTaskC     //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , putEventTaskC     //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , putEventTaskC     //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , putEventTaskC     //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , putEventTaskC     //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * The end-of-manual-transfer response uses readPtpTable in states 0 to 6 and putEventTaskB in
     * states 7 to 12.
     */
    public static final NkLMainServiceEventProc[] sPtpResEndManulTransfer = new NkLMainServiceEventProc[]{
              readPtpTable      //MKL_STATE_IDLE
            , readPtpTable      //MKL_STATE_MAIN_MANUAL
            , readPtpTable      //MKL_STATE_MAIN_AUTO
            , readPtpTable      //MKL_STATE_MAIN_NIS
            , readPtpTable      //MKL_STATE_MAIN_LOCATION
            , readPtpTable      //MKL_STATE_MAIN_TIME
            , readPtpTable      //MKL_STATE_MAIN_BATTERY
            , putEventTaskB     //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , putEventTaskB     //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , putEventTaskB     //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , putEventTaskB     //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , putEventTaskB     //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , putEventTaskB     //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * The stop-transfer response is split by state. States 1 and 2 go to readPtpTable, state 7 to
     * resStopPtpServiceWaitConnect, state 11 to resStopPtpServiceWaitDisconnect, and all other
     * states, IDLE included, give null.
     */
    public static final NkLMainServiceEventProc[] sPtpResStopTransfer = new NkLMainServiceEventProc[]{
            null                //MKL_STATE_IDLE
            , readPtpTable      //MKL_STATE_MAIN_MANUAL
            , readPtpTable      //MKL_STATE_MAIN_AUTO
            , null              //MKL_STATE_MAIN_NIS
            , null              //MKL_STATE_MAIN_LOCATION
            , null              //MKL_STATE_MAIN_TIME
            , null              //MKL_STATE_MAIN_BATTERY
            , resStopPtpServiceWaitConnect    //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , null              //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , resStopPtpServiceWaitDisconnect    //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , null             //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * A PTP service stop request goes to readPtpTable in all thirteen states.
     */
    public static final NkLMainServiceEventProc[] sPtpReqStopPtpService = new NkLMainServiceEventProc[]{
            readPtpTable        //MKL_STATE_IDLE
            , readPtpTable      //MKL_STATE_MAIN_MANUAL
            , readPtpTable      //MKL_STATE_MAIN_AUTO
            , readPtpTable      //MKL_STATE_MAIN_NIS
            , readPtpTable      //MKL_STATE_MAIN_LOCATION
            , readPtpTable     //MKL_STATE_MAIN_TIME
            , readPtpTable      //MKL_STATE_MAIN_BATTERY
            , readPtpTable      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , readPtpTable      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , readPtpTable      //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , readPtpTable      //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , readPtpTable      //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , readPtpTable      //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * A PTP service resume request goes to readPtpTable in states 0 to 6 and to putEventTaskB in
     * states 7 to 12.
     */
    public static final NkLMainServiceEventProc[] sPtpReqResumePtpService = new NkLMainServiceEventProc[]{
            readPtpTable        //MKL_STATE_IDLE
            , readPtpTable      //MKL_STATE_MAIN_MANUAL
            , readPtpTable      //MKL_STATE_MAIN_AUTO
            , readPtpTable      //MKL_STATE_MAIN_NIS
            , readPtpTable      //MKL_STATE_MAIN_LOCATION
            , readPtpTable     //MKL_STATE_MAIN_TIME
            , readPtpTable      //MKL_STATE_MAIN_BATTERY
            , putEventTaskB     //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , putEventTaskB     //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , putEventTaskB     //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , putEventTaskB     //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , putEventTaskB     //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , putEventTaskB     //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * Row 31 receives unmatched IDs with 0x04 in bits 16 to 23 and passes them to readPtpTable in
     * every state.
     */
    public static final NkLMainServiceEventProc[] sPtpCmd = new NkLMainServiceEventProc[]{
            readPtpTable        //MKL_STATE_IDLE
            , readPtpTable      //MKL_STATE_MAIN_MANUAL
            , readPtpTable      //MKL_STATE_MAIN_AUTO
            , readPtpTable      //MKL_STATE_MAIN_NIS
            , readPtpTable      //MKL_STATE_MAIN_LOCATION
            , readPtpTable      //MKL_STATE_MAIN_TIME
            , readPtpTable      //MKL_STATE_MAIN_BATTERY
            , readPtpTable      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , readPtpTable      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , readPtpTable      //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , readPtpTable      //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , readPtpTable      //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , readPtpTable     //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * The PTP service stop response uses readPtpTable in states 0 to 6 and putEventTaskB in states
     * 7 to 12. It has the same split as the resume request row.
     */
    public static final NkLMainServiceEventProc[] sPtpResStopPtpService = new NkLMainServiceEventProc[]{
            readPtpTable        //MKL_STATE_IDLE
            , readPtpTable      //MKL_STATE_MAIN_MANUAL
            , readPtpTable      //MKL_STATE_MAIN_AUTO
            , readPtpTable      //MKL_STATE_MAIN_NIS
            , readPtpTable      //MKL_STATE_MAIN_LOCATION
            , readPtpTable      //MKL_STATE_MAIN_TIME
            , readPtpTable      //MKL_STATE_MAIN_BATTERY
            , putEventTaskB     //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , putEventTaskB     //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , putEventTaskB     //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , putEventTaskB     //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , putEventTaskB     //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , putEventTaskB     //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };

    /**
     * A connect request goes to reqPtpConnect in states 0 to 2 and 4 to 6, and to
     * reqNisCancelForTransfer in state 3. It has no handler in states 7 to 10 and goes to
     * putEventTaskB in states 11 and 12.
     */
    public static final NkLMainServiceEventProc[] sReqPtpConnectTable = new NkLMainServiceEventProc[]{
            reqPtpConnect        //MKL_STATE_IDLE
            , reqPtpConnect      //MKL_STATE_MAIN_MANUAL
            , reqPtpConnect      //MKL_STATE_MAIN_AUTO
            , reqNisCancelForTransfer      //MKL_STATE_MAIN_NIS
            , reqPtpConnect      //MKL_STATE_MAIN_LOCATION
            , reqPtpConnect      //MKL_STATE_MAIN_TIME
            , reqPtpConnect      //MKL_STATE_MAIN_BATTERY
            , null               //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , null               //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , null               //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , null               //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , putEventTaskB      //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , putEventTaskB      //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * A connect response goes to resPtpConnect whatever the current state.
     */
    public static final NkLMainServiceEventProc[] sResPtpConnectTable = new NkLMainServiceEventProc[]{
            resPtpConnect        //MKL_STATE_IDLE
            , resPtpConnect      //MKL_STATE_MAIN_MANUAL
            , resPtpConnect      //MKL_STATE_MAIN_AUTO
            , resPtpConnect      //MKL_STATE_MAIN_NIS
            , resPtpConnect      //MKL_STATE_MAIN_LOCATION
            , resPtpConnect      //MKL_STATE_MAIN_TIME
            , resPtpConnect      //MKL_STATE_MAIN_BATTERY
            , resPtpConnect      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , resPtpConnect      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , resPtpConnect      //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , resPtpConnect      //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , resPtpConnect      //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , resPtpConnect      //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * A Wi-Fi connect request goes to reqWiFiConnectEstablishment in states 0 to 2 and 4 to 10,
     * and to reqNisCancelForTransfer in state 3. It has no handler in states 11 and 12.
     */
    public static final NkLMainServiceEventProc[] sReqWiFiConnectTable = new NkLMainServiceEventProc[]{
            reqWiFiConnectEstablishment        //MKL_STATE_IDLE
            , reqWiFiConnectEstablishment      //MKL_STATE_MAIN_MANUAL
            , reqWiFiConnectEstablishment      //MKL_STATE_MAIN_AUTO
            , reqNisCancelForTransfer      //MKL_STATE_MAIN_NIS
            , reqWiFiConnectEstablishment      //MKL_STATE_MAIN_LOCATION
            , reqWiFiConnectEstablishment      //MKL_STATE_MAIN_TIME
            , reqWiFiConnectEstablishment      //MKL_STATE_MAIN_BATTERY
            , reqWiFiConnectEstablishment      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , reqWiFiConnectEstablishment      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , reqWiFiConnectEstablishment      //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , reqWiFiConnectEstablishment      //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , null               //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , null               //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };

    /**
     * A Wi-Fi connect response goes to readPtpTable in states 0 to 9 and to resCommonConnect in
     * state 10. It is null in states 11 and 12.
     */
    public static final NkLMainServiceEventProc[] sResWiFiConnectTable = new NkLMainServiceEventProc[]{
            readPtpTable        //MKL_STATE_IDLE
            , readPtpTable      //MKL_STATE_MAIN_MANUAL
            , readPtpTable      //MKL_STATE_MAIN_AUTO
            , readPtpTable      //MKL_STATE_MAIN_NIS
            , readPtpTable      //MKL_STATE_MAIN_LOCATION
            , readPtpTable      //MKL_STATE_MAIN_TIME
            , readPtpTable      //MKL_STATE_MAIN_BATTERY
            , readPtpTable      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , readPtpTable      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , readPtpTable      //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , resCommonConnect   //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , null               //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , null               //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * This row has the same layout as the Wi-Fi request row, using the Bluetooth handler. It has
     * no handler in states 11 and 12.
     */
    public static final NkLMainServiceEventProc[] sReqBtConnectTable = new NkLMainServiceEventProc[]{
            reqBtConnectEstablishment        //MKL_STATE_IDLE
            , reqBtConnectEstablishment      //MKL_STATE_MAIN_MANUAL
            , reqBtConnectEstablishment      //MKL_STATE_MAIN_AUTO
            , reqNisCancelForTransfer      //MKL_STATE_MAIN_NIS
            , reqBtConnectEstablishment      //MKL_STATE_MAIN_LOCATION
            , reqBtConnectEstablishment      //MKL_STATE_MAIN_TIME
            , reqBtConnectEstablishment      //MKL_STATE_MAIN_BATTERY
            , reqBtConnectEstablishment      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , reqBtConnectEstablishment      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , reqBtConnectEstablishment      //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , reqBtConnectEstablishment      //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , null               //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , null               //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };

    /**
     * This row has the same layout as the Wi-Fi connect response row: resCommonConnect only in
     * state 10 and null in states 11 and 12.
     */
    public static final NkLMainServiceEventProc[] sResBtConnectTable = new NkLMainServiceEventProc[]{
            readPtpTable        //MKL_STATE_IDLE
            , readPtpTable      //MKL_STATE_MAIN_MANUAL
            , readPtpTable      //MKL_STATE_MAIN_AUTO
            , readPtpTable      //MKL_STATE_MAIN_NIS
            , readPtpTable      //MKL_STATE_MAIN_LOCATION
            , readPtpTable      //MKL_STATE_MAIN_TIME
            , readPtpTable      //MKL_STATE_MAIN_BATTERY
            , readPtpTable      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , readPtpTable      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , readPtpTable      //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , resCommonConnect   //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , null               //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , null               //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * A disconnect request goes to reqPtpDisconnect in states 0 to 6 and to putEventTaskB in
     * states 7 to 10. It has no handler in states 11 and 12.
     */
    public static final NkLMainServiceEventProc[] sReqPtpDisconnectTable = new NkLMainServiceEventProc[]{
            reqPtpDisconnect        //MKL_STATE_IDLE
            , reqPtpDisconnect      //MKL_STATE_MAIN_MANUAL
            , reqPtpDisconnect      //MKL_STATE_MAIN_AUTO
            , reqPtpDisconnect      //MKL_STATE_MAIN_NIS
            , reqPtpDisconnect      //MKL_STATE_MAIN_LOCATION
            , reqPtpDisconnect      //MKL_STATE_MAIN_TIME
            , reqPtpDisconnect      //MKL_STATE_MAIN_BATTERY
            , putEventTaskB      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , putEventTaskB      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , putEventTaskB      //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , putEventTaskB      //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , null               //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , null               //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * A disconnect response goes to resPtpDisconnect in every state.
     */
    public static final NkLMainServiceEventProc[] sResPtpDisconnectTable = new NkLMainServiceEventProc[]{
            resPtpDisconnect        //MKL_STATE_IDLE
            , resPtpDisconnect      //MKL_STATE_MAIN_MANUAL
            , resPtpDisconnect      //MKL_STATE_MAIN_AUTO
            , resPtpDisconnect      //MKL_STATE_MAIN_NIS
            , resPtpDisconnect      //MKL_STATE_MAIN_LOCATION
            , resPtpDisconnect      //MKL_STATE_MAIN_TIME
            , resPtpDisconnect      //MKL_STATE_MAIN_BATTERY
            , resPtpDisconnect      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , resPtpDisconnect      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , resPtpDisconnect      //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , resPtpDisconnect      //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , resPtpDisconnect      //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , resPtpDisconnect      //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * A Wi-Fi disconnect request goes to readPtpTable in states 0 to 6, 11 and 12, and has no
     * handler in states 7 to 10.
     */
    public static final NkLMainServiceEventProc[] sReqWiFiDisconnectTable = new NkLMainServiceEventProc[]{
            readPtpTable        //MKL_STATE_IDLE
            , readPtpTable      //MKL_STATE_MAIN_MANUAL
            , readPtpTable      //MKL_STATE_MAIN_AUTO
            , readPtpTable      //MKL_STATE_MAIN_NIS
            , readPtpTable      //MKL_STATE_MAIN_LOCATION
            , readPtpTable      //MKL_STATE_MAIN_TIME
            , readPtpTable      //MKL_STATE_MAIN_BATTERY
            , null          //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , null          //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , null          //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , null          //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , readPtpTable          //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , readPtpTable          //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };

    /**
     * A Wi-Fi disconnect response goes to readPtpTable in states 0 to 6 and 11, to
     * reqBleConnectEstablishment in state 8, and to resCommonDisconnect in state 12. States 7, 9
     * and 10 give null.
     */
    public static final NkLMainServiceEventProc[] sResWiFiDisconnectTable = new NkLMainServiceEventProc[]{
            readPtpTable        //MKL_STATE_IDLE
            , readPtpTable      //MKL_STATE_MAIN_MANUAL
            , readPtpTable      //MKL_STATE_MAIN_AUTO
            , readPtpTable      //MKL_STATE_MAIN_NIS
            , readPtpTable      //MKL_STATE_MAIN_LOCATION
            , readPtpTable      //MKL_STATE_MAIN_TIME
            , readPtpTable      //MKL_STATE_MAIN_BATTERY
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , reqBleConnectEstablishment              //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , null              //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , readPtpTable      //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , resCommonDisconnect   //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * This row matches the Wi-Fi disconnect request row: readPtpTable except in states 7 to 10.
     */
    public static final NkLMainServiceEventProc[] sReqBtDisconnectTable = new NkLMainServiceEventProc[]{
            readPtpTable        //MKL_STATE_IDLE
            , readPtpTable      //MKL_STATE_MAIN_MANUAL
            , readPtpTable      //MKL_STATE_MAIN_AUTO
            , readPtpTable      //MKL_STATE_MAIN_NIS
            , readPtpTable      //MKL_STATE_MAIN_LOCATION
            , readPtpTable      //MKL_STATE_MAIN_TIME
            , readPtpTable      //MKL_STATE_MAIN_BATTERY
            , null          //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , null          //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , null          //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , null          //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , readPtpTable          //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , readPtpTable          //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * This row matches the Wi-Fi disconnect response row. State 8 goes to
     * reqBleConnectEstablishment and state 12 to resCommonDisconnect.
     */
    public static final NkLMainServiceEventProc[] sResBtDisconnectTable = new NkLMainServiceEventProc[]{
            readPtpTable        //MKL_STATE_IDLE
            , readPtpTable      //MKL_STATE_MAIN_MANUAL
            , readPtpTable      //MKL_STATE_MAIN_AUTO
            , readPtpTable      //MKL_STATE_MAIN_NIS
            , readPtpTable      //MKL_STATE_MAIN_LOCATION
            , readPtpTable      //MKL_STATE_MAIN_TIME
            , readPtpTable      //MKL_STATE_MAIN_BATTERY
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , reqBleConnectEstablishment              //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , null              //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , null              //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , readPtpTable      //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , resCommonDisconnect   //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * An end-auto-transfer request goes to readPtpTable in every state.
     */
    public static final NkLMainServiceEventProc[] sReqEndAutoTransferTable = new NkLMainServiceEventProc[]{
              readPtpTable      //MKL_STATE_IDLE
            , readPtpTable      //MKL_STATE_MAIN_MANUAL
            , readPtpTable      //MKL_STATE_MAIN_AUTO
            , readPtpTable      //MKL_STATE_MAIN_NIS
            , readPtpTable      //MKL_STATE_MAIN_LOCATION
            , readPtpTable      //MKL_STATE_MAIN_TIME
            , readPtpTable      //MKL_STATE_MAIN_BATTERY
            , readPtpTable      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , readPtpTable      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , readPtpTable      //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , readPtpTable      //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , readPtpTable      //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , readPtpTable      //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * Row 46 holds readBleTable in all thirteen states.
     */
    public static final NkLMainServiceEventProc[] sNotifyBleLocationChanged = new NkLMainServiceEventProc[]{
            readBleTable        //MKL_STATE_IDLE
            , readBleTable      //MKL_STATE_MAIN_MANUAL
            , readBleTable      //MKL_STATE_MAIN_AUTO
            , readBleTable      //MKL_STATE_MAIN_NIS
            , readBleTable      //MKL_STATE_MAIN_LOCATION
            , readBleTable      //MKL_STATE_MAIN_TIME
            , readBleTable      //MKL_STATE_MAIN_BATTERY
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , readBleTable      //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , readBleTable      //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , readBleTable      //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , readBleTable      //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };

    /**
     * A Wi-Fi PTP-connect request goes to readPtpTable in states 0 to 10 and has no handler in
     * states 11 and 12.
     */
    public static final NkLMainServiceEventProc[] sReqWiFiPtpConnectTable = new NkLMainServiceEventProc[]{
             readPtpTable       //MKL_STATE_IDLE
            , readPtpTable      //MKL_STATE_MAIN_MANUAL
            , readPtpTable      //MKL_STATE_MAIN_AUTO
            , readPtpTable      //MKL_STATE_MAIN_NIS
            , readPtpTable      //MKL_STATE_MAIN_LOCATION
            , readPtpTable      //MKL_STATE_MAIN_TIME
            , readPtpTable      //MKL_STATE_MAIN_BATTERY
            , readPtpTable      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , readPtpTable      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , readPtpTable      //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , readPtpTable      //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , null              //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , null              //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };
    /**
     * A Bluetooth PTP-connect request has the same layout: readPtpTable in states 0 to 10 and null
     * in states 11 and 12.
     */
    public static final NkLMainServiceEventProc[] sReqBtPtpConnectTable = new NkLMainServiceEventProc[]{
            readPtpTable        //MKL_STATE_IDLE
            , readPtpTable      //MKL_STATE_MAIN_MANUAL
            , readPtpTable      //MKL_STATE_MAIN_AUTO
            , readPtpTable      //MKL_STATE_MAIN_NIS
            , readPtpTable      //MKL_STATE_MAIN_LOCATION
            , readPtpTable      //MKL_STATE_MAIN_TIME
            , readPtpTable      //MKL_STATE_MAIN_BATTERY
            , readPtpTable      //MKL_STATE_MAIN_CONNECT_WAIT_STOP
            , readPtpTable      //MKL_STATE_MAIN_CONNECT_WAIT_DISCONNECT
            , readPtpTable      //MKL_STATE_MAIN_CONNECT_WAIT_BLE
            , readPtpTable      //MKL_STATE_MAIN_CONNECTWAIT_CONNECT
            , null              //MKL_STATE_MAIN_DISCONNECT_WAIT_STOP
            , null              //MKL_STATE_MAIN_DISCONNECTWAIT_DISCONNECT
    };


    /**
     * This is the dispatch table of 49 rows, indexed by event value 0 to 0x30. Two rows carry no
     * trailing comment: the fifteenth is 0x0f and the twentieth is 0x13. As a worked example,
     * event 0x1c with state 7 selects sPtpResStopTransfer, entry 7, which is
     * resStopPtpServiceWaitConnect.
     */
    public static final NkLMainServiceEventProc[][] sTable = new NkLMainServiceEventProc[][]{
            sReqNisUploadImageTable         //NKL_EVENT_MAIN_REQ_NIS                     0x00
            , sResNisUploadImageTable       //NKL_EVENT_MAIN_RES_NIS                     0x01
            , sNotifyNisUploadImageTable    //NKL_EVENT_MAIN_COMP_NIS                    0x02
            , sReqNisCancelUploadImageTable     //NKL_EVENT_MAIN_REQ_CANCEL_NIS              0x03
            , sResNisCancelUploadImageTable      //NKL_EVENT_MAIN_COMP_CANCEL_NIS             0x04
            , sResNisCmdTable                    //NKL_EVENT_NIS_CMD                          0x05
            , sReqBleLocation                    //NKL_EVENT_MAIN_REQ_LOCATION                0x06
            , sResBleLocation                   //NKL_EVENT_MAIN_RES_LOCATION                0x07
            , sReqBleTime                       //NKL_EVENT_MAIN_REQ_TIME                    0x08
            , sResBleTime                       //NKL_EVENT_MAIN_RES_TIME                    0x09
            , sReqBleBattery                   //NKL_EVENT_MAIN_REQ_BATTERY                 0x0a
            , sResBleBattery                    //NKL_EVENT_MAIN_RES_BATTERY                 0x0b
            , sNotifyBleLocation                //NKL_EVENT_MAIN_NOTIFY_LOCATION             0x0c
            , sNotifyBleTime                    //NKL_EVENT_MAIN_NOTIFY_TIME                 0x0d
            , sNotifyBleConnectState            //NKL_EVENT_MAIN_NOTIFY_CONNECT_STATE        0x0e
            , sNotifyDisconnectState
            , sNotifyScanList                   //NKL_EVENT_MAIN_NOTIFY_SCAN_LIST                0x10
            , sNotifyLSSControlPoint            //NKL_EVENT_MAIN_NOTIFY_LSS_CONTROL_POINT        0x11
            , sNotifyAuthentication             //NKL_EVENT_MAIN_NOTIFY_AUTHENTICATION           0x12
            , sNotifyReqConnectionEstablishment
            , sBleCmd                           //NKL_EVENT_BLE_CMD                              0x14
            , sResConnectionEstablishment              //NKL_EVENT_MAIN_RES_CONNECTION_ESTABLISHMENT        0x15
            , sPtpReqStartManulTransfer                   //NKL_EVENT_PTP_REQ_START_MANUAL_TRANSFER        0x16
            , sPtpCompStartManulTransfer                  //NKL_EVENT_PTP_COMP_START_MANUAL_TRANSFER       0x17
            , sPtpReqStartAutoTransfer                    //NKL_EVENT_PTP_REQ_START_AUTO_TRANSFER          0x18
            , sPtpCompStartAutoTransfer                   //NKL_EVENT_PTP_COMP_START_AUTO_TRANSFER         0x19
            , sPtpReqEndManulTransfer                     //NKL_EVENT_PTP_REQ_END_MANUAL_TRANSFER          0x1a
            , sPtpResEndManulTransfer                     //NKL_EVENT_PTP_RES_END_MANUAL_TRANSFER          0x1b
            , sPtpResStopTransfer                         //NKL_EVENT_PTP_RES_STOP_TRANSFER                0x1c
            , sPtpReqStopPtpService                        //NKL_EVENT_PTP_REQ_STOP_PTPSERVICE              0x1d
            , sPtpReqResumePtpService                      //NKL_EVENT_PTP_REQ_RESUME_PTPSERVICE            0x1e
            , sPtpCmd                                      //NKL_EVENT_PTP_CMD                               0x1f
            , sPtpResStopPtpService                        //NKL_EVENT_PTP_RES_STOP_PTPSERVICE               0x20
            , sReqPtpConnectTable
            , sResPtpConnectTable
            , sReqWiFiConnectTable
            , sResWiFiConnectTable
            , sReqBtConnectTable
            , sResBtConnectTable
            , sReqPtpDisconnectTable
            , sResPtpDisconnectTable
            , sReqWiFiDisconnectTable
            , sResWiFiDisconnectTable
            , sReqBtDisconnectTable
            , sResBtDisconnectTable
            , sReqEndAutoTransferTable
            , sNotifyBleLocationChanged
            , sReqWiFiPtpConnectTable
            , sReqBtPtpConnectTable
    };


    /**
     * Each row pairs a message ID in column 0 with an event number in column 1. Two keys can share
     * an event: NKL_MESSAGE_NIS_COMP_CANCEL_IMAGE and NKL_MESSAGE_NIS_BUSY both give 0x04. Because
     * the scan visits every row, row order matters only for a repeated key, where the later row
     * wins. No row yields NKL_EVENT_BLE_CMD, NKL_EVENT_NIS_CMD or NKL_EVENT_PTP_CMD; those events
     * come only from the fallback in changeMsgIdEvent.
     */
    public static final int[][] sChangeMsgIdEventTable = {
            //MSG_KEY,EVENT
            { LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_UPLOAD_IMAGE, NKL_EVENT_MAIN_REQ_NIS},
            { LSBackgroundServiceConst.NKL_MESSAGE_NIS_RES_UPLOAD_IMAGE, NKL_EVENT_MAIN_RES_NIS},
            { LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_UPLOAD_IMAGE, NKL_EVENT_MAIN_COMP_NIS},
            { LSBackgroundServiceConst.NKL_MESSAGE_NIS_REQ_UPLOAD_CANCEL, NKL_EVENT_MAIN_REQ_CANCEL_NIS},
            { LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_CANCEL_IMAGE, NKL_EVENT_MAIN_COMP_CANCEL_NIS},
            { LSBackgroundServiceConst.NKL_MESSAGE_NIS_BUSY,   NKL_EVENT_MAIN_COMP_CANCEL_NIS},
            { LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_SYNC_LOCATION, NKL_EVENT_MAIN_REQ_LOCATION},
            { LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_SYNC_LOCATION, NKL_EVENT_MAIN_RES_LOCATION},
            { LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_SYNC_CURRENT_TIME, NKL_EVENT_MAIN_REQ_TIME},
            { LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_SYNC_CURRENT_TIME, NKL_EVENT_MAIN_RES_TIME},
            { LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_GET_BATTERY_LEVEL, NKL_EVENT_MAIN_REQ_BATTERY},
            { LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_GET_BATTERY_LEVEL, NKL_EVENT_MAIN_RES_BATTERY},
            { 67178499,                                        NKL_EVENT_MAIN_NOTIFY_LOCATION},
            { 67178500,                                        NKL_EVENT_MAIN_NOTIFY_TIME},
            { 67178497,                                        NKL_EVENT_MAIN_NOTIFY_CONNECT_STATE},
            { 67178498,                                        NKL_EVENT_MAIN_NOTIFY_DISCONNECT_STATE},
            { 67178496,                                        NKL_EVENT_MAIN_NOTIFY_SCAN_LIST},
            { 67178502,                                        NKL_EVENT_MAIN_NOTIFY_LSS_CONTROL_POINT},
            { 67178503,                                        NKL_EVENT_MAIN_NOTIFY_AUTHENTICATION},
            { 67178501,                                        NKL_EVENT_MAIN_NOTIFY_CONNECTION_ESTABLISHMENT},
            { LSBackgroundServiceConst.NKL_MESSAGE_BLE_RES_CONNECTION_ESTABLISHMENT, NKL_EVENT_MAIN_RES_CONNECTION_ESTABLISHMENT},
            { LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_START_MANUAL_TRANSFER, NKL_EVENT_PTP_REQ_START_MANUAL_TRANSFER},
            { LSBackgroundServiceConst.NKL_MESSAGE_PTP_COMP_START_MANUAL_TRANSFER, NKL_EVENT_PTP_COMP_START_MANUAL_TRANSFER},
            { LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_START_AUTO_TRANSFER, NKL_EVENT_PTP_REQ_START_AUTO_TRANSFER},
            { LSBackgroundServiceConst.NKL_MESSAGE_PTP_COMP_START_AUTO_TRANSFER, NKL_EVENT_PTP_COMP_START_AUTO_TRANSFER},
            { LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_END_MANUAL_TRANSFER, NKL_EVENT_PTP_REQ_END_MANUAL_TRANSFER},
            { LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_END_MANUAL_TRANSFER, NKL_EVENT_PTP_RES_END_MANUAL_TRANSFER},
            { LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_STOP_TRANSFER, NKL_EVENT_PTP_RES_STOP_TRANSFER},
            { LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_STOP_PTPSERVICE, NKL_EVENT_PTP_REQ_STOP_PTPSERVICE},
            { LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_RESUME_PTPSERVICE, NKL_EVENT_PTP_REQ_RESUME_PTPSERVICE},
            { LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_END_AUTO_TRANSFER, NKL_EVENT_PTP_REQ_END_AUTO_TRANSFER},
            { LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_STOP_PTPSERVICE, NKL_EVENT_PTP_RES_STOP_PTPSERVICE},
            { LSBackgroundServiceConst.NKL_MESSAGE_MAIN_REQ_CONNECT, NKL_EVENT_MAIN_REQ_CONNECT},
            { LSBackgroundServiceConst.NKL_MESSAGE_MAIN_RES_CONNECT, NKL_EVENT_MAIN_RES_CONNECT},
            { LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_CONNECT_WIFI, NKL_EVENT_PTP_REQ_CONNECT_WIFI},
            { LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_CONNECT_BT, NKL_EVENT_PTP_REQ_CONNECT_BT},
            { LSBackgroundServiceConst.NKL_MESSAGE_MAIN_REQ_DISCONNECT, NKL_EVENT_MAIN_REQ_DISCONNECT},
            { LSBackgroundServiceConst.NKL_MESSAGE_MAIN_RES_DISCONNECT, NKL_EVENT_MAIN_RES_DISCONNECT},
            { LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_DISCONNECT_WIFI, NKL_EVENT_PTP_REQ_DISCONNECT_WIFI},
            { LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_DISCONNECT_WIFI, NKL_EVENT_PTP_RES_DISCONNECT_WIFI},
            { LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_DISCONNECT_BT, NKL_EVENT_PTP_REQ_DISCONNECT_BT},
            { LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_DISCONNECT_BT, NKL_EVENT_PTP_RES_DISCONNECT_BT},
            { 67178505,                                        NKL_EVENT_MAIN_NOTIFY_LOCATION_CHANGED},
            { LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_PTPCONNECT_WIFI, NKL_EVENT_PTP_REQ_PTPCONNECT_WIFI},
            { LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_PTPCONNECT_BT, NKL_EVENT_PTP_REQ_PTPCONNECT_BT},
            { LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_PTPCONNECT_WIFI, NKL_EVENT_PTP_RES_CONNECT_WIFI},
            { LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_PTPCONNECT_BT, NKL_EVENT_PTP_RES_CONNECT_BT},
    };

    /**
     * Converts a message ID to an event number, first by exact lookup and then by the value of
     * bits 16 to 23. It returns -1 when neither applies. Every non-negative result lies between
     * 0x00 and 0x30, so getProc can use it directly as a row index.
     */
    public int changeMsgIdEvent(final int msgId) {
        int[][] msgTable = sChangeMsgIdEventTable;

        // -1 marks that no match was found. No row maps to a negative event, and getProc returns
        // null for -1.
        int event = -1;
        // The loop has no break, so it visits every row. With a key listed more than once, the
        // last matching row sets the event.
        for (int[] currentArray : msgTable) {
            if (currentArray[0] == msgId) {
                event = currentArray[1];
            }
        }
        // Only IDs absent from the table reach this fallback. A listed ID therefore keeps its
        // mapped event even when its bits 16 to 23 would also fit a catch-all.
        if (event == -1) {
            // msgId & 0xff0000 keeps only bits 16 to 23. For 0x7F020010 it gives 0x020000 =
            // 131072, which selects NKL_EVENT_NIS_CMD; 0x010000 = 65536 gives NKL_EVENT_BLE_CMD
            // and 0x040000 = 262144 gives NKL_EVENT_PTP_CMD. The three values differ, so at most
            // one branch assigns. Any other value, such as 0x030000, leaves the event at -1.
            if (65536 == (msgId & 0xff0000)) {
                //メインシーケンスからの通知
                event = NKL_EVENT_BLE_CMD;
            } else if (131072 == (msgId & 0xff0000)) {
                //NISイベント
                event = NKL_EVENT_NIS_CMD;

            }if (262144 == (msgId & 0xff0000)) {
                //PTPイベント
                event = NKL_EVENT_PTP_CMD;
            }
        }

        // The result is -1, a mapped event, or one of the three catch-all events 0x14, 0x05 or
        // 0x1f.
        return event;
    }

    /**
     * Returns the handler for an event in a state by reading sTable[eventID][procMainState], or
     * null if there is none. For example, (0x1c, 7) gives resStopPtpServiceWaitConnect, (0x1c, 0)
     * gives null because that cell is empty, and (0x1c, 13) gives null from the state bound check.
     */
    public NkLMainServiceEventProc getProc(final int eventID, final int procMainState) {
        // null is returned unless both the event check and the state check pass.
        NkLMainServiceEventProc func = null;


        // An event of -1 from changeMsgIdEvent means the message ID was not recognised, so no row
        // is read and null is returned.
        if (-1 != eventID) {
            // eventID must be -1 or between 0 and 48, the index range of sTable. Any other value
            // makes this index throw ArrayIndexOutOfBoundsException.
            final NkLMainServiceEventProc[] procTbl = sTable[eventID];
            // Only the upper bound is tested: a state of 13 or more yields null. procMainState
            // must therefore not be negative, or the next index throws.
            if (procMainState < NKL_STATE_MAX) {
                // The cell may itself be null, which means the event has no handler in that state.
                // For example, sTable[0x01][0] is null because a NIS response is handled only in
                // state 3.
                func = procTbl[procMainState];
            }
        }

        // A null result covers three cases alike: an unknown event, an out-of-range state, and an
        // empty cell.
        return func;
    }
}
