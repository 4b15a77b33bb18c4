/*
 * Maps event code and state to the handlers for a selected-image transfer that has no object-info
 * step and starts directly with the specific-size object request. A start event in the initial
 * state begins the transfer. An OK on the specific-size request goes to getSpecificSizeOkProc, and
 * an NG falls back to a full object fetch. Once the cancel state is reached, every outcome,
 * including session close and connection loss, is routed to cancelProc. Cancel and start use rows
 * 23 and 24, not the 25 and 26 of the reserved-image table.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLStartSelectedImageTransferLssNotSupportTable implements NkLProcTable {

    public static final String TAG = "P_CA proc StSelImTraLssNotTbl";

    /**
     * These values index every row below, so each row must hold NKL_STATE_MAX (4) entries in this
     * order.
     */
    public static final int NKL_STATE_INIT = 0;
    public static final int NKL_STATE_REQ_GET_SPECIFICSIZE_OBJECT = 1;
    public static final int NKL_STATE_REQ_GET_OBJECT = 2;
    public static final int NKL_STATE_REQ_GET_OBJECT_CANCEL = 3;
    public static final int NKL_STATE_MAX = 4;

    private static final SelectImageNotSupportReqGetObject reqGetObjectProc = new SelectImageNotSupportReqGetObject();
    private static final SelectImageNotSupportGetObject getObjectProc = new SelectImageNotSupportGetObject();
    private static final SelectImageNotSupportGetObjectCancel getObjectCancelProc = new SelectImageNotSupportGetObjectCancel();
    private static final SelectImageNotSupportGetSpecificSizeOK getSpecificSizeOkProc = new SelectImageNotSupportGetSpecificSizeOK();
    private static final SelectImageNotSupportOK okProc = new SelectImageNotSupportOK();
    private static final SelectImageNotSupportErr errProc = new SelectImageNotSupportErr();
    private static final SelectImageNotSupportCancel cancelProc = new SelectImageNotSupportCancel();

    public static final NkLEventProc sStartSelectedImageTransfer[] = {
            reqGetObjectProc, // NKL_STATE_INIT
            null, // NKL_STATE_REQ_GET_SPECIFICSIZE_OBJECT
            null, // NKL_STATE_REQ_GET_OBJECT
            null, // NKL_STATE_REQ_GET_OBJECT_CANCEL
    };

    public static final NkLEventProc sPtpResOK[] = {
            null, // NKL_STATE_INIT
            getSpecificSizeOkProc, // NKL_STATE_REQ_GET_SPECIFICSIZE_OBJECT
            okProc, // NKL_STATE_REQ_GET_OBJECT
            cancelProc, // NKL_STATE_REQ_GET_OBJECT_CANCEL
    };

    /**
     * An NG at state 1 does not fail the transfer; it falls back to getObjectProc. Only an NG at
     * state 2 reaches errProc.
     */
    public static final NkLEventProc sPtpResNG[] = {
            null, // NKL_STATE_INIT
            getObjectProc, // NKL_STATE_REQ_GET_SPECIFICSIZE_OBJECT
            errProc, // NKL_STATE_REQ_GET_OBJECT
            cancelProc, // NKL_STATE_REQ_GET_OBJECT_CANCEL
    };

    /**
     * Session close and connection loss share one pattern: errProc while a size or object request
     * is pending, and cancelProc in state 3. A cancel already under way therefore finishes through
     * the cancel handler.
     */
    public static final NkLEventProc sSessionClose[] = {
            null, // NKL_STATE_INIT
            errProc, // NKL_STATE_REQ_GET_SPECIFICSIZE_OBJECT
            errProc, // NKL_STATE_REQ_GET_OBJECT
            cancelProc, // NKL_STATE_REQ_GET_OBJECT_CANCEL
    };

    public static final NkLEventProc sPtpConnectOut[] = {
            null, // NKL_STATE_INIT
            errProc, // NKL_STATE_REQ_GET_SPECIFICSIZE_OBJECT
            errProc, // NKL_STATE_REQ_GET_OBJECT
            cancelProc, // NKL_STATE_REQ_GET_OBJECT_CANCEL
    };

    /**
     * Cancel finds null in the initial state and in state 3, so it takes effect only in states 1
     * and 2.
     */
    public static final NkLEventProc sCancelTransfer[] = {
            null, // NKL_STATE_INIT
            getObjectCancelProc, // NKL_STATE_REQ_GET_SPECIFICSIZE_OBJECT
            getObjectCancelProc, // NKL_STATE_REQ_GET_OBJECT
            null, // NKL_STATE_REQ_GET_OBJECT_CANCEL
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
     * The filled rows are 2, 23, 24, 41, 43 and 44; for example, getProc(44, 1) returns
     * getObjectProc. An eventCode outside 0..44, or a state of 4 or more, throws
     * ArrayIndexOutOfBoundsException.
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
