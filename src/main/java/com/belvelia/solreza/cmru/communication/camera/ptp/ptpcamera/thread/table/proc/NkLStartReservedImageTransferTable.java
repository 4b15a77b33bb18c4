/*
 * Maps each pair of event code and transfer state to the handler that moves a reserved-image
 * transfer forward. A start event in the initial state notifies that file acquisition is starting.
 * Each OK response then advances through a specific-size fetch, the acquisition-end notice and the
 * transfer-list unlock. NG responses fall back from the specific-size object to its Full HD
 * variant and then to the plain object, or jump to the unlock step. getProc only reads the static
 * two-level table, so the table keeps no per-transfer state and the caller runs whatever handler
 * it returns.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLStartReservedImageTransferTable implements NkLProcTable {

    public static final String TAG = "P_CA proc StResImTraTbl";

    /**
     * These state values are column indexes into every row array below, so each row must list
     * exactly NKL_STATE_MAX (8) entries in this order. A state of 8 or more makes getProc throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int NKL_STATE_INIT = 0;
    public static final int NKL_STATE_REQ_NOTIFY_FILE_ACQUISITION_START = 1;
    public static final int NKL_STATE_REQ_GET_SPECIFIC_SIZE_OBJECT = 2;
    public static final int NKL_STATE_REQ_GET_SPECIFIC_SIZE_OBJECT_FULL_HD = 3;
    public static final int NKL_STATE_REQ_GET_OBJECT = 4;
    public static final int NKL_STATE_REQ_NOTIFY_FILE_ACQUISITION_END = 5;
    public static final int NKL_STATE_REQ_SET_TRANSFER_LIST_UNLOCK = 6;
    public static final int NKL_STATE_REQ_GET_OBJECT_CANCEL = 7;
    public static final int NKL_STATE_MAX = 8;

    /**
     * One instance of each handler exists per class and the same object fills several cells; for
     * example, setTransferListUnlockProc serves seven cells across the OK, NG and session-close
     * rows.
     */
    private static final ReservedImageTransferNotifyFileAcquisitionStart notifyFileAcquisitionStartProc = new ReservedImageTransferNotifyFileAcquisitionStart();
    private static final ReservedImageTransferGetSpecificSize getSpecificSizeProc = new ReservedImageTransferGetSpecificSize();
    private static final ReservedImageTransferGetSpecificSizeObjectFullHd getSpecificSizeFullHdProc = new ReservedImageTransferGetSpecificSizeObjectFullHd();
    private static final ReservedImageTransferGetObject getObjectProc = new ReservedImageTransferGetObject();
    private static final ReservedImageTransferGetObjectCancel getObjectCancelProc = new ReservedImageTransferGetObjectCancel();
    private static final ReservedImageTransferNotifyFileAcquisitionEnd notifyFileAcquisitionEndProc = new ReservedImageTransferNotifyFileAcquisitionEnd();
    private static final ReservedImageTransferSetTransferListUnLock setTransferListUnlockProc = new ReservedImageTransferSetTransferListUnLock();
    private static final ReservedImageTransferOK okProc = new ReservedImageTransferOK();
    private static final ReservedImageTransferErr errProc = new ReservedImageTransferErr();

    /**
     * Only the initial state accepts the start event, so a start event arriving mid-transfer finds
     * null.
     */
    public static final NkLEventProc sStartSelectedImageTransfer[] = {
            notifyFileAcquisitionStartProc, // NKL_STATE_INIT
            null, // NKL_STATE_REQ_NOTIFY_FILE_ACQUISITION_START
            null, // NKL_STATE_REQ_GET_SPECIFIC_SIZE_OBJECT
            null, // NKL_STATE_REQ_GET_SPECIFIC_SIZE_OBJECT_FULL_HD
            null, // NKL_STATE_REQ_GET_OBJECT
            null, // NKL_STATE_REQ_NOTIFY_FILE_ACQUISITION_END
            null, // NKL_STATE_REQ_SET_TRANSFER_LIST_UNLOCK
            null, // NKL_STATE_REQ_GET_OBJECT_CANCEL
    };

    /**
     * The OK row is the forward path: state 1 goes to the specific-size fetch, states 2, 3 and 4
     * go to acquisition end, 5 goes to unlock and 6 goes to okProc. An OK in the cancel state (7)
     * still goes to getObjectCancelProc.
     */
    public static final NkLEventProc sPtpResOK[] = {
            null, // NKL_STATE_INIT
            getSpecificSizeProc, // NKL_STATE_REQ_NOTIFY_FILE_ACQUISITION_START
            notifyFileAcquisitionEndProc, // NKL_STATE_REQ_GET_SPECIFIC_SIZE_OBJECT
            notifyFileAcquisitionEndProc, // NKL_STATE_REQ_GET_SPECIFIC_SIZE_OBJECT_FULL_HD
            notifyFileAcquisitionEndProc, // NKL_STATE_REQ_GET_OBJECT
            setTransferListUnlockProc, // NKL_STATE_REQ_NOTIFY_FILE_ACQUISITION_END
            okProc, // NKL_STATE_REQ_SET_TRANSFER_LIST_UNLOCK
            getObjectCancelProc, // NKL_STATE_REQ_GET_OBJECT_CANCEL
    };

    /**
     * NG falls back in two steps. A failed specific-size request (state 2) goes to the Full HD
     * variant, and a failed Full HD request (state 3) goes to the plain object fetch. Failures in
     * states 1, 4 and 5 go straight to unlock, and only a failed unlock (state 6) reaches errProc.
     */
    public static final NkLEventProc sPtpResNG[] = {
            null, // NKL_STATE_INIT
            setTransferListUnlockProc, // NKL_STATE_REQ_NOTIFY_FILE_ACQUISITION_START
            getSpecificSizeFullHdProc, // NKL_STATE_REQ_GET_SPECIFIC_SIZE_OBJECT
            getObjectProc, // NKL_STATE_REQ_GET_SPECIFIC_SIZE_OBJECT_FULL_HD
            setTransferListUnlockProc, // NKL_STATE_REQ_GET_OBJECT
            setTransferListUnlockProc, // NKL_STATE_REQ_NOTIFY_FILE_ACQUISITION_END
            errProc, // NKL_STATE_REQ_SET_TRANSFER_LIST_UNLOCK
            getObjectCancelProc, // NKL_STATE_REQ_GET_OBJECT_CANCEL
    };

    /**
     * Session close is handled cell for cell like an NG response. A closed session therefore still
     * walks the Full HD and object fallbacks and the unlock step before errProc.
     */
    public static final NkLEventProc sSessionClose[] = {
            null, // NKL_STATE_INIT
            setTransferListUnlockProc, // NKL_STATE_REQ_NOTIFY_FILE_ACQUISITION_START
            getSpecificSizeFullHdProc, // NKL_STATE_REQ_GET_SPECIFIC_SIZE_OBJECT
            getObjectProc, // NKL_STATE_REQ_GET_SPECIFIC_SIZE_OBJECT_FULL_HD
            setTransferListUnlockProc, // NKL_STATE_REQ_GET_OBJECT
            setTransferListUnlockProc, // NKL_STATE_REQ_NOTIFY_FILE_ACQUISITION_END
            errProc, // NKL_STATE_REQ_SET_TRANSFER_LIST_UNLOCK
            getObjectCancelProc, // NKL_STATE_REQ_GET_OBJECT_CANCEL
    };

    /**
     * Connection loss sends every state except the initial one directly to errProc and skips the
     * unlock step that NG and session close take.
     */
    public static final NkLEventProc sPtpConnectOut[] = {
            null, // NKL_STATE_INIT
            errProc, // NKL_STATE_REQ_NOTIFY_FILE_ACQUISITION_START
            errProc, // NKL_STATE_REQ_GET_SPECIFIC_SIZE_OBJECT
            errProc, // NKL_STATE_REQ_GET_SPECIFIC_SIZE_OBJECT_FULL_HD
            errProc, // NKL_STATE_REQ_GET_OBJECT
            errProc, // NKL_STATE_REQ_NOTIFY_FILE_ACQUISITION_END
            errProc, // NKL_STATE_REQ_SET_TRANSFER_LIST_UNLOCK
            errProc, // NKL_STATE_REQ_GET_OBJECT_CANCEL
    };

    /**
     * Cancel is accepted only in states 1 to 6. It finds null in the initial state and in the
     * cancel state itself, so a second cancel while one is pending has no handler.
     */
    public static final NkLEventProc sCancelTransfer[] = {
            null, // NKL_STATE_INIT
            getObjectCancelProc, // NKL_STATE_REQ_NOTIFY_FILE_ACQUISITION_START
            getObjectCancelProc, // NKL_STATE_REQ_GET_SPECIFIC_SIZE_OBJECT
            getObjectCancelProc, // NKL_STATE_REQ_GET_SPECIFIC_SIZE_OBJECT_FULL_HD
            getObjectCancelProc, // NKL_STATE_REQ_GET_OBJECT
            getObjectCancelProc, // NKL_STATE_REQ_NOTIFY_FILE_ACQUISITION_END
            getObjectCancelProc, // NKL_STATE_REQ_SET_TRANSFER_LIST_UNLOCK
            null, // NKL_STATE_REQ_GET_OBJECT_CANCEL
    };

    // indexed by event code; each row is indexed by state
    public static final NkLEventProc sTable[][] = {
            null, null, sSessionClose, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, sCancelTransfer, sStartSelectedImageTransfer, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, sPtpConnectOut, null, sPtpResOK, sPtpResNG,
    };

    /**
     * sTable has 45 rows indexed by event code, and only rows 2 (session close), 25 (cancel), 26
     * (start), 41 (connect out), 43 (OK) and 44 (NG) are filled. For example, getProc(43, 1)
     * returns getSpecificSizeProc, while getProc(26, 3) returns null.
     */
    @Override
    public NkLEventProc getProc(int eventCode, int state) {
        NkLEventProc proc = null;
        // eventCode must lie in 0..44. Any other value throws ArrayIndexOutOfBoundsException here
        // instead of returning null.
        NkLEventProc[] table = sTable[eventCode];
        if (table != null) {
            // A null result means either the event row is empty or the event has no handler in
            // this state, and the caller cannot tell these two cases apart.
            proc = table[state];
        }
        return proc;
    }
}
