/*
 * Picks the handler for each event during a seven-state bulb start. Starting from
 * reqSetProgramMode, each success selects the next handler: reqSetBulbMode, reqSetBulbMode2,
 * reqInitiateCaptureRecInMedia, then startBulbOk. Failures in states 1 to 3 select startBulbErr,
 * while a failure in state 4 selects a prohibition-condition request. States 5 and 6 select the
 * same handler for either response. Session close, live-view close and connect-out each have one
 * handler for states 1 to 6, and a device-ready timeout is handled only in state 5. getProc
 * indexes sTable by event and the row by state.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLStartBulbTable implements NkLProcTable {
    public static final String TAG = "P_CA proc StBulbTbl";

    /**
     * States 0 to 6 are the column indices of every row. A new state must go before NKL_STATE_MAX,
     * with NKL_STATE_MAX raised and a slot added to every row.
     */
    public static final int NKL_STATE_INIT                          =  0;
    public static final int NKL_STATE_MODE_M                        =  1;
    public static final int NKL_STATE_MODE_BULB                     =  2;
    public static final int NKL_STATE_MODE_BULB2                    =  3;
    public static final int NKL_STATE_REQ_START_BULB                =  4;
    public static final int NKL_STATE_REQ_DEVICE_READY              =  5;
    public static final int NKL_STATE_REQ_PROHIBITION_CONDITION     =  6;
    /**
     * Equals the seven slots of each row; it is not a state, so using it as a state index throws
     * ArrayIndexOutOfBoundsException on any non-null row.
     */
    public static final int NKL_STATE_MAX                           =  7;

    /**
     * Handlers are static objects shared by all instances of this table, and one object may fill
     * several slots. For example, startBulbCheckDeviceReady is chosen for both responses in state
     * 5.
     */
    private static final BulbReqSetProgramMode reqSetProgramMode    = new BulbReqSetProgramMode();
    private static final BulbReqSetBulbMode reqSetBulbMode          = new BulbReqSetBulbMode();
    private static final BulbReqSetBulbMode2 reqSetBulbMode2        = new BulbReqSetBulbMode2();
    private static final BulbReqInitiateCaptureRecInMedia reqInitiateCaptureRecInMedia
                                                                    = new BulbReqInitiateCaptureRecInMedia();
    /**
     * Selected only when the response in state 4 fails.
     */
    private static final BulbReqProhibitionCondition reqProhibitionCondition
                                                                    = new BulbReqProhibitionCondition();
    private static final BulbProhibitionConditionErr prohibitionConditionErr
                                                                    = new BulbProhibitionConditionErr();
    private static final StartBulbOK startBulbOk                    = new StartBulbOK();
    private static final StartBulbErr startBulbErr                  = new StartBulbErr();
    private static final StartBulbCheckDeviceReady startBulbCheckDeviceReady
                                                                    = new StartBulbCheckDeviceReady();
    private static final StartBulbDeviceReadyTimeOut startBulbDeviceReadyTimeOut
                                                                    = new StartBulbDeviceReadyTimeOut();
    private static final StartBulbEndLiveView startBulbEndLiveView  = new StartBulbEndLiveView();
    private static final StartBulbSessionClose startBulbSessionClose
                                                                    = new StartBulbSessionClose();
    private static final StartBulbConnectOut startBulbConnectOut
                                                                    = new StartBulbConnectOut();

    /**
     * Start row, reached through event 11. Only state 0 has a handler, so a start event arriving
     * in states 1 to 6 selects nothing.
     */
    public static final NkLEventProc[] sStartBulb = {
            reqSetProgramMode,                                      // 00 NKL_STATE_INIT
            null,                                                   // 01
            null,                                                   // 02
            null,                                                   // 03
            null,                                                   // 04
            null,                                                   // 05
            null,                                                   // 06
    };
    /**
     * Column n is the handler for a success in state n. Example: getProc(43, 3) returns
     * reqInitiateCaptureRecInMedia and getProc(43, 4) returns startBulbOk.
     */
    public static final NkLEventProc[] sPtpResOK = {
            null,                                                   // 00
            reqSetBulbMode,                                         // 01 NKL_STATE_MODE_M
            reqSetBulbMode2,                                        // 02 NKL_STATE_MODE_BULB
            reqInitiateCaptureRecInMedia,                           // 03 NKL_STATE_MODE_BULB2
            startBulbOk,                                            // 04 NKL_STATE_REQ_START_BULB
            startBulbCheckDeviceReady,                              // 05 NKL_STATE_REQ_DEVICE_READY
            prohibitionConditionErr,                                // 06 NKL_STATE_REQ_PROHIBITION_CONDITION
    };
    /**
     * States 1 to 3 go straight to startBulbErr, but state 4 maps failure to
     * reqProhibitionCondition, so getProc(44, 4) selects a further request instead of an error
     * handler. States 5 and 6 match the success row entry for entry, so those handlers cannot tell
     * the outcome from which row chose them.
     */
    public static final NkLEventProc[] sPtpResNG = {
            null,                                                   // 00
            startBulbErr,                                           // 01 NKL_STATE_MODE_M
            startBulbErr,                                           // 02 NKL_STATE_MODE_BULB
            startBulbErr,                                           // 03 NKL_STATE_MODE_BULB2
            reqProhibitionCondition,                                // 04 NKL_STATE_REQ_START_BULB
            startBulbCheckDeviceReady,                              // 05 NKL_STATE_REQ_DEVICE_READY
            prohibitionConditionErr,                                // 06 NKL_STATE_REQ_PROHIBITION_CONDITION
    };
    /**
     * Row 2 of sTable: one handler for every state from 1 to 6, null at 0.
     */
    public static final NkLEventProc[] sSessionClose = {
            null,                                                   // 00
            startBulbSessionClose,                                  // 01 NKL_STATE_MODE_M
            startBulbSessionClose,                                  // 02 NKL_STATE_MODE_BULB
            startBulbSessionClose,                                  // 03 NKL_STATE_MODE_BULB2
            startBulbSessionClose,                                  // 04 NKL_STATE_REQ_START_BULB
            startBulbSessionClose,                                  // 05 NKL_STATE_REQ_DEVICE_READY
            startBulbSessionClose,                                  // 06 NKL_STATE_REQ_PROHIBITION_CONDITION
    };
    /**
     * Row 6 of sTable. Of the three tables here, only this one fills row 6. A live-view close
     * during the bulb start selects startBulbEndLiveView, while the other two tables return null
     * for event 6.
     */
    public static final NkLEventProc[] sLiveViewClose = {
            null,                                                   // 00
            startBulbEndLiveView,                                   // 01 NKL_STATE_MODE_M
            startBulbEndLiveView,                                   // 02 NKL_STATE_MODE_BULB
            startBulbEndLiveView,                                   // 03 NKL_STATE_MODE_BULB2
            startBulbEndLiveView,                                   // 04 NKL_STATE_REQ_START_BULB
            startBulbEndLiveView,                                   // 05 NKL_STATE_REQ_DEVICE_READY
            startBulbEndLiveView,                                   // 06 NKL_STATE_REQ_PROHIBITION_CONDITION
    };
    /**
     * Row 41 of sTable, filled for states 1 to 6 like the session-close row.
     */
    public static final NkLEventProc[] sPtpConnectOut = {
            null,                                                   // 00
            startBulbConnectOut,                                    // 01 NKL_STATE_MODE_M
            startBulbConnectOut,                                    // 02 NKL_STATE_MODE_BULB
            startBulbConnectOut,                                    // 03 NKL_STATE_MODE_BULB2
            startBulbConnectOut,                                    // 04 NKL_STATE_REQ_START_BULB
            startBulbConnectOut,                                    // 05 NKL_STATE_REQ_DEVICE_READY
            startBulbConnectOut,                                    // 06 NKL_STATE_REQ_PROHIBITION_CONDITION
    };
    /**
     * Row 42 of sTable. Only state 5 has a handler, so a timeout in any other state returns null;
     * for example, getProc(42, 4) gives null.
     */
    public static final NkLEventProc[] sDeviceReadyTimeOut = {
            null,                                                   // 00
            null,                                                   // 01 NKL_STATE_MODE_M
            null,                                                   // 02 NKL_STATE_MODE_BULB
            null,                                                   // 03 NKL_STATE_MODE_BULB2
            null,                                                   // 04 NKL_STATE_REQ_START_BULB
            startBulbDeviceReadyTimeOut,                            // 05 NKL_STATE_REQ_DEVICE_READY
            null,                                                   // 06 NKL_STATE_REQ_PROHIBITION_CONDITION
    };
    // Outer index: event; inner index: NKL_STATE_* of this table.
    public static final NkLEventProc[][] sTable = {
            null,                                                   // 00
            null,                                                   // 01
            sSessionClose,                                          // 02
            null,                                                   // 03
            null,                                                   // 04
            null,                                                   // 05
            sLiveViewClose,                                         // 06
            null,                                                   // 07
            null,                                                   // 08
            null,                                                   // 09
            null,                                                   // 10
            sStartBulb,                                             // 11
            null,                                                   // 12
            null,                                                   // 13
            null,                                                   // 14
            null,                                                   // 15
            null,                                                   // 16
            null,                                                   // 17
            null,                                                   // 18
            null,                                                   // 19
            null,                                                   // 20
            null,                                                   // 21
            null,                                                   // 22
            null,                                                   // 23
            null,                                                   // 24
            null,                                                   // 25
            null,                                                   // 26
            null,                                                   // 27
            null,                                                   // 28
            null,                                                   // 29
            null,                                                   // 30
            null,                                                   // 31
            null,                                                   // 32
            null,                                                   // 33
            null,                                                   // 34
            null,                                                   // 35
            null,                                                   // 36
            null,                                                   // 37
            null,                                                   // 38
            null,                                                   // 39
            null,                                                   // 40
            sPtpConnectOut,                                         // 41
            sDeviceReadyTimeOut,                                    // 42
            sPtpResOK,                                              // 43
            sPtpResNG,                                              // 44
    };

    /**
     * Same two-step lookup as the other tables. A null event row returns null without checking
     * state, a non-null row throws ArrayIndexOutOfBoundsException for a state outside 0 to 6, and
     * an event outside 0 to 44 throws. Example: getProc(11, 0) returns reqSetProgramMode and
     * getProc(6, 0) returns null.
     */
    @Override
    public NkLEventProc getProc(int event, int state) {
        NkLEventProc[] procs = sTable[event];
        NkLEventProc proc = null;

        if (procs != null) {
            // Rows here have seven slots, so state must be below NKL_STATE_MAX.
            proc = procs[state];
        }

        return proc;
    }

}
