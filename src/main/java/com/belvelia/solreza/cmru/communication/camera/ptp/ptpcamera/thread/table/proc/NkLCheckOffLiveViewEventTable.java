/*
 * Looks up the NkLEventProc handler for a row position and a slot. The sequence starts with
 * getEventProc and then branches to object-info, OK, NG, disconnect or session-close handlers, and
 * it has no live-view row. Handlers are static instances shared by every table object.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLCheckOffLiveViewEventTable implements NkLProcTable {
    private static final CheckOffLVEventEventConnectOut connectOutProc =
            new CheckOffLVEventEventConnectOut();
    private static final CheckOffLVEventEventNg eventNgProc =
            new CheckOffLVEventEventNg();
    private static final CheckOffLVEventEventOk eventOkProc =
            new CheckOffLVEventEventOk();
    private static final CheckOffLVEventGetEvent getEventProc =
            new CheckOffLVEventGetEvent();
    private static final CheckOffLVEventGetObjectInfo getObjectInfoProc =
            new CheckOffLVEventGetObjectInfo();
    private static final CheckOffLVEventProcEnd procEndProc =
            new CheckOffLVEventProcEnd();
    private static final CheckOffLVEventEventSessionClose sessionCloseProc =
            new CheckOffLVEventEventSessionClose();
    /**
     * Slot 0 (NKL_STATE_INIT) is non-null only in this row, so getEventProc is the only handler
     * reachable from slot 0.
     */
    public static final NkLEventProc[] sInit = new NkLEventProc[]{getEventProc, null, null};
    public static final NkLEventProc[] sPtpConnectOut = new NkLEventProc[]{null, connectOutProc, connectOutProc};
    /**
     * In slot 1 (NKL_STATE_REQ_GET_EVENT) an NG lookup gives procEndProc, while in slot 2
     * (NKL_STATE_REQ_GET_OBJECT_INFO) it gives eventNgProc.
     */
    public static final NkLEventProc[] sPtpResNG = new NkLEventProc[]{null, procEndProc, eventNgProc};
    public static final NkLEventProc[] sPtpResOK = new NkLEventProc[]{null, getObjectInfoProc, eventOkProc};
    public static final NkLEventProc[] sSessionClose = new NkLEventProc[]{null, sessionCloseProc, sessionCloseProc};

    /**
     * Rows sit at positions 2, 39, 41, 43 and 44, and the other 40 of the 45 positions are null.
     */
    public static final NkLEventProc[][] sTable = new NkLEventProc[][]{null, null, sSessionClose, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, sInit, null, sPtpConnectOut,
            null, sPtpResOK, sPtpResNG};
    public static final int NKL_STATE_INIT = 0;
    public static final int NKL_STATE_MAX = 3;
    public static final int NKL_STATE_REQ_GET_EVENT = 1;
    public static final int NKL_STATE_REQ_GET_OBJECT_INFO = 2;
    public static final String TAG = "P_CA ChkNoLVEventTable";

    /**
     * A null row or a null slot returns null: for example, getProc(44, 2) gives eventNgProc and
     * getProc(2, 0) gives null. A first argument past 44, or a second past 2 within a present row,
     * throws ArrayIndexOutOfBoundsException.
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
