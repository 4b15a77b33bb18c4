/*
 * Dispatch table for a six-state session-opening sequence, looked up by event id in sTable and
 * then by state index in the chosen row. Unlike the init table, its start row sits at event id 1,
 * and its state numbers follow a different order: SESSION_OPEN is 1 and a second SESSION_OPEN_2 is
 * 4. Error replies (44) and connection loss (41) go to one shared handler in every state but 0.
 * Session close has no row, so it yields null.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLOpenSessionTable implements NkLProcTable {
    public static final int NKL_STATE_INIT = 0;
    /**
     * Matches the six-entry row length, so states passed to getProc must stay within 0 to 5.
     */
    public static final int NKL_STATE_MAX = 6;
    public static final int NKL_STATE_REQ_GET_DEVICE_INFO = 2;
    public static final int NKL_STATE_REQ_GET_VENDOR_PROP_CODES = 5;
    public static final int NKL_STATE_REQ_NCC_GET_DEVICE_INFO = 3;
    public static final int NKL_STATE_REQ_SESSION_OPEN = 1;
    public static final int NKL_STATE_REQ_SESSION_OPEN_2 = 4;
    public static final String TAG = "P_CA proc OpenSesTbl";
    private static final OpenSessionInit initProc = new OpenSessionInit();
    private static final OpenSessionOK okProc = new OpenSessionOK();
    private static final OpenSessionReqNccGetDeviceInfo nccGetDeviceInfoProc = new OpenSessionReqNccGetDeviceInfo();
    private static final OpenSessionReqOpenSession openSessionProc = new OpenSessionReqOpenSession();
    private static final OpenSessionReqGetVendorPropCodes vendorPropCodesProc = new OpenSessionReqGetVendorPropCodes();
    private static final OpenSessionVendorPropCodesOK vendorPropCodesOkProc = new OpenSessionVendorPropCodesOK();
    private static final OpenSessionErr errProc = new OpenSessionErr();
    private static final OpenSessionConnectOut connectOutProc = new OpenSessionConnectOut();
    public static final NkLEventProc[] sOpenSession = {initProc, null, null, null, null, null};
    /**
     * An OK in state 1 goes straight to okProc, while states 2 to 5 select the next-step handlers.
     * For example, an OK in NKL_STATE_REQ_NCC_GET_DEVICE_INFO (3) runs openSessionProc, and state
     * 5 ends at vendorPropCodesOkProc.
     */
    public static final NkLEventProc[] sPtpResOK = {null, okProc, nccGetDeviceInfoProc, openSessionProc, vendorPropCodesProc, vendorPropCodesOkProc};
    public static final NkLEventProc[] sPtpResNG = {null, errProc, errProc, errProc, errProc, errProc};
    public static final NkLEventProc[] sPtpConnectOut = {null, connectOutProc, connectOutProc, connectOutProc, connectOutProc, connectOutProc};
    public static final NkLEventProc[][] sTable = {null, sOpenSession,
            null, null, null, null, null, null, null, null, null,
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
