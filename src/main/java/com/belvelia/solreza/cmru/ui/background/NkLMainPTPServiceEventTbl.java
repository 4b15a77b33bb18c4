/*
 * Maps incoming PTP message ids to event ids. Then, for an event and the current PTP state, it
 * hands back the handler object to run. changeMsgIdEvent scans sChangeMsgIdEventTable, whose rows
 * each pair a message id with an event id. getProc then uses that event id as the row of sTable
 * and the state as the column within that row. A null cell, or an event id of -1, makes getProc
 * return null. Each handler is a single static instance shared by every cell that lists it, and
 * every table is static.
 */
package com.belvelia.solreza.cmru.ui.background;

/**
 * Holds no instance fields; all tables and handlers are static, so separate instances, such as the
 * one NkLMainServiceEventTableID creates, all read the same arrays.
 */
public class NkLMainPTPServiceEventTbl implements NkLMainServiceEventTable {
    public static final String TAG = "NkLMainPTPServiceEvtTbl";

    // [Key] Change msg
    public static final int NKL_EVENT_CHG_MSG_EVENT_KEY = 0;
    /**
     * Column indexes inside each sChangeMsgIdEventTable row: column 0 holds the message id to
     * match and column 1 holds the event id that changeMsgIdEvent returns.
     */
    public static final int NKL_EVENT_CHG_MSG_EVENT_VAL = 1;

    // [VALUE] CMRU Event
    public static final int NKL_EVENT_PTP_REQ_START_MANUAL_TRANSFER = 0;
    /**
     * The event values 0 to 13 double as row indexes into sTable, so these numbers and the row
     * order there must stay in step. For example, event 1 selects sCompStartManualTransferTable
     * and event 13 selects sReqInitPtpServiceTable. Adding an event means adding a row at the
     * matching position.
     */
    public static final int NKL_EVENT_PTP_COMP_START_MANUAL_TRANSFER = 1;
    public static final int NKL_EVENT_PTP_REQ_START_AUTO_TRANSFER = 2;
    public static final int NKL_EVENT_PTP_COMP_START_AUTO_TRANSFER = 3;
    public static final int NKL_EVENT_PTP_REQ_END_MANUAL_TRANSFER = 4;
    public static final int NKL_EVENT_PTP_RES_END_MANUAL_TRANSFER = 5;
    public static final int NKL_EVENT_PTP_RES_STOP_TRANSFER = 6;
    /**
     * Event 7 goes straight to compStopPtpService in IDLE and PTPSERVICE_STOP, has no handler in
     * PTPSERVICE_STOP_WAIT, and runs reqStopPtpService in the other five states.
     */
    public static final int NKL_EVENT_PTP_REQ_STOP_PTPSERVICE = 7;
    /**
     * Event 8 has a handler, resumePtpService, only in the last four states, PTPSERVICE_STOP_WAIT
     * through PTPSERVICE_STOP; in IDLE, MANUAL, AUTO and MANUAL_END_WAIT getProc returns null.
     */
    public static final int NKL_EVENT_PTP_REQ_RESUME_PTPSERVICE = 8;
    /**
     * Event 9 dispatches through sResEndAutoTransferTable. It runs reqEndAutoTransfer in AUTO and
     * AUTO_STOP_WAIT and reqEndAutoTransferPtpStop in PTPSERVICE_STOP_WAIT. It has no handler in
     * AUTO_END_WAIT and runs clearAutoTransfer in the remaining four states.
     */
    public static final int NKL_EVENT_PTP_REQ_END_AUTO_TRANSFER = 9;
    /**
     * Four message ids map to event 10: RES_GETIMAGE, RES_AUTO_TRANSFER_START_ORDER,
     * RES_AUTO_TRANSFER_END_ORDER and NOTIFY_IMAGEINFO_DB_SAVE. Each runs sendPtpCmd except in
     * IDLE and PTPSERVICE_STOP, where the cell is null.
     */
    public static final int NKL_EVENT_PTP_CMD = 10;
    /**
     * Event 11 collects the four connect and disconnect requests for Wi-Fi and BT. Only
     * PTPSERVICE_STOP runs sendPtpCmd; every other state answers with ptpErrorResponse.
     */
    public static final int NKL_EVENT_PTP_REQ_CONNECT_CMD = 11;
    /**
     * Event 12 collects the four matching connect and disconnect responses.
     */
    public static final int NKL_EVENT_PTP_RES_CONNECT_CMD = 12;
    /**
     * Event 13 runs sendPtpCmd only in IDLE and ptpErrorResponse in all seven other states.
     */
    public static final int NKL_EVENT_PTP_REQ_INIT_PTPSERVICE = 13;

    // state
    public static final int NKL_STATE_IDLE = 0;
    /**
     * State values are column indexes into every per-event row, so each row lists exactly eight
     * handlers in this order, IDLE first at column 0.
     */
    public static final int NKL_STATE_MANUAL = 1;
    public static final int NKL_STATE_AUTO = 2;
    public static final int NKL_STATE_MANUAL_END_WAIT = 3;
    public static final int NKL_STATE_PTPSERVICE_STOP_WAIT = 4;
    public static final int NKL_STATE_AUTO_STOP_WAIT = 5;
    public static final int NKL_STATE_AUTO_END_WAIT = 6;
    public static final int NKL_STATE_PTPSERVICE_STOP = 7;
    /**
     * One past the highest state, 7 + 1 = 8. This equals the length of each row and is the bound
     * getProc checks before indexing into a row.
     */
    public static final int NKL_STATE_MAX = NKL_STATE_PTPSERVICE_STOP + 1;

    // event table
    public static final int[][] sChangeMsgIdEventTable = {
            {LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_START_MANUAL_TRANSFER, NKL_EVENT_PTP_REQ_START_MANUAL_TRANSFER},     // reqStartManualTransfer
            {LSBackgroundServiceConst.NKL_MESSAGE_PTP_COMP_START_MANUAL_TRANSFER, NKL_EVENT_PTP_COMP_START_MANUAL_TRANSFER},   // compStartManualTransfer
            {LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_START_AUTO_TRANSFER, NKL_EVENT_PTP_REQ_START_AUTO_TRANSFER},     // reqStartAutoTransfer
            {LSBackgroundServiceConst.NKL_MESSAGE_PTP_COMP_START_AUTO_TRANSFER, NKL_EVENT_PTP_COMP_START_AUTO_TRANSFER},   // compStartAutoTransfer
            {LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_END_MANUAL_TRANSFER, NKL_EVENT_PTP_REQ_END_MANUAL_TRANSFER},     // reqEndManualTransfer
            {LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_END_MANUAL_TRANSFER, NKL_EVENT_PTP_RES_END_MANUAL_TRANSFER},     // resEndManualTransfer
            {LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_STOP_TRANSFER, NKL_EVENT_PTP_RES_STOP_TRANSFER},     // resStopTransfer
            {LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_STOP_PTPSERVICE, NKL_EVENT_PTP_REQ_STOP_PTPSERVICE},     // reqStopPtpService
            {LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_RESUME_PTPSERVICE, NKL_EVENT_PTP_REQ_RESUME_PTPSERVICE},     // reqResumePtpService
            {LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_END_AUTO_TRANSFER, NKL_EVENT_PTP_REQ_END_AUTO_TRANSFER},     // reqEndAutoTransfer
            {LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_GETIMAGE, NKL_EVENT_PTP_CMD}, // sendPtpCmd
            {LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_AUTO_TRANSFER_START_ORDER, NKL_EVENT_PTP_CMD},   // sendPtpCmd
            {LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_AUTO_TRANSFER_END_ORDER, NKL_EVENT_PTP_CMD},     // sendPtpCmd
            {LSBackgroundServiceConst.NKL_MESSAGE_PTP_NOTIFY_IMAGEINFO_DB_SAVE, NKL_EVENT_PTP_CMD},        // sendPtpCmd
            {LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_PTPCONNECT_WIFI, NKL_EVENT_PTP_REQ_CONNECT_CMD},            // sendPtpCmd ConnectCmd
            {LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_PTPCONNECT_BT, NKL_EVENT_PTP_REQ_CONNECT_CMD}, // sendPtpCmd ConnectCmd
            {LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_DISCONNECT_WIFI, NKL_EVENT_PTP_REQ_CONNECT_CMD},            // sendPtpCmd ConnectCmd
            {LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_DISCONNECT_BT, NKL_EVENT_PTP_REQ_CONNECT_CMD}, // sendPtpCmd ConnectCmd
            {LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_PTPCONNECT_WIFI, NKL_EVENT_PTP_RES_CONNECT_CMD},             // ConnectCmd
            {LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_PTPCONNECT_BT, NKL_EVENT_PTP_RES_CONNECT_CMD},  // ConnectCmd
            {LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_DISCONNECT_WIFI, NKL_EVENT_PTP_RES_CONNECT_CMD},       // ConnectCmd
            {LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_DISCONNECT_BT, NKL_EVENT_PTP_RES_CONNECT_CMD},          // ConnectCmd
            {LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_INIT_PTPSERVICE, NKL_EVENT_PTP_REQ_INIT_PTPSERVICE}        // reqInitPtpService
    };

    // msg => event functions ================================================================
    @Override
    public int changeMsgIdEvent(int msgId) {
        // -1 is the not-found result; getProc treats it as no event and returns null.
        int eventId = -1;
        // Linear scan over all 23 rows with no early exit, so if one message id were listed twice,
        // the later row's event would win. Several message ids share one event; for example, the
        // Wi-Fi and BT connect requests both become event 11.
        for (int[] entry : sChangeMsgIdEventTable) {
            if (entry[NKL_EVENT_CHG_MSG_EVENT_KEY] == msgId) {
                eventId = entry[NKL_EVENT_CHG_MSG_EVENT_VAL];
            }
        }
        // Example: NKL_MESSAGE_PTP_RES_DISCONNECT_BT matches the 22nd row and yields 12, while a
        // message id found in no row yields -1.
        return eventId;
    }

    // Return procedure table. ================================================================
    @Override
    public NkLMainServiceEventSubProc getProc(int eId, int procPtpState) {

        // Stays null when the event id is -1, when the state is 8 or more, or when the selected
        // cell itself is null. Callers get the same null in all three cases.
        NkLMainServiceEventSubProc proc = null;

        if (-1 != eId) {
            // Precondition: eId is 0 to 13, as changeMsgIdEvent produces. Any other value except
            // -1 is used as an index unchecked and throws ArrayIndexOutOfBoundsException.
            NkLMainServiceEventSubProc[] eventTable = sTable[eId];

            // Only the upper bound is checked, so a negative state also throws
            // ArrayIndexOutOfBoundsException. Example: event 6 with state 2 (AUTO) picks
            // sResStopTransferTable[2], which is compStopAutoTransfer.
            if (procPtpState < NKL_STATE_MAX) {
                // Example: event 10 in state 0 (IDLE) yields null here, while the same event in
                // state 1 (MANUAL) yields sendPtpCmd.
                proc = eventTable[procPtpState];
            }
        }
        return proc;
    }

    // sub procedure
    // 【Request start manual transfer】
    private static final NkLMainServiceEventSubProc reqStartManualTransfer = new SubPtpReqStartManualTransfer();
    /**
     * Handler instances are created once when the class loads and are shared by every cell that
     * lists them. putManualTransfer fills the event 0 row for every state except IDLE, which uses
     * reqStartManualTransfer, and AUTO, which uses stopAutoTransfer.
     */
    private static final NkLMainServiceEventSubProc putManualTransfer = new SubPtpPutManualTransfer();
    // 【Response start manual transfer】
    private static final NkLMainServiceEventSubProc compStartManualTransfer = new SubPtpCompStartManualTransfer();
    // 【Stop manual transfer】
    private static final NkLMainServiceEventSubProc compStopManualTransfer = new SubPtpCompStopManualTransfer();
    // 【Response end manual transfer】
    private static final NkLMainServiceEventSubProc compEndManualTransfer = new SubPtpCompEndManualTransfer();
    /**
     * compEndManualTransferResponse handles event 4 in IDLE. It also handles event 5 in every
     * state except MANUAL and MANUAL_END_WAIT, where compEndManualTransfer runs instead.
     */
    private static final NkLMainServiceEventSubProc compEndManualTransferResponse = new SubPtpCompEndManualTransferResponse();
    // 【Request end manual transfer】
    private static final NkLMainServiceEventSubProc reqEndManualTransfer = new SubPtpReqEndManualTransfer();
    // 【Request stop PTP service】
    private static final NkLMainServiceEventSubProc reqStopPtpService = new SubPtpReqStopPtpService();
    // 【Response stop PTP service】
    private static final NkLMainServiceEventSubProc compStopPtpService = new SubPtpCompStopPtpService();
    // 【Request resume PTP service】
    private static final NkLMainServiceEventSubProc resumePtpService = new SubPtpResumePtpService();
    // 【Request start auto transfer】
    private static final NkLMainServiceEventSubProc reqStartAutoTransfer = new SubPtpReqStartAutoTransfer();
    /**
     * putAutoTransfer fills the event 2 row for all states except IDLE, which alone gets
     * reqStartAutoTransfer.
     */
    private static final NkLMainServiceEventSubProc putAutoTransfer = new SubPtpPutAutoTransfer();
    // 【Response start auto transfer】
    private static final NkLMainServiceEventSubProc compStartAutoTransfer = new SubPtpCompStartAutoTransfer();
    // 【Response stop auto transfer】
    private static final NkLMainServiceEventSubProc compStopAutoTransfer = new SubPtpCompStopAutoTransfer();
    // 【Request stop auto transfer】
    private static final NkLMainServiceEventSubProc stopAutoTransfer = new SubPtpStopAutoTransfer();
    // 【Request end auto transfer】
    private static final NkLMainServiceEventSubProc reqEndAutoTransfer = new SubPtpReqEndAutoTransfer();
    /**
     * Used in exactly one cell: event 9 while the state is PTPSERVICE_STOP_WAIT.
     */
    private static final NkLMainServiceEventSubProc reqEndAutoTransferPtpStop = new SubPtpReqEndAutoTransferPtpStop();
    /**
     * Handles event 9 in IDLE, MANUAL, MANUAL_END_WAIT and PTPSERVICE_STOP.
     */
    private static final NkLMainServiceEventSubProc clearAutoTransfer = new SubPtpClearAutoTransfer();
    // 【Send PTP cmd】
    private static final NkLMainServiceEventSubProc sendPtpCmd = new SubPtpSendPtpCmd();
    // 【Response PTP Connect】
    private static final NkLMainServiceEventSubProc resPtpConnectCmd = new SubResPtpConnectCmd();
    // 【Response PTP Connect】 error
    private static final NkLMainServiceEventSubProc ptpErrorResponse = new SubPtpErrorResponse();

    // PTP Event Num:0
    // 【Request start manual transfer】
    public static final NkLMainServiceEventSubProc[] sReqStartManualTransferTable = {
            reqStartManualTransfer,     // NKL_STATE_IDLE
            putManualTransfer,          // NKL_STATE_MANUAL
            stopAutoTransfer,           // NKL_STATE_AUTO
            putManualTransfer,          // NKL_STATE_MANUAL_END_WAIT
            putManualTransfer,          // NKL_STATE_PTPSERVICE_STOP_WAIT
            putManualTransfer,          // NKL_STATE_AUTO_STOP_WAIT
            putManualTransfer,          // NKL_STATE_AUTO_END_WAIT
            putManualTransfer           // NKL_STATE_PTPSERVICE_STOP
    };

    // PTP Event Num:1
    // 【Response start manual transfer】
    public static final NkLMainServiceEventSubProc[] sCompStartManualTransferTable = {
            compStartManualTransfer,    // NKL_STATE_IDLE
            compStartManualTransfer,    // NKL_STATE_MANUAL
            null,    // NKL_STATE_AUTO
            compEndManualTransfer,      // NKL_STATE_MANUAL_END_WAIT
            compStopPtpService,         // NKL_STATE_PTPSERVICE_STOP_WAIT
            null,        // NKL_STATE_AUTO_STOP_WAIT
            null,        // NKL_STATE_AUTO_END_WAIT
            null         // NKL_STATE_PTPSERVICE_STOP
    };

    // PTP Event Num:2
    // 【Request start auto transfer】
    public static final NkLMainServiceEventSubProc[] sReqStartAutoTranserTable = {
            reqStartAutoTransfer,    // NKL_STATE_IDLE
            putAutoTransfer,         // NKL_STATE_MANUAL
            putAutoTransfer,         // NKL_STATE_AUTO
            putAutoTransfer,         // NKL_STATE_MANUAL_END_WAIT
            putAutoTransfer,         // NKL_STATE_PTPSERVICE_STOP_WAIT
            putAutoTransfer,         // NKL_STATE_AUTO_STOP_WAIT
            putAutoTransfer,         // NKL_STATE_AUTO_END_WAIT
            putAutoTransfer          // NKL_STATE_PTPSERVICE_STOP
    };

    // PTP Event Num:3
    // 【Response start auto transfer】
    public static final NkLMainServiceEventSubProc[] sCompStartAutoTransferTable = {
            null,     // NKL_STATE_IDLE
            null,     // NKL_STATE_MANUAL
            compStartAutoTransfer,     // NKL_STATE_AUTO
            null,    // NKL_STATE_MANUAL_END_WAIT
            compStopPtpService,         // NKL_STATE_PTPSERVICE_STOP_WAIT
            compStopAutoTransfer,    // NKL_STATE_AUTO_STOP_WAIT
            compStartAutoTransfer,   // NKL_STATE_AUTO_END_WAIT
            null     // NKL_STATE_PTPSERVICE_STOP
    };

    // PTP Event Num:4
    // 【Request end manual transfer】
    public static final NkLMainServiceEventSubProc[] sReqEndManualTransferTable = {
            compEndManualTransferResponse,     // NKL_STATE_IDLE
            reqEndManualTransfer,              // NKL_STATE_MANUAL
            null,                              // NKL_STATE_AUTO
            null,                              // NKL_STATE_MANUAL_END_WAIT
            null,                              // NKL_STATE_PTPSERVICE_STOP_WAIT
            null,                              // NKL_STATE_AUTO_STOP_WAIT
            null,                              // NKL_STATE_AUTO_END_WAIT
            null                               // NKL_STATE_PTPSERVICE_STOP
    };

    // PTP Event Num:5
    // 【Response end manual transfer】
    public static final NkLMainServiceEventSubProc[] sResEndManualTransferTable = {
            compEndManualTransferResponse,     // NKL_STATE_IDLE
            compEndManualTransfer,             // NKL_STATE_MANUAL
            compEndManualTransferResponse,     // NKL_STATE_AUTO
            compEndManualTransfer,             // NKL_STATE_MANUAL_END_WAIT
            compEndManualTransferResponse,     // NKL_STATE_PTPSERVICE_STOP_WAIT
            compEndManualTransferResponse,     // NKL_STATE_AUTO_STOP_WAIT
            compEndManualTransferResponse,     // NKL_STATE_AUTO_END_WAIT
            compEndManualTransferResponse      // NKL_STATE_PTPSERVICE_STOP
    };

    // PTP Event Num:6
    // Stop Transfer
    public static final NkLMainServiceEventSubProc[] sResStopTransferTable = {
            null,                    // NKL_STATE_IDLE
            compStopManualTransfer,  // NKL_STATE_MANUAL
            compStopAutoTransfer,    // NKL_STATE_AUTO
            compEndManualTransfer,   // NKL_STATE_MANUAL_END_WAIT
            compStopPtpService,      // NKL_STATE_PTPSERVICE_STOP_WAIT
            compStopAutoTransfer,    // NKL_STATE_AUTO_STOP_WAIT
            compStopAutoTransfer,    // NKL_STATE_AUTO_END_WAIT
            compStopPtpService       // NKL_STATE_PTPSERVICE_STOP
    };
    // PTP Event Num:7
    // Request Stop PTP Server
    public static final NkLMainServiceEventSubProc[] sReqStopPtpServiceTable = {
            compStopPtpService,     // NKL_STATE_IDLE
            reqStopPtpService,      // NKL_STATE_MANUAL
            reqStopPtpService,      // NKL_STATE_AUTO
            reqStopPtpService,      // NKL_STATE_MANUAL_END_WAIT
            null,                   // NKL_STATE_PTPSERVICE_STOP_WAIT
            reqStopPtpService,      // NKL_STATE_AUTO_STOP_WAIT
            reqStopPtpService,      // NKL_STATE_AUTO_END_WAIT
            compStopPtpService      // NKL_STATE_PTPSERVICE_STOP
    };

    // PTP Event Num:8
    // Request Resume PTP Server
    public static final NkLMainServiceEventSubProc[] sReqResumePtpServiceTable = {
            null,                   // NKL_STATE_IDLE
            null,                   // NKL_STATE_MANUAL
            null,                   // NKL_STATE_AUTO
            null,                   // NKL_STATE_MANUAL_END_WAIT
            resumePtpService,       // NKL_STATE_PTPSERVICE_STOP_WAIT
            resumePtpService,       // NKL_STATE_AUTO_STOP_WAIT
            resumePtpService,       // NKL_STATE_AUTO_END_WAIT
            resumePtpService        // NKL_STATE_PTPSERVICE_STOP
    };

    // PTP Event Num:9
    // Response End Auto Transfer
    public static final NkLMainServiceEventSubProc[] sResEndAutoTransferTable = {
            clearAutoTransfer,      // NKL_STATE_IDLE
            clearAutoTransfer,      // NKL_STATE_MANUAL
            reqEndAutoTransfer,     // NKL_STATE_AUTO
            clearAutoTransfer,      // NKL_STATE_MANUAL_END_WAIT
            reqEndAutoTransferPtpStop,     // NKL_STATE_PTPSERVICE_STOP_WAIT
            reqEndAutoTransfer,     // NKL_STATE_AUTO_STOP_WAIT
            null,                   // NKL_STATE_AUTO_END_WAIT
            clearAutoTransfer       // NKL_STATE_PTPSERVICE_STOP
    };

    // PTP Event Num:10
    // PTP cmd
    public static final NkLMainServiceEventSubProc[] sPtpCmdTable = {
            null,                   // NKL_STATE_IDLE
            sendPtpCmd,             // NKL_STATE_MANUAL
            sendPtpCmd,             // NKL_STATE_AUTO
            sendPtpCmd,             // NKL_STATE_MANUAL_END_WAIT
            sendPtpCmd,             // NKL_STATE_PTPSERVICE_STOP_WAIT
            sendPtpCmd,             // NKL_STATE_AUTO_STOP_WAIT
            sendPtpCmd,             // NKL_STATE_AUTO_END_WAIT
            null                    // NKL_STATE_PTPSERVICE_STOP
    };

    // PTP Event Num:11
    // PTP Connect
    public static final NkLMainServiceEventSubProc[] sReqConnectCmdTable = {
            ptpErrorResponse,             // NKL_STATE_IDLE
            ptpErrorResponse,             // NKL_STATE_MANUAL
            ptpErrorResponse,             // NKL_STATE_AUTO
            ptpErrorResponse,             // NKL_STATE_MANUAL_END_WAIT
            ptpErrorResponse,             // NKL_STATE_PTPSERVICE_STOP_WAIT
            ptpErrorResponse,             // NKL_STATE_AUTO_STOP_WAIT
            ptpErrorResponse,             // NKL_STATE_AUTO_END_WAIT
            sendPtpCmd                    // NKL_STATE_PTPSERVICE_STOP
    };

    /**
     * Row 12 of sTable: connect and disconnect responses have a handler only in PTPSERVICE_STOP,
     * the same state in which row 11 sends requests. In the other seven states getProc returns
     * null for them.
     */
    public static final NkLMainServiceEventSubProc[] sResConnectCmdTable = {
            null,                    // NKL_STATE_IDLE
            null,                    // NKL_STATE_MANUAL
            null,                    // NKL_STATE_AUTO
            null,                    // NKL_STATE_MANUAL_END_WAIT
            null,                    // NKL_STATE_PTPSERVICE_STOP_WAIT
            null,                    // NKL_STATE_AUTO_STOP_WAIT
            null,                    // NKL_STATE_AUTO_END_WAIT
            resPtpConnectCmd         // NKL_STATE_PTPSERVICE_STOP
    };

    public static final NkLMainServiceEventSubProc[] sResConnectWifiTable = {
            null,                    // NKL_STATE_IDLE
            null,                    // NKL_STATE_MANUAL
            null,                    // NKL_STATE_AUTO
            null,                    // NKL_STATE_MANUAL_END_WAIT
            null,                    // NKL_STATE_PTPSERVICE_STOP_WAIT
            null,                    // NKL_STATE_AUTO_STOP_WAIT
            null,                    // NKL_STATE_AUTO_END_WAIT
            null                // NKL_STATE_PTPSERVICE_STOP
    };

    public static final NkLMainServiceEventSubProc[] sResConnectBtTable = {
            null,                    // NKL_STATE_IDLE
            null,                    // NKL_STATE_MANUAL
            null,                    // NKL_STATE_AUTO
            null,                    // NKL_STATE_MANUAL_END_WAIT
            null,                    // NKL_STATE_PTPSERVICE_STOP_WAIT
            null,                    // NKL_STATE_AUTO_STOP_WAIT
            null,                    // NKL_STATE_AUTO_END_WAIT
            null                // NKL_STATE_PTPSERVICE_STOP
    };

    public static final NkLMainServiceEventSubProc[] sResDisconnectWifiTable = {
            null,                    // NKL_STATE_IDLE
            null,                    // NKL_STATE_MANUAL
            null,                    // NKL_STATE_AUTO
            null,                    // NKL_STATE_MANUAL_END_WAIT
            null,                    // NKL_STATE_PTPSERVICE_STOP_WAIT
            null,                    // NKL_STATE_AUTO_STOP_WAIT
            null,                    // NKL_STATE_AUTO_END_WAIT
            null                // NKL_STATE_PTPSERVICE_STOP
    };

    public static final NkLMainServiceEventSubProc[] sResDisconnectBtTable = {
            null,                    // NKL_STATE_IDLE
            null,                    // NKL_STATE_MANUAL
            null,                    // NKL_STATE_AUTO
            null,                    // NKL_STATE_MANUAL_END_WAIT
            null,                    // NKL_STATE_PTPSERVICE_STOP_WAIT
            null,                    // NKL_STATE_AUTO_STOP_WAIT
            null,                    // NKL_STATE_AUTO_END_WAIT
            null                // NKL_STATE_PTPSERVICE_STOP
    };

    /**
     * sTable row 13 is this row, so event 13
     * dispatches through it.
     */
    public static final NkLMainServiceEventSubProc[] sReqInitPtpServiceTable = {
            sendPtpCmd,                   // NKL_STATE_IDLE
            ptpErrorResponse,             // NKL_STATE_MANUAL
            ptpErrorResponse,             // NKL_STATE_AUTO
            ptpErrorResponse,             // NKL_STATE_MANUAL_END_WAIT
            ptpErrorResponse,             // NKL_STATE_PTPSERVICE_STOP_WAIT
            ptpErrorResponse,             // NKL_STATE_AUTO_STOP_WAIT
            ptpErrorResponse,             // NKL_STATE_AUTO_END_WAIT
            ptpErrorResponse                    // NKL_STATE_PTPSERVICE_STOP
    };

    public static final NkLMainServiceEventSubProc[] sResInitPtpServiceTable = {
            sendPtpCmd,                   // NKL_STATE_IDLE
            null,              // NKL_STATE_MANUAL
            null,                          // NKL_STATE_AUTO
            null,                                  // NKL_STATE_MANUAL_END_WAIT
            null,        // NKL_STATE_PTPSERVICE_STOP_WAIT
            null,                                // NKL_STATE_AUTO_STOP_WAIT
            null,                              // NKL_STATE_AUTO_END_WAIT
            null                                 // NKL_STATE_PTPSERVICE_STOP
    };

    // PTP procedure table
    public static final NkLMainServiceEventSubProc[][] sTable = {
            sReqStartManualTransferTable,
            sCompStartManualTransferTable,
            sReqStartAutoTranserTable,
            sCompStartAutoTransferTable,
            sReqEndManualTransferTable,
            sResEndManualTransferTable,
            sResStopTransferTable,
            sReqStopPtpServiceTable,
            sReqResumePtpServiceTable,
            sResEndAutoTransferTable,
            sPtpCmdTable,             // sendPtpCmd
            sReqConnectCmdTable,             // sendPtpCmd
            sResConnectCmdTable,
            sReqInitPtpServiceTable
    };

}
