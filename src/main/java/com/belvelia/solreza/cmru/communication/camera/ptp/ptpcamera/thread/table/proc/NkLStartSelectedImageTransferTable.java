/*
 * Maps event code and state to the handlers for a selected-image transfer that first asks for
 * object info. On OK, the object-info step leads to the object request, and the size and object
 * states lead to their completion handlers. An NG on the specific-size request falls back to a
 * plain object fetch, while an NG in any other pending state ends in errProc. There is no separate
 * cancel state, so a cancel is routed according to which request is pending.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLStartSelectedImageTransferTable implements NkLProcTable {

    public static final String TAG = "P_CA proc StSelImTraTbl";

    /**
     * These values index every row, so each row must have NKL_STATE_MAX (4) entries in this order.
     */
    public static final int NKL_STATE_INIT = 0;
    public static final int NKL_STATE_REQ_GET_OBJECT_INFO = 1;
    public static final int NKL_STATE_REQ_GET_SPECIFICSIZE_OBJECT = 2;
    public static final int NKL_STATE_REQ_GET_OBJECT = 3;
    public static final int NKL_STATE_MAX = 4;

    private static final SelectImageTransferReqGetObjectInfo reqGetObjectInfoProc = new SelectImageTransferReqGetObjectInfo();
    private static final SelectImageTransferReqGetObject reqGetObjectProc = new SelectImageTransferReqGetObject();
    private static final SelectImageTransferGetObject getObjectProc = new SelectImageTransferGetObject();
    private static final SelectImageTransferGetObjectCancel getObjectCancelProc = new SelectImageTransferGetObjectCancel();
    private static final SelectImageTeansferGetSpecificSizeOK getSpecificSizeOkProc = new SelectImageTeansferGetSpecificSizeOK();
    private static final SelectImageTeansferOK okProc = new SelectImageTeansferOK();
    private static final SelectImageTransferErr errProc = new SelectImageTransferErr();
    private static final SelectImageTransferCancel cancelProc = new SelectImageTransferCancel();

    public static final NkLEventProc sStartSelectedImageTransfer[] = {
            reqGetObjectInfoProc, // NKL_STATE_INIT
            null, // NKL_STATE_REQ_GET_OBJECT_INFO
            null, // NKL_STATE_REQ_GET_SPECIFICSIZE_OBJECT
            null, // NKL_STATE_REQ_GET_OBJECT
    };

    /**
     * Unlike the table without an object-info step, an OK at state 1 ends nothing; it issues the
     * object request through reqGetObjectProc.
     */
    public static final NkLEventProc sPtpResOK[] = {
            null, // NKL_STATE_INIT
            reqGetObjectProc, // NKL_STATE_REQ_GET_OBJECT_INFO
            getSpecificSizeOkProc, // NKL_STATE_REQ_GET_SPECIFICSIZE_OBJECT
            okProc, // NKL_STATE_REQ_GET_OBJECT
    };

    /**
     * Only the specific-size state has an NG fallback (getObjectProc). An NG on object info or on
     * the object itself goes straight to errProc.
     */
    public static final NkLEventProc sPtpResNG[] = {
            null, // NKL_STATE_INIT
            errProc, // NKL_STATE_REQ_GET_OBJECT_INFO
            getObjectProc, // NKL_STATE_REQ_GET_SPECIFICSIZE_OBJECT
            errProc, // NKL_STATE_REQ_GET_OBJECT
    };

    /**
     * Session close and connection loss give errProc in every pending state. With no cancel state
     * in this table, neither event is routed to a cancel handler.
     */
    public static final NkLEventProc sSessionClose[] = {
            null, // NKL_STATE_INIT
            errProc, // NKL_STATE_REQ_GET_OBJECT_INFO
            errProc, // NKL_STATE_REQ_GET_SPECIFICSIZE_OBJECT
            errProc, // NKL_STATE_REQ_GET_OBJECT
    };

    public static final NkLEventProc sPtpConnectOut[] = {
            null, // NKL_STATE_INIT
            errProc, // NKL_STATE_REQ_GET_OBJECT_INFO
            errProc, // NKL_STATE_REQ_GET_SPECIFICSIZE_OBJECT
            errProc, // NKL_STATE_REQ_GET_OBJECT
    };

    /**
     * Cancel uses cancelProc while object info is pending (state 1) and getObjectCancelProc in
     * states 2 and 3, so the two cancel handlers split at state 1.
     */
    public static final NkLEventProc sCancelTransfer[] = {
            null, // NKL_STATE_INIT
            cancelProc, // NKL_STATE_REQ_GET_OBJECT_INFO
            getObjectCancelProc, // NKL_STATE_REQ_GET_SPECIFICSIZE_OBJECT
            getObjectCancelProc, // NKL_STATE_REQ_GET_OBJECT
    };

    // indexed by event code; each row is indexed by state
    public static final NkLEventProc sTable[][] = {
            null, null, sSessionClose, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, sCancelTransfer, sStartSelectedImageTransfer, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, sPtpConnectOut, null, sPtpResOK, sPtpResNG,
    };

    /**
     * The filled rows are 2, 23, 24, 41, 43 and 44, the same event layout as the table without
     * object info. For example, getProc(43, 1) returns reqGetObjectProc. eventCode must be 0..44
     * and state 0..3, or an ArrayIndexOutOfBoundsException is thrown.
     */
    @Override
    public NkLEventProc getProc(int eventCode, int state) {
        NkLEventProc proc = null;
        NkLEventProc[] table = sTable[eventCode];
        if (table != null) {
            proc = table[state];
        }
        return proc;
    }
}
