/*
 * Provides a two-slot lookup for one request. endLiveViewReq sits in slot 0 of the row at position
 * 6, and slot 1 (NKL_STATE_REQ_END_LIVE_VIEW) picks endLiveViewOk, endLiveViewErr,
 * endLiveViewConnectOut or endLiveViewSessionClose depending on the row. Handlers are single
 * static instances shared across table objects.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLEndLiveViewTable implements NkLProcTable {
    private static final EndLiveViewConnectOut endLiveViewConnectOut =
            new EndLiveViewConnectOut();
    private static final EndLiveViewErr endLiveViewErr =
            new EndLiveViewErr();
    private static final EndLiveViewOK endLiveViewOk =
            new EndLiveViewOK();
    private static final EndLiveViewSessionClose endLiveViewSessionClose =
            new EndLiveViewSessionClose();
    private static final ReqEndLiveView endLiveViewReq =
            new ReqEndLiveView();
    /**
     * Slot 0 is filled only in this row, so endLiveViewReq is the only handler reachable from slot
     * 0.
     */
    public static final NkLEventProc[] sEndLiveView = new NkLEventProc[]{endLiveViewReq, null};
    public static final NkLEventProc[] sPtpConnectOut = new NkLEventProc[]{null, endLiveViewConnectOut};
    public static final NkLEventProc[] sPtpResNG = new NkLEventProc[]{null, endLiveViewErr};
    public static final NkLEventProc[] sPtpResOK = new NkLEventProc[]{null, endLiveViewOk};
    public static final NkLEventProc[] sSessionClose = new NkLEventProc[]{null, endLiveViewSessionClose};

    /**
     * Rows occupy positions 2, 6, 41, 43 and 44 of the 45.
     */
    public static final NkLEventProc[][] sTable = new NkLEventProc[][]{null, null, sSessionClose, null, null,
            null, sEndLiveView, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, sPtpConnectOut, null,
            sPtpResOK, sPtpResNG};
    public static final int NKL_STATE_INIT = 0;
    public static final int NKL_STATE_MAX = 2;
    public static final int NKL_STATE_REQ_END_LIVE_VIEW = 1;
    public static final String TAG = "P_CA proc EndLVTbl";

    /**
     * Returns null for an absent row or slot, as with getProc(43, 0). A slot above 1 on a present
     * row throws ArrayIndexOutOfBoundsException, as does a position outside 0..44.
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
