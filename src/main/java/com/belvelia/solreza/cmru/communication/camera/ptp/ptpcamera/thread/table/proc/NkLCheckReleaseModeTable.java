/*
 * Chains requests through slot numbers, with each OK-row slot naming the next handler. The chain
 * runs from stillCaptureModeReq in slot 0 through the exposure program mode, shutter speed,
 * previous exposure program mode and set exposure program mode requests, and ends with
 * releaseModeOk in slot 5. An NG lookup in any of slots 1 to 5 goes to releaseModeErr, and
 * connect-out and session close each use one shared handler across those slots.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLCheckReleaseModeTable implements NkLProcTable {
    private static final CheckReleaseModeConnectOut releaseModeConnectOut =
            new CheckReleaseModeConnectOut();
    private static final CheckReleaseModeErr releaseModeErr =
            new CheckReleaseModeErr();
    private static final CheckReleaseModeOK releaseModeOk =
            new CheckReleaseModeOK();
    private static final CheckReleaseModeSessionClose releaseModeSessionClose =
            new CheckReleaseModeSessionClose();
    private static final ReqCheckCameraShutterSpeed shutterSpeedReq =
            new ReqCheckCameraShutterSpeed();
    private static final ReqCheckExposureProgramMode exposureProgramModeReq =
            new ReqCheckExposureProgramMode();
    private static final ReqCheckStillCaptureMode stillCaptureModeReq =
            new ReqCheckStillCaptureMode();
    private static final ReqGetPrevExposureProgramMode prevExposureProgramModeReq =
            new ReqGetPrevExposureProgramMode();
    private static final ReqSetExposureProgramMode setExposureProgramModeReq =
            new ReqSetExposureProgramMode();
    /**
     * Rows are six slots long, one slot per NKL_STATE_* value, and only this row fills slot 0.
     */
    public static final NkLEventProc[] sInit = new NkLEventProc[]{stillCaptureModeReq, null, null, null, null, null};
    public static final NkLEventProc[] sPtpConnectOut = new NkLEventProc[]{null, releaseModeConnectOut, releaseModeConnectOut, releaseModeConnectOut, releaseModeConnectOut, releaseModeConnectOut};
    public static final NkLEventProc[] sPtpResNG = new NkLEventProc[]{null, releaseModeErr, releaseModeErr, releaseModeErr, releaseModeErr, releaseModeErr};
    /**
     * For example, in slot 3 (NKL_STATE_REQ_CHECK_SHUTTER_SPEED) an OK lookup gives
     * prevExposureProgramModeReq, and in slot 5 (NKL_STATE_REQ_SET_EXPOSURE_PROGRAMMODE) it gives
     * releaseModeOk.
     */
    public static final NkLEventProc[] sPtpResOK = new NkLEventProc[]{null, exposureProgramModeReq, shutterSpeedReq, prevExposureProgramModeReq, setExposureProgramModeReq, releaseModeOk};
    public static final NkLEventProc[] sSessionClose = new NkLEventProc[]{null, releaseModeSessionClose, releaseModeSessionClose, releaseModeSessionClose, releaseModeSessionClose, releaseModeSessionClose};

    /**
     * sInit sits at position 35, and sSessionClose, sPtpConnectOut, sPtpResOK and sPtpResNG sit at
     * 2, 41, 43 and 44. The rest of the 45 positions are null.
     */
    public static final NkLEventProc[][] sTable = new NkLEventProc[][]{null, null, sSessionClose, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null,
            null, null, sInit, null, null, null, null, null, sPtpConnectOut,
            null, sPtpResOK, sPtpResNG};
    /**
     * The state values are not in declaration order: still capture mode is 1, exposure program
     * mode 2, shutter speed 3, previous mode 4 and set mode 5.
     */
    public static final int NKL_STATE_INIT = 0;
    public static final int NKL_STATE_MAX = 6;
    public static final int NKL_STATE_REQ_CHECK_SHUTTER_SPEED = 3;
    public static final int NKL_STATE_REQ_GET_EXPOSURE_PROGRAMMODE = 2;
    public static final int NKL_STATE_REQ_GET_PREV_EXPOSURE_PROGRAMMODE = 4;
    public static final int NKL_STATE_REQ_GET_STILL_CAPTUREMODE = 1;
    public static final int NKL_STATE_REQ_SET_EXPOSURE_PROGRAMMODE = 5;
    public static final String TAG = "P_CAProcChkRelModeTbl";

    /**
     * Returns null for an empty row or slot. A slot outside 0..5 on a present row, or a position
     * outside 0..44, throws ArrayIndexOutOfBoundsException.
     */
    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTable
    public NkLEventProc getProc(int state, int event) {
        NkLEventProc[] table = sTable[state];
        if (table != null) {
            return table[event];
        }
        return null;
    }
}
