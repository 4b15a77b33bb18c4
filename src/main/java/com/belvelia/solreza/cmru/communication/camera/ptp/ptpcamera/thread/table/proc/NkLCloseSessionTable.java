/*
 * Selects the NkLEventProc for each step of closing a session. closeDeviceReadyReq starts from
 * slot 0, and then the OK, NG or timeout rows decide the next handler for each slot. Position 2
 * holds the start row rather than a session-close row, and position 42 holds a device-ready
 * timeout row.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLCloseSessionTable implements NkLProcTable {
    private static final CloseSessionConnectOut closeSessionConnectOut =
            new CloseSessionConnectOut();
    private static final CloseSessionErr closeSessionErr =
            new CloseSessionErr();
    private static final CloseSessionOK closeSessionOk =
            new CloseSessionOK();
    private static final ReqCloseDeviceReady closeDeviceReadyReq =
            new ReqCloseDeviceReady();
    private static final ReqCloseDeviceReadyCheck closeDeviceReadyCheckReq =
            new ReqCloseDeviceReadyCheck();
    private static final ReqCloseDeviceReadyTimeOut closeDeviceReadyTimeOutReq =
            new ReqCloseDeviceReadyTimeOut();
    private static final ReqCloseSession closeSessionReq =
            new ReqCloseSession();
    private static final ReqCloseSetPrevMode closeSetPrevModeReq =
            new ReqCloseSetPrevMode();
    public static final NkLEventProc[] sCloseSession = new NkLEventProc[]{closeDeviceReadyReq, null, null, null};
    public static final NkLEventProc[] sPtpConnectOut = new NkLEventProc[]{null, closeSessionConnectOut, closeSessionConnectOut, closeSessionConnectOut};
    /**
     * In slot 1 (NKL_STATE_REQ_CLOSE_DEVICE_READY) NG leads to closeDeviceReadyCheckReq while OK
     * leads to closeSetPrevModeReq. In slot 2 both OK and NG go to closeSessionReq, so a failed
     * mode change still moves on to closing, and only slot 3 splits into closeSessionOk and
     * closeSessionErr.
     */
    public static final NkLEventProc[] sPtpResNG = new NkLEventProc[]{null, closeDeviceReadyCheckReq, closeSessionReq, closeSessionErr};
    public static final NkLEventProc[] sPtpResOK = new NkLEventProc[]{null, closeSetPrevModeReq, closeSessionReq, closeSessionOk};

    /**
     * Only slot 1 answers a timeout, with closeDeviceReadyTimeOutReq, and slots 2 and 3 return
     * null.
     */
    public static final NkLEventProc[] sDeviceReadyTimeOut = new NkLEventProc[]{null, closeDeviceReadyTimeOutReq, null, null};

    /**
     * Rows sit at positions 2, 41, 42, 43 and 44 of the 45.
     */
    public static final NkLEventProc[][] sTable = new NkLEventProc[][]{null, null, sCloseSession, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null,
            sPtpConnectOut, sDeviceReadyTimeOut, sPtpResOK, sPtpResNG};
    public static final int NKL_STATE_INIT = 0;
    public static final int NKL_STATE_MAX = 4;
    public static final int NKL_STATE_REQ_CLOSE_CHANGE_PREV_MODE = 2;
    public static final int NKL_STATE_REQ_CLOSE_DEVICE_READY = 1;
    public static final int NKL_STATE_REQ_SESSION_CLOSE = 3;
    public static final String TAG = "P_CA proc CloseSessTbl";

    /**
     * getProc(42, 1) gives closeDeviceReadyTimeOutReq. A slot outside 0..3 on a present row throws
     * ArrayIndexOutOfBoundsException.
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
