/*
 * Maps event code and state to the handlers for a single terminate-capture request. The start
 * event sits at row 36 and is accepted only in the initial state. While the request is pending,
 * OK, NG, session close and connection loss each go to a separate handler, and every other pairing
 * returns null. The table has the same two-state shape as the start-transfer table and differs
 * only in the row used for the start event.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLTerminateCaptureTable implements NkLProcTable {

    public static final String TAG = "P_CA proc TermCapTBL";

    /**
     * Each row has NKL_STATE_MAX (2) entries indexed by these values.
     */
    public static final int NKL_STATE_INIT = 0;
    public static final int NKL_STATE_REQ_TERMINATE_CAPTURE = 1;
    public static final int NKL_STATE_MAX = 2;

    /**
     * Each handler is one static instance, so every lookup that hits a given cell receives the
     * same object.
     */
    private static final ReqTerminateCapture reqTerminateCaptureProc = new ReqTerminateCapture();
    private static final TerminateCaptureOK okProc = new TerminateCaptureOK();
    private static final TerminateCaptureErr errProc = new TerminateCaptureErr();
    private static final TerminateCaptureSessionClose sessionCloseProc = new TerminateCaptureSessionClose();
    private static final TerminateCaptureConnectOut connectOutProc = new TerminateCaptureConnectOut();

    public static final NkLEventProc sTerminateCapture[] = {
            reqTerminateCaptureProc, // NKL_STATE_INIT
            null, // NKL_STATE_REQ_TERMINATE_CAPTURE
    };

    public static final NkLEventProc sPtpResOK[] = {
            null, // NKL_STATE_INIT
            okProc, // NKL_STATE_REQ_TERMINATE_CAPTURE
    };

    public static final NkLEventProc sPtpResNG[] = {
            null, // NKL_STATE_INIT
            errProc, // NKL_STATE_REQ_TERMINATE_CAPTURE
    };

    public static final NkLEventProc sSessionClose[] = {
            null, // NKL_STATE_INIT
            sessionCloseProc, // NKL_STATE_REQ_TERMINATE_CAPTURE
    };

    public static final NkLEventProc sPtpConnectOut[] = {
            null, // NKL_STATE_INIT
            connectOutProc, // NKL_STATE_REQ_TERMINATE_CAPTURE
    };

    // indexed by event code; each row is indexed by state
    public static final NkLEventProc sTable[][] = {
            null, null, sSessionClose, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, sTerminateCapture, null, null, null,
            null, sPtpConnectOut, null, sPtpResOK, sPtpResNG,
    };

    /**
     * For example, getProc(36, 0) returns reqTerminateCaptureProc, getProc(2, 1) returns
     * sessionCloseProc and getProc(36, 1) returns null, so a second terminate request while one is
     * pending has no handler. Indexes out of range throw ArrayIndexOutOfBoundsException.
     */
    @Override
    public NkLEventProc getProc(int eventCode, int state) {
        NkLEventProc proc = null;
        NkLEventProc[] table = sTable[eventCode];
        if (table != null) {
            proc = table[state];
        }
        return proc;
    }
}
