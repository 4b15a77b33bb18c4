/*
 * Dispatch table for a five-state startup sequence, looked up like the other proc tables: a row
 * from sTable by event id, then a slot in that row by state. Event 0 starts it from state 0. Each
 * OK reply (id 43) in states 1 to 4 selects the handler named for the next step, with okProc at
 * state 4. Errors (44) and connection loss (41) go to shared handlers. Session close (id 2) has no
 * row here, so getProc returns null for it.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLInitTable implements NkLProcTable {
    public static final int STATE_INIT = 0;
    /**
     * Equals the length of every row, so valid states are 0 to 4. A larger state passed to getProc
     * for a non-null row throws ArrayIndexOutOfBoundsException.
     */
    public static final int STATE_MAX = 5;
    public static final int STATE_REQ_GET_DEVICE_INFO = 1;
    public static final int STATE_REQ_GET_VENDOR_PROP_CODES = 4;
    public static final int STATE_REQ_NCC_GET_DEVICE_INFO = 2;
    public static final int STATE_REQ_SESSION_OPEN = 3;
    public static final String TAG = "P_CA proc InitTbl";
    private static final InitReqGetDeviceInfo getDeviceInfoProc = new InitReqGetDeviceInfo();
    private static final InitReqNccGetDeviceInfo nccGetDeviceInfoProc = new InitReqNccGetDeviceInfo();
    private static final InitReqOpenSession openSessionProc = new InitReqOpenSession();
    private static final InitReqGetVendorPropCodes vendorPropCodesProc = new InitReqGetVendorPropCodes();
    private static final InitOK okProc = new InitOK();
    private static final InitErr errProc = new InitErr();
    private static final InitConnectOut connectOutProc = new InitConnectOut();
    public static final NkLEventProc[] sInit = {getDeviceInfoProc, null, null, null, null};
    /**
     * Example: an OK reply while in STATE_REQ_NCC_GET_DEVICE_INFO (2) selects openSessionProc.
     * NkLProcCommon.executeNextProc runs the same handler for state 2, because it looks up event
     * 43.
     */
    public static final NkLEventProc[] sPtpResOK = {null, nccGetDeviceInfoProc, openSessionProc, vendorPropCodesProc, okProc};
    public static final NkLEventProc[] sPtpResNG = {null, errProc, errProc, errProc, errProc};
    public static final NkLEventProc[] sPtpConnectOut = {null, connectOutProc, connectOutProc, connectOutProc, connectOutProc};
    public static final NkLEventProc[][] sTable = {sInit,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            sPtpConnectOut, null, sPtpResOK, sPtpResNG};

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTable
    public NkLEventProc getProc(int id, int subType) {
        NkLEventProc[] table = sTable[id];
        if (table != null) {
            return table[subType];
        }
        return null;
    }
}
