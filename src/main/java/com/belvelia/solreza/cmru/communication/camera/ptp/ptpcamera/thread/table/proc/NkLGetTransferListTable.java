/*
 * Dispatch table for a one-request sequence named after getting a transfer list. getProc maps an
 * event id and state, 0 or 1, to a proc via sTable. The start event in state 0 runs
 * reqGetTransferList, and state 1 then takes the OK, NG, session-close or connection-loss proc.
 * All rows and procs are static and shared by every instance.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLGetTransferListTable implements NkLProcTable {
    public static final String TAG = "P_CA proc GetTraListTbl";
    public static final int NKL_STATE_INIT = 0;
    /**
     * The two states index each row, so each row holds two entries.
     */
    public static final int NKL_STATE_REQ_GET_TRANSFER_LIST = 1;
    public static final int NKL_STATE_MAX = 2;

    private static final ReqGetTransferList reqGetTransferList = new ReqGetTransferList();
    private static final GetTransferListOK getTransferListOk = new GetTransferListOK();
    private static final GetTransferListErr getTransferListErr = new GetTransferListErr();
    private static final GetTransferListSessionClose getTransferListSessionClose = new GetTransferListSessionClose();
    private static final GetTransferListConnectOut getTransferListConnectOut = new GetTransferListConnectOut();

    /**
     * The start event is handled only in state 0. In state 1 the lookup returns null, so a second
     * start during a request is not handled.
     */
    public static final NkLEventProc[] sGetTransferList = {
            reqGetTransferList,
            null
    };
    /**
     * An OK reply is handled only in state 1, by getTransferListOk.
     */
    public static final NkLEventProc[] sPtpResOK = {
            null,
            getTransferListOk
    };
    /**
     * A failed reply in state 1 goes to getTransferListErr.
     */
    public static final NkLEventProc[] sPtpResNG = {
            null,
            getTransferListErr
    };
    /**
     * Session close and connection loss each have a dedicated proc for state 1, and null in state
     * 0.
     */
    public static final NkLEventProc[] sSessionClose = {
            null,
            getTransferListSessionClose
    };
    public static final NkLEventProc[] sPtpConnectOut = {
            null,
            getTransferListConnectOut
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
            sGetTransferList,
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
        // A negative or too-large event id throws ArrayIndexOutOfBoundsException.
        NkLEventProc[] procs = sTable[eventId];
        if (procs != null) {
            // A state other than 0 or 1 also throws. A null slot is returned as null, meaning the
            // event is ignored in that state.
            return procs[state];
        }
        return null;
    }
}
