/*
 * Provides a two-slot lookup for one request. Slot 0 of the row at position 11 gives endBulbReq,
 * and in slot 1 (NKL_STATE_REQ_END_BULB) the OK, NG, connect-out, session-close and
 * live-view-close rows each lead to their own handler.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLEndBulbTable implements NkLProcTable {
    private static final EndBulbConnectOut endBulbConnectOut =
            new EndBulbConnectOut();
    private static final EndBulbEndLiveView endBulbEndLiveView =
            new EndBulbEndLiveView();
    private static final EndBulbErr endBulbErr =
            new EndBulbErr();
    private static final EndBulbOK endBulbOk =
            new EndBulbOK();
    private static final EndBulbSessionClose endBulbSessionClose =
            new EndBulbSessionClose();
    private static final ReqEndBulb endBulbReq =
            new ReqEndBulb();
    public static final NkLEventProc[] sEndBulb = new NkLEventProc[]{endBulbReq, null};
    /**
     * Position 6 carries this row, and its slot 1 gives endBulbEndLiveView.
     */
    public static final NkLEventProc[] sLiveViewClose = new NkLEventProc[]{null, endBulbEndLiveView};
    public static final NkLEventProc[] sPtpConnectOut = new NkLEventProc[]{null, endBulbConnectOut};
    public static final NkLEventProc[] sPtpResNG = new NkLEventProc[]{null, endBulbErr};
    public static final NkLEventProc[] sPtpResOK = new NkLEventProc[]{null, endBulbOk};
    public static final NkLEventProc[] sSessionClose = new NkLEventProc[]{null, endBulbSessionClose};

    /**
     * The non-null positions are 2, 6, 11, 41, 43 and 44 out of 45.
     */
    public static final NkLEventProc[][] sTable = new NkLEventProc[][]{null, null, sSessionClose, null, null,
            null, sLiveViewClose, null, null, null, null, sEndBulb, null, null, null,
            null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, sPtpConnectOut,
            null, sPtpResOK, sPtpResNG};
    public static final int NKL_STATE_INIT = 0;
    /**
     * NKL_STATE_MAX (2) equals each row's length.
     */
    public static final int NKL_STATE_MAX = 2;
    public static final int NKL_STATE_REQ_END_BULB = 1;
    public static final String TAG = "P_CA proc EndBulbTbl";

    /**
     * getProc(11, 0) returns endBulbReq and getProc(11, 1) returns null. A slot of 2 or more on a
     * present row, or a position outside 0..44, throws ArrayIndexOutOfBoundsException.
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
