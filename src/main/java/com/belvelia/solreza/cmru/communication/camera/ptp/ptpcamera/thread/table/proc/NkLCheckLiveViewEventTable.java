/*
 * Mirrors NkLCheckEventTable with its own handler objects: sTable is indexed by event and then by
 * one of three states, INIT, REQ_GET_EVENT and REQ_GET_OBJECT_INFO. From INIT,
 * checkLvEventGetEvent runs. An OK in REQ_GET_EVENT leads to checkLvEventGetObjectInfo, and an OK
 * in REQ_GET_OBJECT_INFO leads to checkLvEventEventOk. Unlike that table, session close, live-view
 * end and connection loss each get a separate handler, and an end-of-live-view row sits at index
 * 6.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

/**
 * NkLProcTableの<br>
 * Functional Role: LV CheckEventReuest状態遷移テーブル<br>
 */
public class NkLCheckLiveViewEventTable implements NkLProcTable{
    public static final String TAG = "P_CA ChkLVEventTable";

    public static final int NKL_STATE_INIT = 0;
    public static final int NKL_STATE_REQ_GET_EVENT = 1;
    public static final int NKL_STATE_REQ_GET_OBJECT_INFO = 2;
    /**
     * Every row has exactly NKL_STATE_MAX (3) entries, one per state constant above.
     */
    public static final int NKL_STATE_MAX = 3;

    private static final CheckLVEventGetEvent checkLvEventGetEvent
            = new CheckLVEventGetEvent();
    private static final CheckLVEventGetObjectInfo checkLvEventGetObjectInfo
            = new CheckLVEventGetObjectInfo();
    // end
    private static final CheckLVEventEventOk checkLvEventEventOk
            = new CheckLVEventEventOk();
    private static final CheckLVEventEventNg checkLvEventEventNg
            = new CheckLVEventEventNg();
    /**
     * Handles a NG in REQ_GET_EVENT. A NG in REQ_GET_OBJECT_INFO goes to checkLvEventEventNg
     * instead.
     */
    private static final CheckLVEventProcEnd checkLvEventProcEnd
            = new CheckLVEventProcEnd();

    /**
     * Used in both request states; in INIT the sEndLiveView row yields null.
     */
    private static final CheckLVEventEventEndLiveView checkLvEventEventEndLiveView
            = new CheckLVEventEventEndLiveView();
    private static final CheckLVEventEventSessionClose checkLvEventEventSessionClose
            = new CheckLVEventEventSessionClose();
    private static final CheckLVEventEventConnectOut checkLvEventEventConnectOut
            = new CheckLVEventEventConnectOut();

    /**
     * Only INIT starts the check; the same event in a request state yields null.
     */
    public static final NkLEventProc[] sInit = new NkLEventProc[] {
            checkLvEventGetEvent,
            null,
            null
    };

    public static final NkLEventProc[] sPtpResOK = new NkLEventProc[] {
            null,
            checkLvEventGetObjectInfo,
            checkLvEventEventOk
    };

    /**
     * Traced by state: a NG in state 1 ends through checkLvEventProcEnd, and a NG in state 2 ends
     * through checkLvEventEventNg.
     */
    public static final NkLEventProc[] sPtpResNG = new NkLEventProc[] {
            null,
            checkLvEventProcEnd,
            checkLvEventEventNg
    };

    public static final NkLEventProc[] sSessionClose = new NkLEventProc[] {
            null,
            checkLvEventEventSessionClose,
            checkLvEventEventSessionClose
    };

    /**
     * Only the two request states react to live-view end.
     */
    public static final NkLEventProc[] sEndLiveView = new NkLEventProc[] {
            null,
            checkLvEventEventEndLiveView,
            checkLvEventEventEndLiveView
    };

    public static final NkLEventProc[] sPtpConnectOut = new NkLEventProc[] {
            null,
            checkLvEventEventConnectOut,
            checkLvEventEventConnectOut
    };

    /**
     * Session close is at 2, live-view end at 6, sInit at 39, connection loss at 41, and OK and NG
     * at 43 and 44. The array has 45 entries.
     */
    public static final NkLEventProc[][] sTable = new NkLEventProc[][] {
            null,
            null,
            sSessionClose,
            null,
            null,
            null,
            sEndLiveView,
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
        // A first index outside 0..44 throws ArrayIndexOutOfBoundsException before the null check.
        NkLEventProc[] procs = sTable[index1];
        if(procs != null) {
            // For example, getProc(6, 2) returns checkLvEventEventEndLiveView, while getProc(6, 0)
            // returns null.
            return procs[index2];
        } else {
            return null;
        }
    }
}
