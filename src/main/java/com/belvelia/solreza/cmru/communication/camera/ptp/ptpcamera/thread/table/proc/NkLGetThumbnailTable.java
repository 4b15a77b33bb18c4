/*
 * Dispatch table for a sequence named after fetching an object's info and then its thumbnail.
 * getProc maps an event id and one of four states to a proc through sTable. The start event in
 * state 0 runs thumbnailReqGetObjectInfo, and an OK reply in state 1 runs thumbnailReqGetThumb. OK
 * replies in states 2 and 3 end in getThumbOk. Rows and procs are static singletons shared across
 * instances.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLGetThumbnailTable implements NkLProcTable {
    public static final String TAG = "P_CA proc GetThumbTbl";
    /**
     * States 0 to 3 index each row, which must therefore keep four entries.
     */
    public static final int NKL_STATE_INIT = 0;
    public static final int NKL_STATE_REQ_GET_OBJECT_INFO = 1;
    public static final int NKL_STATE_REQ_GET_LARGE_THUMB = 2;
    public static final int NKL_STATE_REQ_GET_THUMB = 3;
    public static final int NKL_STATE_MAX = 4;

    private static final ThumbnailReqGetObjectInfo thumbnailReqGetObjectInfo = new ThumbnailReqGetObjectInfo();
    private static final ThumbnailReqGetThumb thumbnailReqGetThumb = new ThumbnailReqGetThumb();
    private static final GetThumbOK getThumbOk = new GetThumbOK();
    private static final GetThumbErr getThumbErr = new GetThumbErr();
    private static final GetThumbSessionClose getThumbSessionClose = new GetThumbSessionClose();
    private static final GetThumbConnectOut getThumbConnectOut = new GetThumbConnectOut();

    /**
     * The start event is handled only while idle, in state 0. In states 1 to 3 it returns null.
     */
    public static final NkLEventProc[] sGetThumbnail = {
            thumbnailReqGetObjectInfo,
            null,
            null,
            null
    };
    /**
     * The OK path chains steps. State 1 returns thumbnailReqGetThumb, which issues the next
     * request, and states 2 and 3 both return the same getThumbOk instance.
     */
    public static final NkLEventProc[] sPtpResOK = {
            null,
            thumbnailReqGetThumb,
            getThumbOk,
            getThumbOk
    };
    /**
     * A failure at any of the three request steps goes to the one getThumbErr proc.
     */
    public static final NkLEventProc[] sPtpResNG = {
            null,
            getThumbErr,
            getThumbErr,
            getThumbErr
    };
    /**
     * Session close and connection loss each use one proc for all three busy states, and null
     * while idle.
     */
    public static final NkLEventProc[] sSessionClose = {
            null,
            getThumbSessionClose,
            getThumbSessionClose,
            getThumbSessionClose
    };
    public static final NkLEventProc[] sPtpConnectOut = {
            null,
            getThumbConnectOut,
            getThumbConnectOut,
            getThumbConnectOut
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
            sGetThumbnail,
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
        // An event id outside sTable throws ArrayIndexOutOfBoundsException.
        NkLEventProc[] procs = sTable[eventId];
        if (procs != null) {
            // A state outside 0 to 3 throws. A null slot, such as an OK response in state 0,
            // returns null.
            return procs[state];
        }
        return null;
    }
}
