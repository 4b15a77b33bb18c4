/*
 * Maps events to handlers while an event check runs: sTable is indexed by event, then by one of
 * three states. From INIT the sInit row starts checkEventGetEvent. An OK response in REQ_GET_EVENT
 * leads to checkEventGetObjectInfo, and an OK in REQ_GET_OBJECT_INFO leads to checkEventEventOk.
 * Session close and connection loss share checkEventEventErr.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

/**
 * NkLProcTableの<br>
 * Functional Role: CheckEventReuest状態遷移テーブル<br>
 */
public class NkLCheckEventTable implements NkLProcTable{
    public static final String TAG = "P_CA ChkEventTable";

    public static final int NKL_STATE_INIT = 0;
    public static final int NKL_STATE_REQ_GET_EVENT = 1;
    public static final int NKL_STATE_REQ_GET_OBJECT_INFO = 2;
    /**
     * Every row has exactly NKL_STATE_MAX (3) entries, indexed by the state constants above.
     */
    public static final int NKL_STATE_MAX = 3;

    private static final CheckEventGetEvent checkEventGetEvent
            = new CheckEventGetEvent();
    private static final CheckEventGetObjectInfo checkEventGetObjectInfo
            = new CheckEventGetObjectInfo();
    // end
    private static final CheckEventEventOk checkEventEventOk
            = new CheckEventEventOk();
    private static final CheckEventEventNg checkEventEventNg
            = new CheckEventEventNg();
    /**
     * Handles a NG in REQ_GET_EVENT. This is distinct from checkEventEventNg, which handles a NG
     * in REQ_GET_OBJECT_INFO.
     */
    private static final CheckEventProcEnd checkEventProcEnd
            = new CheckEventProcEnd();

    /**
     * Shared by session close and connection loss, in both request states.
     */
    private static final CheckEventEventErr checkEventEventErr
            = new CheckEventEventErr();

    /**
     * Only INIT has a starting handler; the same event in a request state yields null.
     */
    public static final NkLEventProc[] sInit = new NkLEventProc[] {
            checkEventGetEvent,
            null,
            null
    };

    public static final NkLEventProc[] sPtpResOK = new NkLEventProc[] {
            null,
            checkEventGetObjectInfo,
            checkEventEventOk
    };

    public static final NkLEventProc[] sPtpResNG = new NkLEventProc[] {
            null,
            checkEventProcEnd,
            checkEventEventNg
    };

    public static final NkLEventProc[] sSessionClose = new NkLEventProc[] {
            null,
            checkEventEventErr,
            checkEventEventErr
    };

    public static final NkLEventProc[] sPtpConnectOut = new NkLEventProc[] {
            null,
            checkEventEventErr,
            checkEventEventErr
    };

    /**
     * sInit sits at index 39, session close at 2, connection loss at 41, and OK and NG at 43 and
     * 44. There is no live-view close row.
     */
    public static final NkLEventProc[][] sTable = new NkLEventProc[][] {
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
            sInit,
            null,
            sPtpConnectOut,
            null,
            sPtpResOK,
            sPtpResNG
    };

    @Override
    public NkLEventProc getProc(int index1, int index2) {
        // A first index outside 0..44 throws; a null row yields no handler for any state.
        NkLEventProc[] procs = sTable[index1];
        if(procs != null) {
            // For example, getProc(44, 1) returns checkEventProcEnd, while getProc(44, 2) returns
            // checkEventEventNg.
            return procs[index2];
        } else {
            return null;
        }
    }
}
