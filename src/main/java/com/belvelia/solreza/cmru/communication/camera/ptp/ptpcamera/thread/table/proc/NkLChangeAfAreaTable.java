/*
 * Maps an incoming event and the current state of an AfArea change to the handler that should run,
 * using a two-level lookup. getProc first picks a row from sTable by the first index, then picks
 * the handler in that row by the second index. The second index lines up with the NKL_STATE
 * constants, because every row holds NKL_STATE_MAX entries. Read together, the rows give the flow:
 * in INIT the change request runs reqChangeAfArea, an OK response in REQ_CHANGE_AF_AREA runs
 * reqAfDrive, and an OK response in REQ_AF_DRIVE runs changeAfAreaOk. The handler objects are
 * static single instances, shared by every table object and reused across several cells.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLChangeAfAreaTable implements NkLProcTable {
    public static final String TAG = "P_CA proc ChanAfAreaTbl";

    public static final int NKL_STATE_INIT = 0;
    public static final int NKL_STATE_REQ_CHANGE_AF_AREA = 1;
    public static final int NKL_STATE_REQ_AF_DRIVE = 2;
    /**
     * Every row has exactly NKL_STATE_MAX (3) entries, so adding a state means adding one entry to
     * each row.
     */
    public static final int NKL_STATE_MAX = 3;

    private static final ReqChangeAfArea reqChangeAfArea
            = new ReqChangeAfArea();
    private static final ReqAfDrive reqAfDrive
            = new ReqAfDrive();

    // end
    private static final ChangeAfAreaOK changeAfAreaOk
            = new ChangeAfAreaOK();
    private static final ChangeAfAreaErr changeAfAreaErr
            = new ChangeAfAreaErr();

    // イベントとして届くもの
    private static final ChangeAfAreaEndLiveView changeAfAreaEndLiveView
            = new ChangeAfAreaEndLiveView();
    private static final ChangeAfAreaSessionClose changeAfAreaSessionClose
            = new ChangeAfAreaSessionClose();
    private static final ChangeAfAreaConnectOut changeAfAreaConnectOut
            = new ChangeAfAreaConnectOut();

    /**
     * Only INIT has a handler for the change request, so the same request arriving in a later
     * state gets null.
     */
    public static final NkLEventProc[] sChangeAfArea = new NkLEventProc[] {
            reqChangeAfArea,
            null,
            null
    };

    public static final NkLEventProc[] sPtpResOK = new NkLEventProc[] {
            null,
            reqAfDrive,
            changeAfAreaOk
    };

    /**
     * An error response in either request state ends with the same changeAfAreaErr handler.
     */
    public static final NkLEventProc[] sPtpResNG = new NkLEventProc[] {
            null,
            changeAfAreaErr,
            changeAfAreaErr
    };

    public static final NkLEventProc[] sSessionClose = new NkLEventProc[] {
            null,
            changeAfAreaSessionClose,
            changeAfAreaSessionClose
    };

    public static final NkLEventProc[] sLiveViewClose = new NkLEventProc[] {
            null,
            changeAfAreaEndLiveView,
            changeAfAreaEndLiveView
    };

    public static final NkLEventProc[] sPtpConnectOut = new NkLEventProc[] {
            null,
            changeAfAreaConnectOut,
            changeAfAreaConnectOut
    };

    /**
     * Rows sit at fixed first-index positions: session close at 2, live-view close at 6, change
     * request at 12, connection loss at 41, and the OK and NG responses at 43 and 44. The array
     * has 45 entries.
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
            sChangeAfArea,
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
            sPtpConnectOut,
            null,
            sPtpResOK,
            sPtpResNG
    };

    @Override
    public NkLEventProc getProc(int index1, int index2) {
        // A first index outside 0..44 throws ArrayIndexOutOfBoundsException before the null check.
        // A null row means the table has no handler for that event in any state.
        NkLEventProc[] procs = sTable[index1];
        if(procs != null) {
            // The second index must be below 3. For example, getProc(43, 1) returns reqAfDrive,
            // while getProc(43, 0) returns null.
            return procs[index2];
        } else {
            return null;
        }
    }
}
