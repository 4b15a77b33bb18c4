/*
 * Lookup table for the cancel-reserved-image-transfer process, mapping a pair of indexes to a
 * shared handler instance. Five handler singletons are created once as static fields and placed
 * into two-element rows. Each row fills a slot of the 45-entry sTable, and the trailing slot
 * comments give each index. The cancel-transfer row holds its handler in the first position, while
 * the other four rows hold theirs in the second, giving two positions to match the two declared
 * states.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLCancelReservedImageTransferTable implements NkLProcTable {

    public static final String TAG = "P_CA proc CaReImgTraTbl";

    /**
     * Initial state
     */
    public static final int NKL_STATE_INIT = 0;

    /**
     * Waiting for the transfer list unlock result
     */
    public static final int NKL_STATE_SET_TRANSFERLIST_UNLOCK = 1;

    /**
     * Number of states
     */
    public static final int NKL_STATE_MAX = 2;

    /**
     * CancelReservedImageTransferListUnlock transferListUnlockProc
     */
    private static final CancelReservedImageTransferListUnlock transferListUnlockProc =
            new CancelReservedImageTransferListUnlock();

    /**
     * CancelReservedImageTransferOK resultOkProc
     */
    private static final CancelReservedImageTransferOK resultOkProc = new CancelReservedImageTransferOK();

    /**
     * CancelReservedImageTransferErr resultErrProc
     */
    private static final CancelReservedImageTransferErr resultErrProc = new CancelReservedImageTransferErr();

    /**
     * CancelReservedImageTransferSessionClose sessionCloseProc
     */
    private static final CancelReservedImageTransferSessionClose sessionCloseProc =
            new CancelReservedImageTransferSessionClose();

    /**
     * CancelReservedImageTransferConnectOut connectOutProc
     */
    private static final CancelReservedImageTransferConnectOut connectOutProc =
            new CancelReservedImageTransferConnectOut();

    /**
     * Two entries, matching NKL_STATE_MAX; only the first holds a handler, the transfer-list
     * unlock step.
     */
    public static final NkLEventProc[] sCancelTransfer = {
            transferListUnlockProc,
            null
    };

    /**
     * The OK, error, session-close and connect-out rows all leave the first position null and put
     * their handler second, so looking up position 0 in any of them returns null.
     */
    public static final NkLEventProc[] sPtpResOK = {
            null,
            resultOkProc
    };

    public static final NkLEventProc[] sPtpResNG = {
            null,
            resultErrProc
    };

    public static final NkLEventProc[] sSessionClose = {
            null,
            sessionCloseProc
    };

    public static final NkLEventProc[] sPtpConnectOut = {
            null,
            connectOutProc
    };

    /**
     * Indexed by event; each row is indexed by state
     */
    public static final NkLEventProc[][] sTable =
            {
                    null,                  /* 00 */
                    null,                  /* 01 */
                    sSessionClose,         /* 02 */
                    null,                  /* 03 */
                    null,                  /* 04 */
                    null,                  /* 05 */
                    null,                  /* 06 */
                    null,                  /* 07 */
                    null,                  /* 08 */
                    null,                  /* 09 */
                    null,                  /* 10 */
                    null,                  /* 11 */
                    null,                  /* 12 */
                    null,                  /* 13 */
                    null,                  /* 14 */
                    null,                  /* 15 */
                    null,                  /* 16 */
                    null,                  /* 17 */
                    null,                  /* 18 */
                    null,                  /* 19 */
                    null,                  /* 20 */
                    null,                  /* 21 */
                    null,                  /* 22 */
                    null,                  /* 23 */
                    null,                  /* 24 */
                    sCancelTransfer,       /* 25 */
                    null,                  /* 26 */
                    null,                  /* 27 */
                    null,                  /* 28 */
                    null,                  /* 29 */
                    null,                  /* 30 */
                    null,                  /* 31 */
                    null,                  /* 32 */
                    null,                  /* 33 */
                    null,                  /* 34 */
                    null,                  /* 35 */
                    null,                  /* 36 */
                    null,                  /* 37 */
                    null,                  /* 38 */
                    null,                  /* 39 */
                    null,                  /* 40 */
                    sPtpConnectOut,        /* 41 */
                    null,                  /* 42 */
                    sPtpResOK,            /* 43 */
                    sPtpResNG,            /* 44 */
            };

    /**
     * Two-step lookup: the first argument picks a row of sTable and the second picks the entry
     * within that row; a null row or entry returns null. Neither index is range-checked, so a
     * value outside the array throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public NkLEventProc getProc(int inState, int inEventID) {

        // Traced through the table, getProc(25, 0) returns the unlock handler and getProc(43, 1)
        // returns the OK handler, while getProc(0, 1) returns null because slot 0 is null.
        NkLEventProc[] tmpEventProcTable = sTable[inState];
        NkLEventProc tmpEventProc = null;

        // Most slots of sTable are null, and this check keeps those lookups from throwing
        // NullPointerException.
        if (tmpEventProcTable != null) {
            tmpEventProc = tmpEventProcTable[inEventID];
        }

        return tmpEventProc;
    }
}
