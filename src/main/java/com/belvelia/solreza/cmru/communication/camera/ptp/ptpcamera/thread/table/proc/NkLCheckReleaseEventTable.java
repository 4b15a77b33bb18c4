/*
 * Maps a row position and a slot to the NkLEventProc to run: getEventProc in slot 0,
 * getObjectInfoProc or procEndProc in slot 1, and eventOkProc or eventNgProc in slot 2. The
 * connect-out and session-close rows both point at the single eventErrProc instance, so both lead
 * to one handler.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLCheckReleaseEventTable implements NkLProcTable {
    private static final CheckReleaseEventErr eventErrProc =
            new CheckReleaseEventErr();
    private static final CheckReleaseEventNg eventNgProc =
            new CheckReleaseEventNg();
    private static final CheckReleaseEventOk eventOkProc =
            new CheckReleaseEventOk();
    private static final CheckReleaseGetEvent getEventProc =
            new CheckReleaseGetEvent();
    private static final CheckReleaseGetObjectInfo getObjectInfoProc =
            new CheckReleaseGetObjectInfo();
    private static final CheckReleaseProcEnd procEndProc =
            new CheckReleaseProcEnd();
    public static final NkLEventProc[] sInit = new NkLEventProc[]{getEventProc, null, null};
    public static final NkLEventProc[] sPtpConnectOut = new NkLEventProc[]{null, eventErrProc, eventErrProc};
    /**
     * In slot 1 (NKL_STATE_REQ_GET_EVENT) an NG lookup goes to procEndProc, while in slot 2
     * (NKL_STATE_REQ_GET_OBJECT_INFO) it goes to eventNgProc.
     */
    public static final NkLEventProc[] sPtpResNG = new NkLEventProc[]{null, procEndProc, eventNgProc};
    public static final NkLEventProc[] sPtpResOK = new NkLEventProc[]{null, getObjectInfoProc, eventOkProc};
    public static final NkLEventProc[] sSessionClose = new NkLEventProc[]{null, eventErrProc, eventErrProc};

    /**
     * Of the 45 positions, only 2, 39, 41, 43 and 44 hold rows, and the rest are null.
     */
    public static final NkLEventProc[][] sTable = new NkLEventProc[][]{null, null, sSessionClose, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, sInit, null, sPtpConnectOut,
            null, sPtpResOK, sPtpResNG};
    /**
     * These are the slot numbers, and NKL_STATE_MAX (3) is each row's length.
     */
    public static final int NKL_STATE_INIT = 0;
    public static final int NKL_STATE_MAX = 3;
    public static final int NKL_STATE_REQ_GET_EVENT = 1;
    public static final int NKL_STATE_REQ_GET_OBJECT_INFO = 2;
    public static final String TAG = "P_CA ChkRelEventTable";

    /**
     * getProc(41, 2) returns eventErrProc and getProc(0, 0) returns null. An index beyond 44, or
     * beyond 2 on a present row, throws ArrayIndexOutOfBoundsException.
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
