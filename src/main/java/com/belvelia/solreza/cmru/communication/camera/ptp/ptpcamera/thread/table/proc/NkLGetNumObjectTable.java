/*
 * Dispatch table for a two-request sequence named after getting an object count and then object
 * handles. getProc picks the proc for an event id and the current state from sTable. A start event
 * in state 0 runs reqGetNumObjects. PTP responses, session close and connection loss then resolve
 * per state, and all rows and procs are static and shared across instances.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLGetNumObjectTable implements NkLProcTable {
    public static final String TAG = "P_CA proc GetNumObjTbl";
    public static final int NKL_STATE_INIT = 0;
    /**
     * States 0 to 2 index each row, so every row has three entries.
     */
    public static final int NKL_STATE_REQ_GET_NUM_OBJECTS = 1;
    public static final int NKL_STATE_REQ_GET_OBJECT_HANDLES = 2;
    public static final int NKL_STATE_MAX = 3;

    private static final ReqGetNumObject reqGetNumObjects = new ReqGetNumObject();
    private static final GetNumObjectOK getNumObjectOk = new GetNumObjectOK();
    private static final GetObjectHandlesOK getObjectHandlesOk = new GetObjectHandlesOK();
    private static final GetNumObjectErr getNumObjectErr = new GetNumObjectErr();
    private static final GetNumObjectSessionClose getNumObjectSessionClose = new GetNumObjectSessionClose();
    private static final GetNumObjectConnectOut getNumObjectConnectOut = new GetNumObjectConnectOut();

    /**
     * The start event is handled only in state 0. Once a request is pending, a repeated start
     * returns null.
     */
    public static final NkLEventProc[] sGetNumObject = {
            reqGetNumObjects,
            null,
            null
    };
    /**
     * An OK response in state 1 goes to getNumObjectOk, and in state 2 to getObjectHandlesOk.
     * State 0 is null.
     */
    public static final NkLEventProc[] sPtpResOK = {
            null,
            getNumObjectOk,
            getObjectHandlesOk
    };
    /**
     * A failed response in either pending state, 1 or 2, goes to the same getNumObjectErr
     * instance.
     */
    public static final NkLEventProc[] sPtpResNG = {
            null,
            getNumObjectErr,
            getNumObjectErr
    };
    /**
     * Session close and connection loss each map both pending states to a single dedicated proc,
     * and the idle state to null.
     */
    public static final NkLEventProc[] sSessionClose = {
            null,
            getNumObjectSessionClose,
            getNumObjectSessionClose
    };
    public static final NkLEventProc[] sPtpConnectOut = {
            null,
            getNumObjectConnectOut,
            getNumObjectConnectOut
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
            sGetNumObject,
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
        // An event id outside sTable throws ArrayIndexOutOfBoundsException. A present row with a
        // state outside 0 to 2 throws as well.
        NkLEventProc[] procs = sTable[eventId];
        if (procs != null) {
            // A null result means the event is ignored, either because the event has no row or
            // because the row has no entry for this state.
            return procs[state];
        }
        return null;
    }
}
