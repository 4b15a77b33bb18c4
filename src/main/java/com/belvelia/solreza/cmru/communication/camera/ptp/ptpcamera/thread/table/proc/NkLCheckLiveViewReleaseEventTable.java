/*
 * Looks up the NkLEventProc handler for a row position and a slot. The handlers form a sequence
 * that begins with getEventProc and then branches to object-info, OK, NG, disconnect,
 * session-close or live-view-end handlers. Each handler is one static instance shared by every
 * table object, and one handler may fill several slots.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLCheckLiveViewReleaseEventTable implements NkLProcTable {
    private static final CheckLVReleaseEventConnectOut connectOutProc =
            new CheckLVReleaseEventConnectOut();
    private static final CheckLVReleaseEventEndLiveView endLiveViewProc =
            new CheckLVReleaseEventEndLiveView();
    private static final CheckLVReleaseEventNg eventNgProc =
            new CheckLVReleaseEventNg();
    private static final CheckLVReleaseEventOk eventOkProc =
            new CheckLVReleaseEventOk();
    private static final CheckLVReleaseGetEvent getEventProc =
            new CheckLVReleaseGetEvent();
    private static final CheckLVReleaseGetObjectInfo getObjectInfoProc =
            new CheckLVReleaseGetObjectInfo();
    private static final CheckLVReleaseProcEnd procEndProc =
            new CheckLVReleaseProcEnd();
    private static final CheckLVReleaseEventSessionClose sessionCloseProc =
            new CheckLVReleaseEventSessionClose();
    /**
     * Only this row fills slot 0 (NKL_STATE_INIT), so getEventProc is the only handler reachable
     * from slot 0.
     */
    public static final NkLEventProc[] sInit = new NkLEventProc[]{getEventProc, null, null};
    public static final NkLEventProc[] sPtpConnectOut = new NkLEventProc[]{null, connectOutProc, connectOutProc};
    public static final NkLEventProc[] sPtpResNG = new NkLEventProc[]{null, procEndProc, eventNgProc};
    /**
     * Slot 1 leads to getObjectInfoProc and slot 2 to eventOkProc, mirroring procEndProc and
     * eventNgProc in the NG row.
     */
    public static final NkLEventProc[] sPtpResOK = new NkLEventProc[]{null, getObjectInfoProc, eventOkProc};
    public static final NkLEventProc[] sSessionClose = new NkLEventProc[]{null, sessionCloseProc, sessionCloseProc};
    public static final NkLEventProc[] sEndLiveView = new NkLEventProc[]{null, endLiveViewProc, endLiveViewProc};

    /**
     * Positions 2, 6, 39, 41, 43 and 44 hold rows, and every other position of the 45 is null.
     */
    public static final NkLEventProc[][] sTable = new NkLEventProc[][]{null, null, sSessionClose, null, null,
            null, sEndLiveView, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, sInit, null, sPtpConnectOut,
            null, sPtpResOK, sPtpResNG};
    public static final int NKL_STATE_INIT = 0;
    public static final int NKL_STATE_MAX = 3;
    public static final int NKL_STATE_REQ_GET_EVENT = 1;
    public static final int NKL_STATE_REQ_GET_OBJECT_INFO = 2;
    public static final String TAG = "P_CA ChkLVRelEventTable";

    /**
     * The first argument indexes sTable and the second indexes the row, so getProc(43, 1) returns
     * getObjectInfoProc and getProc(40, 1) returns null. A first argument outside 0..44, or a
     * second outside 0..2 on a present row, throws ArrayIndexOutOfBoundsException.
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
