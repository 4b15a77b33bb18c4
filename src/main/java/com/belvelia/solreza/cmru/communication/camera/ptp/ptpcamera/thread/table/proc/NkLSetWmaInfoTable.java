/*
 * Picks the handler for each event during a fixed chain of camera requests. The start event in
 * state 0 selects the first request, and a successful response in each of the request states 1 to
 * 11 selects the handler for the next request, ending at setWmaInfoOk. getProc uses the event to
 * index sTable and the state to index the row found there, so every row has twelve slots, one per
 * NKL_STATE_* value. A failure, session close or connect-out in any of states 1 to 11 selects one
 * fixed handler of that kind. In state 0 only the start event finds a handler.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLSetWmaInfoTable implements NkLProcTable {
    public static final String TAG = "P_CA proc SetWmaInfoTbl";

    /**
     * These values double as the column indices of every row below, so they must stay contiguous
     * from 0 and each row must have one slot per state, twelve here. Adding a state means adding a
     * slot to every row; otherwise getProc throws ArrayIndexOutOfBoundsException for that state on
     * any non-null row.
     */
    public static final int NKL_STATE_INIT                        = 0;
    public static final int NKL_STATE_REQ_SET_NCC_WIFI_AUTH       = 1;
    public static final int NKL_STATE_REQ_SET_NCC_SSID            = 2;
    public static final int NKL_STATE_REQ_SET_NCC_WPS_PASSPHRASE  = 3;
    public static final int NKL_STATE_REQ_SET_NCC_WIFI_CHANCEL    = 4;
    public static final int NKL_STATE_REQ_SET_NCC_IDLE_TIMEOUT    = 5;
    public static final int NKL_STATE_REQ_SET_NCC_IP_MASK         = 6;
    public static final int NKL_STATE_REQ_SET_NCC_IP_ADDR         = 7;
    public static final int NKL_STATE_REQ_SET_NCC_DHCP_CLIENT_IP_ADDR = 8;
    /**
     * States 9 to 11 follow the eight network settings. A success in state 9 selects the
     * open-session request, in state 10 the reset request, and in state 11 setWmaInfoOk, the last
     * entry of the success chain.
     */
    public static final int NKL_STATE_REQ_WMA_CLOSE_SESSION       = 9;
    public static final int NKL_STATE_REQ_WMA_OPEN_SESSION        = 10;
    public static final int NKL_STATE_REQ_WMA_RESET_DEVICE        = 11;

    /**
     * One handler object per step, created once when the class loads and shared by every instance
     * and every row that refers to it. A handler listed in several slots is the same object each
     * time; for example, setWmaInfoErr fills eleven failure slots.
     */
    private static final SetNccWifiAuth nccWifiAuth                 = new SetNccWifiAuth();
    private static final SetNccSSID nccSsid                         = new SetNccSSID();
    private static final SetNccWpsPassphrase nccWpsPassphrase       = new SetNccWpsPassphrase();
    private static final SetNccWifiChannel nccWifiChannel           = new SetNccWifiChannel();
    private static final SetNccIdleTimeout nccIdleTimeout           = new SetNccIdleTimeout();
    private static final SetNccIpMask nccIpMask                     = new SetNccIpMask();
    private static final SetNccIpAddr nccIpAddr                     = new SetNccIpAddr();
    private static final SetNccDhcpClientIpAddr nccDhcpClientIpAddr = new SetNccDhcpClientIpAddr();
    private static final WmaReqCloseSession wmaReqCloseSession      = new WmaReqCloseSession();
    private static final WmaReqOpenSession wmaReqOpenSession        = new WmaReqOpenSession();
    private static final WmaReqResetDevice wmaReqResetDevice        = new WmaReqResetDevice();
    private static final SetWmaInfoOK setWmaInfoOk                  = new SetWmaInfoOK();
    private static final SetWmaInfoErr setWmaInfoErr                = new SetWmaInfoErr();
    /**
     * Selected through row 2 of sTable in any state from 1 to 11.
     */
    private static final SetWmaInfoSessionClose setWmaInfoSessionClose
                                                                    = new SetWmaInfoSessionClose();
    /**
     * Selected through row 41 of sTable in any state from 1 to 11.
     */
    private static final SetWmaInfoConnectOut setWmaInfoConnectOut
                                                                    = new SetWmaInfoConnectOut();

    /**
     * This is the start event. A handler exists only in the INIT state, so a start that arrives
     * while the procedure is running finds null and is ignored. The array has one slot for every
     * state from 0 to 11.
     */
    public static final NkLEventProc[] sSetWmaInfo = {
            nccWifiAuth,                                        // 00 NKL_STATE_INIT
            null,                                               // 01
            null,                                               // 02
            null,                                               // 03
            null,                                               // 04
            null,                                               // 05
            null,                                               // 06
            null,                                               // 07
            null,                                               // 08
            null,                                               // 09
            null,                                               // 10
            null,                                               // 11
    };
    /**
     * Column n holds the handler selected when the response in state n succeeds. The chain from
     * the start handler therefore runs: wifi auth, SSID, passphrase, channel, idle timeout, IP
     * mask, IP address, DHCP client address, close session, open session, reset device, then
     * setWmaInfoOk. Column 0 is null, so a success event in the initial state selects nothing.
     * Example: getProc(43, 4) returns nccIdleTimeout.
     */
    public static final NkLEventProc[] sPtpResOK = {
            null,                                                // 00
            nccSsid,                                             // 01 NKL_STATE_REQ_SET_NCC_WIFI_AUTH
            nccWpsPassphrase,                                    // 02 NKL_STATE_REQ_SET_NCC_SSID
            nccWifiChannel,                                      // 03 NKL_STATE_REQ_SET_NCC_WPS_PASSPHRASE
            nccIdleTimeout,                                      // 04 NKL_STATE_REQ_SET_NCC_WIFI_CHANCEL
            nccIpMask,                                           // 05 NKL_STATE_REQ_SET_NCC_IDLE_TIMEOUT
            nccIpAddr,                                           // 06 NKL_STATE_REQ_SET_NCC_IP_MASK
            nccDhcpClientIpAddr,                                 // 07 NKL_STATE_REQ_SET_NCC_IP_ADDR
            wmaReqCloseSession,                                  // 08 NKL_STATE_REQ_SET_NCC_DHCP_CLIENT_IP_ADDR
            wmaReqOpenSession,                                   // 09 NKL_STATE_REQ_WMA_CLOSE_SESSION
            wmaReqResetDevice,                                   // 10 NKL_STATE_REQ_WMA_OPEN_SESSION
            setWmaInfoOk,                                        // 11 NKL_STATE_REQ_WMA_RESET_DEVICE
    };
    /**
     * Every failure from state 1 to 11 selects the same setWmaInfoErr, so the table itself does
     * not vary the error handling by step. Handling a step differently would mean placing a
     * different handler in that step's slot.
     */
    public static final NkLEventProc[] sPtpResNG = {
            null,                                                // 00
            setWmaInfoErr,                                       // 01 NKL_STATE_REQ_SET_NCC_WIFI_AUTH
            setWmaInfoErr,                                       // 02 NKL_STATE_REQ_SET_NCC_SSID
            setWmaInfoErr,                                       // 03 NKL_STATE_REQ_SET_NCC_WPS_PASSPHRASE
            setWmaInfoErr,                                       // 04 NKL_STATE_REQ_SET_NCC_WIFI_CHANCEL
            setWmaInfoErr,                                       // 05 NKL_STATE_REQ_SET_NCC_IDLE_TIMEOUT
            setWmaInfoErr,                                       // 06 NKL_STATE_REQ_SET_NCC_IP_MASK
            setWmaInfoErr,                                       // 07 NKL_STATE_REQ_SET_NCC_IP_ADDR
            setWmaInfoErr,                                       // 08 NKL_STATE_REQ_SET_NCC_DHCP_CLIENT_IP_ADDR
            setWmaInfoErr,                                       // 09 NKL_STATE_REQ_WMA_CLOSE_SESSION
            setWmaInfoErr,                                       // 10 NKL_STATE_REQ_WMA_OPEN_SESSION
            setWmaInfoErr,                                       // 11 NKL_STATE_REQ_WMA_RESET_DEVICE
    };
    /**
     * Row 2 of sTable; it has a handler in states 1 to 11 and a null at state 0, so getProc(2, 0)
     * returns null.
     */
    public static final NkLEventProc[] sSessionClose = {
            null,                                                // 00
            setWmaInfoSessionClose,                              // 01 NKL_STATE_REQ_SET_NCC_WIFI_AUTH
            setWmaInfoSessionClose,                              // 02 NKL_STATE_REQ_SET_NCC_SSID
            setWmaInfoSessionClose,                              // 03 NKL_STATE_REQ_SET_NCC_WPS_PASSPHRASE
            setWmaInfoSessionClose,                              // 04 NKL_STATE_REQ_SET_NCC_WIFI_CHANCEL
            setWmaInfoSessionClose,                              // 05 NKL_STATE_REQ_SET_NCC_IDLE_TIMEOUT
            setWmaInfoSessionClose,                              // 06 NKL_STATE_REQ_SET_NCC_IP_MASK
            setWmaInfoSessionClose,                              // 07 NKL_STATE_REQ_SET_NCC_IP_ADDR
            setWmaInfoSessionClose,                              // 08 NKL_STATE_REQ_SET_NCC_DHCP_CLIENT_IP_ADDR
            setWmaInfoSessionClose,                              // 09 NKL_STATE_REQ_WMA_CLOSE_SESSION
            setWmaInfoSessionClose,                              // 10 NKL_STATE_REQ_WMA_OPEN_SESSION
            setWmaInfoSessionClose,                              // 11 NKL_STATE_REQ_WMA_RESET_DEVICE
    };
    /**
     * Row 41 of sTable; like the session-close row, it covers states 1 to 11 with one handler and
     * leaves state 0 empty.
     */
    public static final NkLEventProc[] sPtpConnectOut = {
            null,                                                // 00
            setWmaInfoConnectOut,                                // 01 NKL_STATE_REQ_SET_NCC_WIFI_AUTH
            setWmaInfoConnectOut,                                // 02 NKL_STATE_REQ_SET_NCC_SSID
            setWmaInfoConnectOut,                                // 03 NKL_STATE_REQ_SET_NCC_WPS_PASSPHRASE
            setWmaInfoConnectOut,                                // 04 NKL_STATE_REQ_SET_NCC_WIFI_CHANCEL
            setWmaInfoConnectOut,                                // 05 NKL_STATE_REQ_SET_NCC_IDLE_TIMEOUT
            setWmaInfoConnectOut,                                // 06 NKL_STATE_REQ_SET_NCC_IP_MASK
            setWmaInfoConnectOut,                                // 07 NKL_STATE_REQ_SET_NCC_IP_ADDR
            setWmaInfoConnectOut,                                // 08 NKL_STATE_REQ_SET_NCC_DHCP_CLIENT_IP_ADDR
            setWmaInfoConnectOut,                                // 09 NKL_STATE_REQ_WMA_CLOSE_SESSION
            setWmaInfoConnectOut,                                // 10 NKL_STATE_REQ_WMA_OPEN_SESSION
            setWmaInfoConnectOut,                                // 11 NKL_STATE_REQ_WMA_RESET_DEVICE
    };
    // Outer index: event; inner index: NKL_STATE_* of this table.
    public static final NkLEventProc[][] sTable = {
            null,                                               //  00
            null,                                               //  01
            sSessionClose,                                      //  02
            null,                                               //  03
            null,                                               //  04
            null,                                               //  05
            null,                                               //  06
            null,                                               //  07
            null,                                               //  08
            null,                                               //  09
            null,                                               //  10
            null,                                               //  11
            null,                                               //  12
            null,                                               //  13
            null,                                               //  14
            null,                                               //  15
            null,                                               //  16
            null,                                               //  17
            null,                                               //  18
            null,                                               //  19
            null,                                               //  20
            sSetWmaInfo,                                        //  21
            null,                                               //  22
            null,                                               //  23
            null,                                               //  24
            null,                                               //  25
            null,                                               //  26
            null,                                               //  27
            null,                                               //  28
            null,                                               //  29
            null,                                               //  30
            null,                                               //  31
            null,                                               //  32
            null,                                               //  33
            null,                                               //  34
            null,                                               //  35
            null,                                               //  36
            null,                                               //  37
            null,                                               //  38
            null,                                               //  39
            null,                                               //  40
            sPtpConnectOut,                                     //  41
            null,                                               //  42
            sPtpResOK,                                          //  43
            sPtpResNG,                                          //  44
    };

    /**
     * Looks up sTable[event] first and indexes that row by state only when the row is non-null. An
     * event with a null row returns null for any state, even one outside 0 to 11, and an event
     * outside 0 to 44 throws ArrayIndexOutOfBoundsException. Example: getProc(43, 8) returns
     * wmaReqCloseSession, while getProc(21, 5) returns null.
     */
    @Override
    public NkLEventProc getProc(int event, int state) {
        NkLEventProc[] procs = sTable[event];
        NkLEventProc proc = null;

        if (procs != null) {
            // With a non-null row, a state outside 0 to 11 throws ArrayIndexOutOfBoundsException
            // rather than returning null.
            proc = procs[state];
        }

        // A null result means no handler is defined for this pair of event and state; what follows
        // is up to the caller.
        return proc;
    }
}
