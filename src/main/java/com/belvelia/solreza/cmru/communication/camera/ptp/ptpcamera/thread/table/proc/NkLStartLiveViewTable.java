/*
 * Picks handlers for a fifteen-state live-view start. The start event in state 0 selects a
 * live-view status query, and successes then select handlers for shutter speed, prohibition
 * condition, exposure program mode, lens sort, warning status, the start request, device
 * readiness, a live-view image, focus mode and AF drive, ending at startLiveViewOk. Most failures
 * select startLiveViewErr, with different handlers in states 9 and 14. Session close and
 * connect-out rows cover states 1 to 14, and a device-ready timeout row covers state 9. getProc
 * indexes sTable by event and the row by state.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLStartLiveViewTable implements NkLProcTable {
    public static final String TAG = "P_CA proc StLVTbl";

    /**
     * Every row is indexed by these values. NKL_STATE_MAX, 15, equals each row's length, so all
     * six rows must grow together when a state is added.
     */
    public static final int NKL_STATE_INIT                                      =  0;
    public static final int NKL_STATE_REQ_GET_LIVEVIEW_STATUS                   =  1;
    public static final int NKL_STATE_REQ_GET_SHUTTER_SPEED                     =  2;
    public static final int NKL_STATE_REQ_GET_LIVEVIEW_PROHIBITION_CONDITION    =  3;
    /**
     * A success in state 4 selects changeProgramModeAndGetLensSort, while a success in state 5
     * selects lensSort, so both states lead to a lens-sort handler.
     */
    public static final int NKL_STATE_REQ_GET_X_EXPOSURE_PROGRAMMODE            =  4;
    public static final int NKL_STATE_REQ_GET_EXPOSURE_PROGRAMMODE              =  5;
    public static final int NKL_STATE_REQ_GET_LENS_SORT                         =  6;
    public static final int NKL_STATE_REQ_GET_WARNING_STATUS                    =  7;
    public static final int NKL_STATE_REQ_START_LIVEVIEW                        =  8;
    public static final int NKL_STATE_REQ_GET_DEVICE_READY                      =  9;
    /**
     * Both the success and failure rows map this state to startLiveViewErr, so the error handler
     * is chosen whatever the response here.
     */
    public static final int NKL_STATE_REQ_END_LIVE_VIEW                         = 10;
    public static final int NKL_STATE_REQ_GET_LIVEVIEW_IMAGE                    = 11;
    /**
     * A success in state 12 selects changeFocusModeAndGetAfDrive, while a success in state 13
     * selects afDrive, mirroring the pair of states 4 and 5.
     */
    public static final int NKL_STATE_REQ_GET_X_FOCUS_MODE                      = 12;
    public static final int NKL_STATE_REQ_GET_FOCUS_MODE                        = 13;
    public static final int NKL_STATE_REQ_GET_AF_DRIVE                          = 14;
    /**
     * Not a state; using it as a state index throws ArrayIndexOutOfBoundsException on any non-null
     * row.
     */
    public static final int NKL_STATE_MAX                                       = 15;

    /**
     * Static handler objects shared by every instance of this table. startLiveViewErr fills most
     * failure slots and both response slots of state 10, and startLiveViewOk fills both response
     * slots of state 14.
     */
    private static final GetLiveViewStatus liveViewStatus           = new GetLiveViewStatus();
    private static final GetShutterSpeed shutterSpeed
                                                                    = new GetShutterSpeed();
    private static final GetLiveViewProhibitionCondition liveViewProhibitionCondition
                                                                    = new GetLiveViewProhibitionCondition();
    private static final GetExposureProgramMode exposureProgramMode
                                                                    = new GetExposureProgramMode();
    /**
     * Selected only for a success in state 4.
     */
    private static final ChangeProgramModeAndGetLensSort changeProgramModeAndGetLensSort
                                                                    = new ChangeProgramModeAndGetLensSort();
    private static final GetLensSort lensSort                       = new GetLensSort();
    private static final GetWarningStatus warningStatus             = new GetWarningStatus();
    /**
     * Selected only after a successful response in state 7.
     */
    private static final ReqStartLiveView reqStartLiveView          = new ReqStartLiveView();
    private static final GetDeviceReady deviceReady                 = new GetDeviceReady();
    private static final GetLiveViewImage liveViewImage             = new GetLiveViewImage();
    private static final GetFocusMode focusMode                     = new GetFocusMode();
    /**
     * Selected only for a success in state 12.
     */
    private static final ChangeFocusModeAndGetAfDrive changeFocusModeAndGetAfDrive
                                                                    = new ChangeFocusModeAndGetAfDrive();
    private static final GetAfDrive afDrive                 = new GetAfDrive();
    /**
     * Selected for a failed response in state 9 instead of the error handler.
     */
    private static final StartLVDeviceReady startLvDeviceReady
                                                                    = new StartLVDeviceReady();
    /**
     * Selected only by event 42 in state 9.
     */
    private static final StartLVDeviceReadyTimeOut startLvDeviceReadyTimeOut
                                                                    = new StartLVDeviceReadyTimeOut();
    private static final StartLiveViewOK startLiveViewOk
                                                                    = new StartLiveViewOK();
    private static final StartLiveViewErr startLiveViewErr          = new StartLiveViewErr();
    private static final StartLiveViewSessionClose startLiveViewSessionClose
                                                                    = new StartLiveViewSessionClose();
    private static final StartLiveViewConnectOut startLiveViewConnectOut
                                                                    = new StartLiveViewConnectOut();

    /**
     * Start row, event 5 of sTable. Only state 0 has a handler, liveViewStatus, so a start event
     * in states 1 to 14 returns null.
     */
    public static final NkLEventProc[] sStartLiveView = {
            liveViewStatus,                                         // 00 NKL_STATE_INIT
            null,                                                   // 01
            null,                                                   // 02
            null,                                                   // 03
            null,                                                   // 04
            null,                                                   // 05
            null,                                                   // 06
            null,                                                   // 07
            null,                                                   // 08
            null,                                                   // 09
            null,                                                   // 10
            null,                                                   // 11
            null,                                                   // 12
            null,                                                   // 13
            null,                                                   // 14
    };
    /**
     * Column n holds the handler for a success in state n. Example: getProc(43, 7) returns
     * reqStartLiveView, getProc(43, 8) returns deviceReady and getProc(43, 9) returns
     * liveViewImage; a success in state 11 then selects focusMode. Column 10 holds
     * startLiveViewErr rather than a next step.
     */
    public static final NkLEventProc[] sPtpResOK = {
            null,                                                   // 00
            shutterSpeed,                                           // 01 NKL_STATE_REQ_GET_LIVEVIEW_STATUS
            liveViewProhibitionCondition,                           // 02 NKL_STATE_REQ_GET_SHUTTER_SPEED
            exposureProgramMode,                                    // 03 NKL_STATE_REQ_GET_LIVEVIEW_PROHIBITION_CONDITION
            changeProgramModeAndGetLensSort,                        // 04 NKL_STATE_REQ_GET_X_EXPOSURE_PROGRAMMODE
            lensSort,                                               // 05 NKL_STATE_REQ_GET_EXPOSURE_PROGRAMMODE
            warningStatus,                                          // 06 NKL_STATE_REQ_GET_LENS_SORT
            reqStartLiveView,                                       // 07 NKL_STATE_REQ_GET_WARNING_STATUS
            deviceReady,                                            // 08 NKL_STATE_REQ_START_LIVEVIEW
            liveViewImage,                                          // 09 NKL_STATE_REQ_GET_DEVICE_READY
            startLiveViewErr,                                       // 10 NKL_STATE_REQ_END_LIVE_VIEW
            focusMode,                                              // 11 NKL_STATE_REQ_GET_LIVEVIEW_IMAGE
            changeFocusModeAndGetAfDrive,                           // 12 NKL_STATE_REQ_GET_X_FOCUS_MODE
            afDrive,                                                // 13 NKL_STATE_REQ_GET_FOCUS_MODE
            startLiveViewOk,                                        // 14 NKL_STATE_REQ_GET_AF_DRIVE
    };
    /**
     * A failure in state 9 selects startLvDeviceReady, so getProc(44, 9) is not an error path in
     * the table. A failure in state 14 selects startLiveViewOk, the same as a success, so the
     * AF-drive step always selects that handler for either response.
     */
    public static final NkLEventProc[] sPtpResNG = {
            null,                                                   // 00
            startLiveViewErr,                                       // 01 NKL_STATE_REQ_GET_LIVEVIEW_STATUS
            startLiveViewErr,                                       // 02 NKL_STATE_REQ_GET_SHUTTER_SPEED
            startLiveViewErr,                                       // 03 NKL_STATE_REQ_GET_LIVEVIEW_PROHIBITION_CONDITION
            startLiveViewErr,                                       // 04 NKL_STATE_REQ_GET_X_EXPOSURE_PROGRAMMODE
            startLiveViewErr,                                       // 05 NKL_STATE_REQ_GET_EXPOSURE_PROGRAMMODE
            startLiveViewErr,                                       // 06 NKL_STATE_REQ_GET_LENS_SORT
            startLiveViewErr,                                       // 07 NKL_STATE_REQ_GET_WARNING_STATUS
            startLiveViewErr,                                       // 08 NKL_STATE_REQ_START_LIVEVIEW
            startLvDeviceReady,                                     // 09 NKL_STATE_REQ_GET_DEVICE_READY
            startLiveViewErr,                                       // 10 NKL_STATE_REQ_END_LIVE_VIEW
            startLiveViewErr,                                       // 11 NKL_STATE_REQ_GET_LIVEVIEW_IMAGE
            startLiveViewErr,                                       // 12 NKL_STATE_REQ_GET_X_FOCUS_MODE
            startLiveViewErr,                                       // 13 NKL_STATE_REQ_GET_FOCUS_MODE
            startLiveViewOk,                                        // 14 NKL_STATE_REQ_GET_AF_DRIVE
    };
    /**
     * Row 2 of sTable: one handler for states 1 to 14, null at 0.
     */
    public static final NkLEventProc[] sSessionClose = {
            null,                                                   // 00
            startLiveViewSessionClose,                              // 01 NKL_STATE_REQ_GET_LIVEVIEW_STATUS
            startLiveViewSessionClose,                              // 02 NKL_STATE_REQ_GET_SHUTTER_SPEED
            startLiveViewSessionClose,                              // 03 NKL_STATE_REQ_GET_LIVEVIEW_PROHIBITION_CONDITION
            startLiveViewSessionClose,                              // 04 NKL_STATE_REQ_GET_X_EXPOSURE_PROGRAMMODE
            startLiveViewSessionClose,                              // 05 NKL_STATE_REQ_GET_EXPOSURE_PROGRAMMODE
            startLiveViewSessionClose,                              // 06 NKL_STATE_REQ_GET_LENS_SORT
            startLiveViewSessionClose,                              // 07 NKL_STATE_REQ_GET_WARNING_STATUS
            startLiveViewSessionClose,                              // 08 NKL_STATE_REQ_START_LIVEVIEW
            startLiveViewSessionClose,                              // 09 NKL_STATE_REQ_GET_DEVICE_READY
            startLiveViewSessionClose,                              // 10 NKL_STATE_REQ_END_LIVE_VIEW
            startLiveViewSessionClose,                              // 11 NKL_STATE_REQ_GET_LIVEVIEW_IMAGE
            startLiveViewSessionClose,                              // 12 NKL_STATE_REQ_GET_X_FOCUS_MODE
            startLiveViewSessionClose,                              // 13 NKL_STATE_REQ_GET_FOCUS_MODE
            startLiveViewSessionClose,                              // 14 NKL_STATE_REQ_GET_AF_DRIVE
    };
    /**
     * Row 41 of sTable, laid out like the session-close row.
     */
    public static final NkLEventProc[] sPtpConnectOut = {
            null,                                                   // 00
            startLiveViewConnectOut,                                // 01 NKL_STATE_REQ_GET_LIVEVIEW_STATUS
            startLiveViewConnectOut,                                // 02 NKL_STATE_REQ_GET_SHUTTER_SPEED
            startLiveViewConnectOut,                                // 03 NKL_STATE_REQ_GET_LIVEVIEW_PROHIBITION_CONDITION
            startLiveViewConnectOut,                                // 04 NKL_STATE_REQ_GET_X_EXPOSURE_PROGRAMMODE
            startLiveViewConnectOut,                                // 05 NKL_STATE_REQ_GET_EXPOSURE_PROGRAMMODE
            startLiveViewConnectOut,                                // 06 NKL_STATE_REQ_GET_LENS_SORT
            startLiveViewConnectOut,                                // 07 NKL_STATE_REQ_GET_WARNING_STATUS
            startLiveViewConnectOut,                                // 08 NKL_STATE_REQ_START_LIVEVIEW
            startLiveViewConnectOut,                                // 09 NKL_STATE_REQ_GET_DEVICE_READY
            startLiveViewConnectOut,                                // 10 NKL_STATE_REQ_END_LIVE_VIEW
            startLiveViewConnectOut,                                // 11 NKL_STATE_REQ_GET_LIVEVIEW_IMAGE
            startLiveViewConnectOut,                                // 12 NKL_STATE_REQ_GET_X_FOCUS_MODE
            startLiveViewConnectOut,                                // 13 NKL_STATE_REQ_GET_FOCUS_MODE
            startLiveViewConnectOut,                                // 14 NKL_STATE_REQ_GET_AF_DRIVE
    };
    /**
     * Row 42 of sTable. Only state 9 has a handler, so getProc(42, 8) returns null while
     * getProc(42, 9) returns startLvDeviceReadyTimeOut.
     */
    public static final NkLEventProc[] sDeviceReadyTimeOut = {
            null,                                                   // 00
            null,                                                   // 01 NKL_STATE_REQ_GET_LIVEVIEW_STATUS
            null,                                                   // 02 NKL_STATE_REQ_GET_SHUTTER_SPEED
            null,                                                   // 03 NKL_STATE_REQ_GET_LIVEVIEW_PROHIBITION_CONDITION
            null,                                                   // 04 NKL_STATE_REQ_GET_X_EXPOSURE_PROGRAMMODE
            null,                                                   // 05 NKL_STATE_REQ_GET_EXPOSURE_PROGRAMMODE
            null,                                                   // 06 NKL_STATE_REQ_GET_LENS_SORT
            null,                                                   // 07 NKL_STATE_REQ_GET_WARNING_STATUS
            null,                                                   // 08 NKL_STATE_REQ_START_LIVEVIEW
            startLvDeviceReadyTimeOut,                              // 09 NKL_STATE_REQ_GET_DEVICE_READY
            null,                                                   // 10 NKL_STATE_REQ_END_LIVE_VIEW
            null,                                                   // 11 NKL_STATE_REQ_GET_LIVEVIEW_IMAGE
            null,                                                   // 12 NKL_STATE_REQ_GET_X_FOCUS_MODE
            null,                                                   // 13 NKL_STATE_REQ_GET_FOCUS_MODE
            null,                                                   // 14 NKL_STATE_REQ_GET_AF_DRIVE
    };
    // Outer index: event; inner index: NKL_STATE_* of this table.
    public static final NkLEventProc[][] sTable = {
            null,                                                   // 00
            null,                                                   // 01
            sSessionClose,                                          // 02
            null,                                                   // 03
            null,                                                   // 04
            sStartLiveView,                                         // 05
            null,                                                   // 06
            null,                                                   // 07
            null,                                                   // 08
            null,                                                   // 09
            null,                                                   // 10
            null,                                                   // 11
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
     * Null event rows return null for any state, non-null rows throw
     * ArrayIndexOutOfBoundsException for a state outside 0 to 14, and an event outside 0 to 44
     * throws. Example: getProc(5, 0) returns liveViewStatus, while getProc(6, 3) returns null
     * because row 6 is null here, unlike in the bulb table.
     */
    @Override
    public NkLEventProc getProc(int event, int state) {
        NkLEventProc[] procs = sTable[event];
        NkLEventProc proc = null;

        if (procs != null) {
            // Rows have fifteen slots, so any state at or above NKL_STATE_MAX throws here.
            proc = procs[state];
        }

        return proc;
    }
}
