/*
 * Maps event code and state to the handlers for starting a transfer, which is a single request
 * that sets auto-send mode. In the initial state only the start event (row 32) has a handler.
 * While the request is pending, OK, NG, session close and connection loss each have a dedicated
 * handler, and every other pairing returns null.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLStartTransferTable implements NkLProcTable {

    public static final String TAG = "P_CA proc StTransferTbl";

    /**
     * Both states index rows of NKL_STATE_MAX (2) entries. State 0 accepts only the start event,
     * and state 1 accepts only the four outcome events.
     */
    public static final int NKL_STATE_INIT = 0;
    public static final int NKL_STATE_REQ_SET_AUTO_SEND_MODE = 1;
    public static final int NKL_STATE_MAX = 2;

    private static final StartTransferReqSetAutoSendMode reqSetAutoSendModeProc = new StartTransferReqSetAutoSendMode();
    private static final StartTransferOK okProc = new StartTransferOK();
    private static final StartTransferErr errProc = new StartTransferErr();
    private static final StartTransferSessionClose sessionCloseProc = new StartTransferSessionClose();
    private static final StartTransferConnectOut connectOutProc = new StartTransferConnectOut();

    public static final NkLEventProc sStartTransfer[] = {
            reqSetAutoSendModeProc, // NKL_STATE_INIT
            null, // NKL_STATE_REQ_SET_AUTO_SEND_MODE
    };

    public static final NkLEventProc sPtpResOK[] = {
            null, // NKL_STATE_INIT
            okProc, // NKL_STATE_REQ_SET_AUTO_SEND_MODE
    };

    public static final NkLEventProc sPtpResNG[] = {
            null, // NKL_STATE_INIT
            errProc, // NKL_STATE_REQ_SET_AUTO_SEND_MODE
    };

    /**
     * Session close and connection loss each get their own handler instead of sharing errProc.
     */
    public static final NkLEventProc sPtpSessionClose[] = {
            null, // NKL_STATE_INIT
            sessionCloseProc, // NKL_STATE_REQ_SET_AUTO_SEND_MODE
    };

    public static final NkLEventProc sPtpConnectOut[] = {
            null, // NKL_STATE_INIT
            connectOutProc, // NKL_STATE_REQ_SET_AUTO_SEND_MODE
    };

    // indexed by event code; each row is indexed by state
    public static final NkLEventProc sTable[][] = {
            null, null, sPtpSessionClose, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, sStartTransfer, null, null, null, null, null, null, null,
            null, sPtpConnectOut, null, sPtpResOK, sPtpResNG,
    };

    /**
     * getProc(32, 0) returns reqSetAutoSendModeProc and getProc(43, 1) returns okProc, but a start
     * event in state 1 returns null. eventCode must be 0..44 and state 0..1, or the lookup throws
     * ArrayIndexOutOfBoundsException.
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
