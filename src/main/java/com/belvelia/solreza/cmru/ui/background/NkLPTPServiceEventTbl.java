/*
 * Turns PTP service message ids into event numbers and picks the handler for an event in the
 * current PTP state. changeMsgIdEvent looks the message id up in sChangeMsgIdEventTable. getProc
 * then uses that event to choose a row of sTable and the state to choose a handler within that
 * row. Every row holds one entry per state, fourteen in all, so the event constants must match the
 * row order of sTable and the state constants must match the column order of each row. A null
 * entry means the event has no handler in that state.
 */
package com.belvelia.solreza.cmru.ui.background;

public class NkLPTPServiceEventTbl implements NkLServiceEventTable {
    public static final String TAG = NkLPTPServiceEventTbl.class.getSimpleName();

    // Definition Section
    public static final int NKL_STATE_INIT = 0;
    public static final int NKL_STATE_IDLE = 1;
    /**
     * Each transfer phase takes three states in a row: manual image 2 to 4, start order 5 to 7,
     * auto image 8 to 10 and end order 11 to 13. In each phase a running state is followed by its
     * stop-wait and end-wait states, and the rows below often pick a different handler for each of
     * the three.
     */
    public static final int NKL_STATE_PTP_MANUAL_IMAGE = 2;
    public static final int NKL_STATE_PTP_MANUAL_STOP_WAIT = 3;
    public static final int NKL_STATE_PTP_MANUAL_IMAGE_END_WAIT = 4;
    public static final int NKL_STATE_PTP_TRANSFER_START_ORDER = 5;
    public static final int NKL_STATE_PTP_TRANSFER_START_ORDER_STOP_WAIT = 6;
    public static final int NKL_STATE_PTP_TRANSFER_START_ORDER_END_WAIT = 7;
    public static final int NKL_STATE_PTP_AUTO_IMAGE = 8;
    public static final int NKL_STATE_PTP_AUTO_IMAGE_STOP_WAIT = 9;
    public static final int NKL_STATE_PTP_AUTO_IMAGE_END_WAIT = 10;
    public static final int NKL_STATE_PTP_TRANSFER_END_ORDER = 11;
    public static final int NKL_STATE_PTP_TRANSFER_END_ORDER_STOP_WAIT = 12;
    public static final int NKL_STATE_PTP_TRANSFER_END_ORDER_END_WAIT = 13;
    /**
     * Not a real state but the width of every row in sTable; getProc returns null for any state at
     * or above it.
     */
    public static final int NKL_STATE_MAX = 14;

    /**
     * Event numbers 0 to 14 are row indices into sTable, so each value must equal the position of
     * its row there; changeMsgIdEvent produces them from message ids.
     */
    public static final int NKL_EVENT_PTP_REQ_START_MANUAL_TRANSFER = 0;
    /**
     * KEY and VAL are the column indices 0 and 1 of each pair in sChangeMsgIdEventTable, not
     * events, although they share those values with the first two event constants.
     */
    public static final int NKL_EVENT_CHG_MSG_EVENT_KEY = NKL_EVENT_PTP_REQ_START_MANUAL_TRANSFER;
    public static final int NKL_EVENT_CHG_MSG_EVENT_VAL = 1;
    public static final int NKL_EVENT_PTP_RES_GETIMAGE = 1;
    public static final int NKL_EVENT_PTP_REQ_END_MANUAL_TRANSFER = 2;
    public static final int NKL_EVENT_PTP_REQ_START_AUTO_TRANSFER = 3;
    public static final int NKL_EVENT_PTP_REQ_END_AUTO_TRANSFER = 4;
    public static final int NKL_EVENT_PTP_RES_START_AUTO_TRANSFER_ORDER = 5;
    public static final int NKL_EVENT_PTP_RES_END_AUTO_TRANSFER_ORDER = 6;
    public static final int NKL_EVENT_PTP_REQ_STOP_TRANSFER = 7;
    public static final int NKL_EVENT_PTP_REQ_INIT_PTPSERVICE = 8;
    public static final int NKL_EVENT_PTP_REQ_CONNECT_WIFI = 9;
    public static final int NKL_EVENT_PTP_REQ_CONNECT_BT = 10;
    public static final int NKL_EVENT_PTP_REQ_DISCONNECT_WIFI = 11;
    public static final int NKL_EVENT_PTP_REQ_DISCONNECT_BT = 12;
    public static final int NKL_EVENT_PTP_NOTIFY_IMAGEINFO_DB_SAVE = 13;
    public static final int NKL_EVENT_PTP_REQ_RESUME_PTPSERVICE = 14;

    /**
     * Each handler is created once when the class loads, and the same object sits in several rows
     * and is shared by every instance of this table. Any field a handler keeps, such as the retry
     * count in ReqConnectBt, therefore persists across calls.
     */
    private static final NkLServiceEventProc reqStartManualTransfer = new ReqStartManualTransfer();
    private static final NkLServiceEventProc errorResponseStartManualTransfer = new ErrorResponseStartManualTransfer();
    private static final NkLServiceEventProc resGetManualTransferImage = new ResGetManualTransferImage();
    private static final NkLServiceEventProc resGetManualTransferImageStop = new ResGetManualTransferImageStop();
    private static final NkLServiceEventProc resGetManualTransferImageEnd = new ResGetManualTransferImageEnd();
    private static final NkLServiceEventProc resGetAutoTransferImage = new ResGetAutoTransferImage();
    private static final NkLServiceEventProc resGetAutoTransferImageStop = new ResGetAutoTransferImgaeStop();
    private static final NkLServiceEventProc resGetAutoTransferImageEnd = new ResGetAutoTransferImgaeEnd();
    private static final NkLServiceEventProc notifyImageInfoDBSaveStop = new NotifyImageInfoDBSaveStop();
    private static final NkLServiceEventProc notifyImageInfoDBSaveEnd = new NotifyImageInfoDBSaveEnd();

    private static final NkLServiceEventProc reqEndManualTransfer = new ReqEndManualTransfer();
    private static final NkLServiceEventProc errorResponseEndManualTransfer = new ErrorResponseEndManualTransfer();

    private static final NkLServiceEventProc reqStartAutoTransfer = new ReqStartAutoTransfer();
    private static final NkLServiceEventProc errorResponseStartAutoTransfer = new ErrorResponseStartAutoTransfer();

    private static final NkLServiceEventProc reqEndAutoTransferStartOrder = new ReqEndAutoTransferStartOrder();
    static {
        new ReqEndAutoTransferStartOrderStopWait();
    }
    private static final NkLServiceEventProc reqEndAutoTransferGetImage = new ReqEndAutoTransferGetImage();
    static {
        new ReqEndAutoTransferGetImageStopWait();
    }
    private static final NkLServiceEventProc clearAutoTransferList = new ClearAutoTransferList();
    private static final NkLServiceEventProc resAutoTransferStartOrder = new ResAutoTransferStartOrder();
    private static final NkLServiceEventProc resAutoTransferStartOrderStop = new ResAutoTransferStartOrderStop();
    private static final NkLServiceEventProc resAutoTransferStartOrderEnd = new ResAutoTransferStartOrderEnd();

    private static final NkLServiceEventProc resAutoTransferEndOrder = new ResAutoTransferEndOrder();
    private static final NkLServiceEventProc resAutoTransferEndOrderStop = new ResAutoTransferEndOrderStop();
    private static final NkLServiceEventProc resAutoTransferEndOrderEnd = new ResAutoTransferEndOrderEnd();

    private static final NkLServiceEventProc reqStopManualTransferImage = new ReqStopManualTransferImage();
    private static final NkLServiceEventProc reqStopAutoTransferStartOrder = new ReqStopAutoTransferStartOrder();
    private static final NkLServiceEventProc reqStopAutoTransferImage = new ReqStopAutoTransferImgae();
    private static final NkLServiceEventProc reqStopAutoTransferEndOrder = new ReqStopAutoTransferEndOrder();

    private static final NkLServiceEventProc reqInitPtpService = new ReqInitPtpService();
    private static final NkLServiceEventProc reqConnectWiFi = new ReqConnectWiFi();
    private static final NkLServiceEventProc reqConnectBt = new ReqConnectBt();
    private static final NkLServiceEventProc reqDisconnectWiFi = new ReqDisconnectWiFi();
    private static final NkLServiceEventProc reqDisconnectBt = new ReqDisconnectBt();

    private static final NkLServiceEventProc commonResponse = new CommonResponse();
    private static final NkLServiceEventProc errorCommonResponse = new ErrorCommonResponse();
    private static final NkLServiceEventProc reqResumePtpService = new ReqResumePtpService();

    /**
     * Row for event 0: only IDLE starts a manual transfer; every other state, including INIT and
     * any transfer in progress, gets the error response.
     */
    public static final NkLServiceEventProc[] sReqStartManualTransferTable =
            {errorResponseStartManualTransfer, reqStartManualTransfer, errorResponseStartManualTransfer,
                    errorResponseStartManualTransfer, errorResponseStartManualTransfer,
                    errorResponseStartManualTransfer, errorResponseStartManualTransfer,
                    errorResponseStartManualTransfer, errorResponseStartManualTransfer,
                    errorResponseStartManualTransfer, errorResponseStartManualTransfer,
                    errorResponseStartManualTransfer, errorResponseStartManualTransfer,
                    errorResponseStartManualTransfer};
    /**
     * Row for event 1: get-image responses are handled only in manual image states 2 to 4 and auto
     * image states 8 to 10, with a separate handler for running, stop-wait and end-wait; any other
     * state yields null.
     */
    public static final NkLServiceEventProc[] sResGetImageTable =
            {null, null, resGetManualTransferImage, resGetManualTransferImageStop, resGetManualTransferImageEnd,
                    null, null, null, resGetAutoTransferImage, resGetAutoTransferImageStop,
                    resGetAutoTransferImageEnd, null, null, null};
    /**
     * Row for event 2: manual image and its stop-wait state (2 and 3) run reqEndManualTransfer,
     * manual end-wait (4) has no handler, and all other states get the error response.
     */
    public static final NkLServiceEventProc[] sResEndManualTransferTable =
            {errorResponseEndManualTransfer, errorResponseEndManualTransfer, reqEndManualTransfer,
                    reqEndManualTransfer, null, errorResponseEndManualTransfer, errorResponseEndManualTransfer,
                    errorResponseEndManualTransfer, errorResponseEndManualTransfer, errorResponseEndManualTransfer,
                    errorResponseEndManualTransfer, errorResponseEndManualTransfer, errorResponseEndManualTransfer,
                    errorResponseEndManualTransfer};

    /**
     * Row for event 3: as with the manual start, only IDLE accepts the request.
     */
    public static final NkLServiceEventProc[] sReqStartAutoTransferTable =
            {errorResponseStartAutoTransfer, reqStartAutoTransfer, errorResponseStartAutoTransfer,
                    errorResponseStartAutoTransfer, errorResponseStartAutoTransfer, errorResponseStartAutoTransfer,
                    errorResponseStartAutoTransfer, errorResponseStartAutoTransfer, errorResponseStartAutoTransfer,
                    errorResponseStartAutoTransfer, errorResponseStartAutoTransfer, errorResponseStartAutoTransfer,
                    errorResponseStartAutoTransfer, errorResponseStartAutoTransfer};
    /**
     * Row for event 4: states 5 and 6 run reqEndAutoTransferStartOrder and states 8 and 9 run
     * reqEndAutoTransferGetImage. The end-wait states 7 and 10 yield null. All remaining states,
     * including INIT, IDLE, the manual states and end order states 11 to 13, run
     * clearAutoTransferList.
     */
    public static final NkLServiceEventProc[] sReqEndAutoTransferTable =
            {clearAutoTransferList, clearAutoTransferList, clearAutoTransferList, clearAutoTransferList,
                    clearAutoTransferList, reqEndAutoTransferStartOrder, reqEndAutoTransferStartOrder, null,
                    reqEndAutoTransferGetImage, reqEndAutoTransferGetImage, null, clearAutoTransferList,
                    clearAutoTransferList, clearAutoTransferList};
    /**
     * Row for event 5: start-order responses are handled only in states 5 to 7.
     */
    public static final NkLServiceEventProc[] sResAutoTransferStartOrderTable =
            {null, null, null, null, null, resAutoTransferStartOrder, resAutoTransferStartOrderStop,
                    resAutoTransferStartOrderEnd, null, null, null, null, null, null};
    /**
     * Row for event 6: end-order responses are handled only in states 11 to 13.
     */
    public static final NkLServiceEventProc[] sResAutoTransferEndOrderTable =
            {null, null, null, null, null, null, null, null, null, null, null, resAutoTransferEndOrder,
                    resAutoTransferEndOrderStop, resAutoTransferEndOrderEnd};

    /**
     * Row for event 7: INIT and IDLE get commonResponse, and each phase's running state (2, 5, 8,
     * 11) gets its own stop handler. Every stop-wait or end-wait state yields null.
     */
    public static final NkLServiceEventProc[] sReqStopTransferTable =
            {commonResponse, commonResponse, reqStopManualTransferImage, null, null, reqStopAutoTransferStartOrder,
                    null, null, reqStopAutoTransferImage, null, null, reqStopAutoTransferEndOrder, null, null};

    /**
     * Row for event 8: initialization runs only in INIT; every later state gets
     * errorCommonResponse.
     */
    public static final NkLServiceEventProc[] sReqInitPtpServiceTable =
            {reqInitPtpService, errorCommonResponse, errorCommonResponse, errorCommonResponse, errorCommonResponse,
                    errorCommonResponse, errorCommonResponse, errorCommonResponse, errorCommonResponse,
                    errorCommonResponse, errorCommonResponse, errorCommonResponse, errorCommonResponse,
                    errorCommonResponse};

    /**
     * Rows for events 9 to 12 share one shape: connecting or disconnecting over Wi-Fi or Bluetooth
     * runs only in IDLE, and every other state gets errorCommonResponse.
     */
    public static final NkLServiceEventProc[] sReqConnectWiFiTable =
            {errorCommonResponse, reqConnectWiFi, errorCommonResponse, errorCommonResponse, errorCommonResponse,
                    errorCommonResponse, errorCommonResponse, errorCommonResponse, errorCommonResponse,
                    errorCommonResponse, errorCommonResponse, errorCommonResponse, errorCommonResponse,
                    errorCommonResponse};

    public static final NkLServiceEventProc[] sReqConnectBtTable =
            {errorCommonResponse, reqConnectBt, errorCommonResponse, errorCommonResponse, errorCommonResponse,
                    errorCommonResponse, errorCommonResponse, errorCommonResponse, errorCommonResponse,
                    errorCommonResponse, errorCommonResponse, errorCommonResponse, errorCommonResponse,
                    errorCommonResponse};

    public static final NkLServiceEventProc[] sReqDisconnectWiFiTable =
            {errorCommonResponse, reqDisconnectWiFi, errorCommonResponse, errorCommonResponse, errorCommonResponse,
                    errorCommonResponse, errorCommonResponse, errorCommonResponse, errorCommonResponse,
                    errorCommonResponse, errorCommonResponse, errorCommonResponse, errorCommonResponse,
                    errorCommonResponse};

    public static final NkLServiceEventProc[] sReqDisconnectBtTable =
            {errorCommonResponse, reqDisconnectBt, errorCommonResponse, errorCommonResponse, errorCommonResponse,
                    errorCommonResponse, errorCommonResponse, errorCommonResponse, errorCommonResponse,
                    errorCommonResponse, errorCommonResponse, errorCommonResponse, errorCommonResponse,
                    errorCommonResponse};
    /**
     * Row for event 13: the image-info save notice reuses the get-image handlers in running states
     * 2 and 8 and has its own handlers in auto stop-wait 9 and end-wait 10. It yields null
     * elsewhere, including manual stop-wait 3 and end-wait 4.
     */
    public static final NkLServiceEventProc[] sNotifyImageInfoDBSaveTable =
            {null, null, resGetManualTransferImage, null, null, null, null, null, resGetAutoTransferImage,
                    notifyImageInfoDBSaveStop, notifyImageInfoDBSaveEnd, null, null, null};
    /**
     * Row for event 14: resume runs only in the stop-wait and end-wait states of the start order,
     * auto image and end order phases (6, 7, 9, 10, 12, 13), not in the manual phase or any
     * running state.
     */
    public static final NkLServiceEventProc[] sReqResumePtpServiceTable =
            {null, null, null, null, null, null, reqResumePtpService, reqResumePtpService, null,
                    reqResumePtpService, reqResumePtpService, null, reqResumePtpService, reqResumePtpService};
    /**
     * Rows are in event-number order: sTable[e] is the row for event e, so inserting or reordering
     * a row shifts every later event onto the wrong handlers.
     */
    public static final NkLServiceEventProc[][] sTable =
            {sReqStartManualTransferTable, sResGetImageTable, sResEndManualTransferTable,
                    sReqStartAutoTransferTable, sReqEndAutoTransferTable,
                    sResAutoTransferStartOrderTable, sResAutoTransferEndOrderTable,
                    sReqStopTransferTable, sReqInitPtpServiceTable, sReqConnectWiFiTable,
                    sReqConnectBtTable, sReqDisconnectWiFiTable, sReqDisconnectBtTable,
                    sNotifyImageInfoDBSaveTable, sReqResumePtpServiceTable};
    /**
     * Pairs of message id and event number, read through the KEY and VAL columns; a message id
     * absent here maps to -1 and so to no handler.
     */
    public static final int[][] sChangeMsgIdEventTable =
            {{LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_START_MANUAL_TRANSFER, NKL_EVENT_PTP_REQ_START_MANUAL_TRANSFER},
                    {LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_GETIMAGE, NKL_EVENT_PTP_RES_GETIMAGE},
                    {LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_END_MANUAL_TRANSFER, NKL_EVENT_PTP_REQ_END_MANUAL_TRANSFER},
                    {LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_START_AUTO_TRANSFER, NKL_EVENT_PTP_REQ_START_AUTO_TRANSFER},
                    {LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_END_AUTO_TRANSFER, NKL_EVENT_PTP_REQ_END_AUTO_TRANSFER},
                    {LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_AUTO_TRANSFER_START_ORDER, NKL_EVENT_PTP_RES_START_AUTO_TRANSFER_ORDER},
                    {LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_AUTO_TRANSFER_END_ORDER, NKL_EVENT_PTP_RES_END_AUTO_TRANSFER_ORDER},
                    {LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_STOP_TRANSFER, NKL_EVENT_PTP_REQ_STOP_TRANSFER},
                    {LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_INIT_PTPSERVICE, NKL_EVENT_PTP_REQ_INIT_PTPSERVICE},
                    {LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_PTPCONNECT_WIFI, NKL_EVENT_PTP_REQ_CONNECT_WIFI},
                    {LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_PTPCONNECT_BT, NKL_EVENT_PTP_REQ_CONNECT_BT},
                    {LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_DISCONNECT_WIFI, NKL_EVENT_PTP_REQ_DISCONNECT_WIFI},
                    {LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_DISCONNECT_BT, NKL_EVENT_PTP_REQ_DISCONNECT_BT},
                    {LSBackgroundServiceConst.NKL_MESSAGE_PTP_NOTIFY_IMAGEINFO_DB_SAVE, NKL_EVENT_PTP_NOTIFY_IMAGEINFO_DB_SAVE},
                    {LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_RESUME_PTPSERVICE, NKL_EVENT_PTP_REQ_RESUME_PTPSERVICE}};

    @Override
    public int changeMsgIdEvent(int msgId) {
        // Stays -1 when no pair matches the message id, and getProc turns -1 into no handler.
        int event = -1;
        for (int i = 0; i < sChangeMsgIdEventTable.length; i++) {
            // The scan does not stop at a match, so if a message id appeared twice the later pair
            // would win. Example: NKL_MESSAGE_PTP_REQ_STOP_TRANSFER matches the eighth pair and
            // yields event 7.
            if (sChangeMsgIdEventTable[i][NKL_EVENT_CHG_MSG_EVENT_KEY] == msgId) {
                event = sChangeMsgIdEventTable[i][NKL_EVENT_CHG_MSG_EVENT_VAL];
            }
        }
        return event;
    }

    @Override
    public NkLServiceEventProc getProc(int event, int state) {
        NkLServiceEventProc proc = null;
        // An unmapped event of -1 returns null without touching sTable. Example: event 7 in state
        // 8 gives sTable[7][8], reqStopAutoTransferImage, while the same event in state 9 gives
        // null.
        if (-1 != event) {
            NkLServiceEventProc[] procs = sTable[event];
            // A state at or above NKL_STATE_MAX leaves proc null rather than indexing past the end
            // of the row.
            if (state < NKL_STATE_MAX) {
                proc = procs[state];
            }
        }
        return proc;
    }
}
