/*
 * Dispatch table for a one-request sequence named after getting object info. getProc resolves an
 * event id and the current state, 0 or 1, to a proc through sTable. The start event in state 0
 * runs reqGetObjectInfo. Responses, session close and connection loss are then handled in state 1.
 * Rows and procs are static singletons shared by all instances.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLGetObjectInfoTable implements NkLProcTable {
    public static final String TAG = "P_CA proc GetObjInfoTbl";
    public static final int NKL_STATE_INIT = 0;
    /**
     * Only two states exist, so each row has two entries, with index 0 idle and index 1 waiting
     * for the reply.
     */
    public static final int NKL_STATE_REQ_GET_OBJECT_INFO = 1;
    public static final int NKL_STATE_MAX = 2;

    private static final ReqGetObjectInfo reqGetObjectInfo = new ReqGetObjectInfo();
    private static final GetObjectInfoOK getObjectInfoOk = new GetObjectInfoOK();
    private static final GetObjectInfoErr getObjectInfoErr = new GetObjectInfoErr();
    private static final GetObjectInfoSessionClose getObjectInfoSessionClose = new GetObjectInfoSessionClose();
    private static final GetObjectInfoConnectOut getObjectInfoConnectOut = new GetObjectInfoConnectOut();

    /**
     * The start event is accepted only in state 0, and returns null in state 1.
     */
    public static final NkLEventProc[] sGetObjectInfo = {
            reqGetObjectInfo,
            null
    };
    /**
     * Unlike the other response rows, this one has an entry in state 0: an OK response arriving
     * while idle resolves to getObjectInfoErr. In state 1 it resolves to getObjectInfoOk.
     */
    public static final NkLEventProc[] sPtpResOK = {
            getObjectInfoErr,
            getObjectInfoOk
    };
    /**
     * A failed response is handled only in state 1, by the same getObjectInfoErr instance that the
     * OK row uses for state 0.
     */
    public static final NkLEventProc[] sPtpResNG = {
            null,
            getObjectInfoErr
    };
    /**
     * Session close and connection loss act only on the pending state, 1. Each has its own proc.
     */
    public static final NkLEventProc[] sSessionClose = {
            null,
            getObjectInfoSessionClose
    };
    public static final NkLEventProc[] sPtpConnectOut = {
            null,
            getObjectInfoConnectOut
    };

    // Indexed by event id; each row is indexed by state.
    public static final NkLEventProc[][] sTable = {
            null,
            null,
            sSessionClose,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            sGetObjectInfo,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            sPtpConnectOut,
            null,
            sPtpResOK,
            sPtpResNG
    };

    @Override
    public NkLEventProc getProc(final int eventId, final int state) {
        // An event id outside sTable, or a state other than 0 or 1, throws
        // ArrayIndexOutOfBoundsException instead of returning null.
        NkLEventProc[] procs = sTable[eventId];
        if (procs != null) {
            // The result is null when the row exists but has no entry for this state. For example,
            // session close in state 0 returns null.
            return procs[state];
        }
        return null;
    }
}
