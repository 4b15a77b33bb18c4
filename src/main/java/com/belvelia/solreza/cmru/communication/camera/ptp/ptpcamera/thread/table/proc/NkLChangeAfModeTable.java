/*
 * Resolves which handler runs when an event arrives during an AfMode change, by indexing sTable
 * with the event and then indexing the row with the state. There are only two states. In INIT the
 * change request runs reqChangeAfMode. In REQ_CHANGE_AF_MODE the response finishes with
 * changeAfModeOk or changeAfModeErr, and session close, live-view close and connection loss each
 * have their own end handler. The handlers are static single instances shared by every table
 * object.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLChangeAfModeTable implements NkLProcTable {
    public static final String TAG = "P_CA proc ChanAfModeTbl";

    public static final int NKL_STATE_INIT = 0;
    public static final int NKL_STATE_REQ_CHANGE_AF_MODE = 1;
    /**
     * Every row has exactly NKL_STATE_MAX (2) entries, indexed by the state constants above.
     */
    public static final int NKL_STATE_MAX = 2;

    private static final ReqChangeAfMode reqChangeAfMode
            = new ReqChangeAfMode();

    // end
    private static final ChangeAfModeOK changeAfModeOk
            = new ChangeAfModeOK();
    private static final ChangeAfModeErr changeAfModeErr
            = new ChangeAfModeErr();
    // イベントとして届くもの
    private static final ChangeAfModeEndLiveView changeAfModeEndLiveView
            = new ChangeAfModeEndLiveView();
    private static final ChangeAfModeSessionClose changeAfModeSessionClose
            = new ChangeAfModeSessionClose();
    private static final ChangeAfModeConnectOut changeAfModeConnectOut
            = new ChangeAfModeConnectOut();

    /**
     * Only INIT handles the change request; in REQ_CHANGE_AF_MODE this row yields null.
     */
    public static final NkLEventProc[] sChangeAfMode = new NkLEventProc[] {
            reqChangeAfMode,
            null
    };

    public static final NkLEventProc[] sPtpResOK = new NkLEventProc[] {
            null,
            changeAfModeOk
    };

    public static final NkLEventProc[] sPtpResNG = new NkLEventProc[] {
            null,
            changeAfModeErr
    };

    public static final NkLEventProc[] sSessionClose = new NkLEventProc[] {
            null,
            changeAfModeSessionClose
    };

    public static final NkLEventProc[] sLiveViewClose = new NkLEventProc[] {
            null,
            changeAfModeEndLiveView
    };

    public static final NkLEventProc[] sPtpConnectOut = new NkLEventProc[] {
            null,
            changeAfModeConnectOut
    };

    /**
     * Same 45-entry layout as NkLChangeAfAreaTable, except that the change request sits at index
     * 13. Session close is at 2, live-view close at 6, connection loss at 41, OK at 43 and NG at
     * 44.
     */
    public static final NkLEventProc[][] sTable = new NkLEventProc[][] {
            null,
            null,
            sSessionClose,
            null,
            null,
            null,
            sLiveViewClose,
            null,
            null,
            null,
            null,
            null,
            null,
            sChangeAfMode,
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
            // The second index must be 0 or 1. For example, getProc(44, 1) returns
            // changeAfModeErr, while getProc(13, 1) returns null.
            return procs[index2];
        } else {
            return null;
        }
    }
}
