/*
 * Maps an event id and a step number to a handler of the connection-lost procedure. Every row
 * except the one at index 41 is null.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

/**
 * State table of the connection-lost procedure: the connect-out event (41) starts it, and its one
 * step stops the timers, resets the main state and notifies the disconnect.
 */
public class NkLConnectOutTable implements NkLProcTable {
    public static final int NKL_STATE_INIT = 0;
    public static final int NKL_STATE_MAX = 1;
    public static final String TAG = "P_CA proc ConnectOutTbl";

    /**
     * One ConnectOut instance is shared by every lookup.
     */
    private static final ConnectOut connectOutProc = new ConnectOut();

    public static final NkLEventProc[] sPtpConnectOut = {connectOutProc};

    /**
     * There are 45 rows, one per event id from 0 to 44. The leading null is index 0, followed by
     * four lines of ten, so sPtpConnectOut lands at index 41.
     */
    public static final NkLEventProc[][] sTable = {null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            sPtpConnectOut, null, null, null};

    @Override
    public NkLEventProc getProc(int id, int subType) {
        NkLEventProc[] table = sTable[id];
        if (table != null) {
            // Only subType 0 exists, matching NKL_STATE_MAX. A larger subType, or an id past 44,
            // throws ArrayIndexOutOfBoundsException.
            return table[subType];
        }
        return null;
    }
}
