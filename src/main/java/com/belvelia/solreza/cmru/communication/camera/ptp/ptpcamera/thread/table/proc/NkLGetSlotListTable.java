/*
 * Dispatch table for a one-request sequence named after getting storage ids for a slot list.
 * getProc maps an event id and state to a proc through sTable. The start event in state 0 runs
 * slotListReqGetStorageIds, and state 1 then takes the OK, NG, session-close or connection-loss
 * proc. Every row and proc is static and shared across instances.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLGetSlotListTable implements NkLProcTable {
    public static final String TAG = "P_CA proc GetSltListTbl";
    public static final int NKL_STATE_INIT = 0;
    /**
     * States 0 and 1 are the column indexes, so each row holds exactly two entries.
     */
    public static final int NKL_STATE_REQ_GET_STORAGE_IDS = 1;
    public static final int NKL_STATE_MAX = 2;

    private static final SlotListReqGetStorageIDs slotListReqGetStorageIds = new SlotListReqGetStorageIDs();
    private static final GetSlotListOK getSlotListOk = new GetSlotListOK();
    private static final GetSlotListErr getSlotListErr = new GetSlotListErr();
    private static final GetSlotListSessionClose getSlotListSessionClose = new GetSlotListSessionClose();
    private static final GetSlotListConnectOut getSlotListConnectOut = new GetSlotListConnectOut();

    /**
     * Only the idle state accepts the start event. A second start while waiting returns null.
     */
    public static final NkLEventProc[] sGetSlotList = {
            slotListReqGetStorageIds,
            null
    };
    /**
     * A response resolves only while waiting, in state 1: OK goes to getSlotListOk. A response in
     * state 0 returns null.
     */
    public static final NkLEventProc[] sPtpResOK = {
            null,
            getSlotListOk
    };
    /**
     * A failed response in state 1 goes to getSlotListErr.
     */
    public static final NkLEventProc[] sPtpResNG = {
            null,
            getSlotListErr
    };
    /**
     * Session close and connection loss are ignored while idle and handled in state 1, each by its
     * own proc.
     */
    public static final NkLEventProc[] sSessionClose = {
            null,
            getSlotListSessionClose
    };
    public static final NkLEventProc[] sPtpConnectOut = {
            null,
            getSlotListConnectOut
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
            sGetSlotList,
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
            sPtpConnectOut,
            null,
            sPtpResOK,
            sPtpResNG
    };

    @Override
    public NkLEventProc getProc(final int eventId, final int state) {
        // An event id past the end of sTable, or a negative one, throws
        // ArrayIndexOutOfBoundsException.
        NkLEventProc[] procs = sTable[eventId];
        if (procs != null) {
            // A state other than 0 or 1 throws. Otherwise an empty slot yields null, which tells
            // the caller the event has no handler here.
            return procs[state];
        }
        return null;
    }
}
