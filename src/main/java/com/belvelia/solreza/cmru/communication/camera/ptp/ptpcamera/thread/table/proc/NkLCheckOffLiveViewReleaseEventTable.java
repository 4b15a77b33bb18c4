/*
 * Resolves which NkLEventProc runs for a given row position and slot. Slot 0 holds getEventProc,
 * slot 1 holds getObjectInfoProc or procEndProc, and slot 2 holds eventOkProc or eventNgProc, with
 * connectOutProc and sessionCloseProc filling both slots 1 and 2 of their rows. Every handler is a
 * single static instance shared by every instance of this table.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLCheckOffLiveViewReleaseEventTable implements NkLProcTable {
    private static final CheckOffLVReleaseEventConnectOut connectOutProc =
            new CheckOffLVReleaseEventConnectOut();
    private static final CheckOffLVReleaseEventNg eventNgProc =
            new CheckOffLVReleaseEventNg();
    private static final CheckOffLVReleaseEventOk eventOkProc =
            new CheckOffLVReleaseEventOk();
    private static final CheckOffLVReleaseGetEvent getEventProc =
            new CheckOffLVReleaseGetEvent();
    private static final CheckOffLVReleaseGetObjectInfo getObjectInfoProc =
            new CheckOffLVReleaseGetObjectInfo();
    private static final CheckOffLVReleaseProcEnd procEndProc =
            new CheckOffLVReleaseProcEnd();
    private static final CheckOffLVReleaseEventSessionClose sessionCloseProc =
            new CheckOffLVReleaseEventSessionClose();
    public static final NkLEventProc[] sInit = new NkLEventProc[]{getEventProc, null, null};
    /**
     * Like the session-close row below, this row maps slot 1 and slot 2 to one handler, so the
     * slot makes no difference here.
     */
    public static final NkLEventProc[] sPtpConnectOut = new NkLEventProc[]{null, connectOutProc, connectOutProc};
    public static final NkLEventProc[] sPtpResNG = new NkLEventProc[]{null, procEndProc, eventNgProc};
    /**
     * For example, getProc(43, 1) gives getObjectInfoProc and getProc(43, 2) gives eventOkProc.
     */
    public static final NkLEventProc[] sPtpResOK = new NkLEventProc[]{null, getObjectInfoProc, eventOkProc};
    public static final NkLEventProc[] sSessionClose = new NkLEventProc[]{null, sessionCloseProc, sessionCloseProc};

    /**
     * Non-null rows sit at positions 2, 39, 41, 43 and 44 of the 45.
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
    public static final String TAG = "P_CA ChkNoLVRelEventTable";

    /**
     * A null row returns null before any slot is read. A first argument outside 0..44, or a slot
     * outside 0..2 on a present row, throws ArrayIndexOutOfBoundsException.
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
