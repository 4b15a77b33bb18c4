/*
 * Wires shared handler objects into a dispatch table for a 21-state sequence. getProc picks a row
 * from sTable by event id, then a handler in that row by the current state index, and returns null
 * where no row or handler is registered. The start event (id 20) has a handler only in state 0. OK
 * replies (id 43) are laid out so the handler at each state is the one named for the next state's
 * request, ending at okProc after state 20. Error replies (44), session close (2) and connection
 * loss (41) each go to one shared handler in every state except 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLGetWmaInfoTable implements NkLProcTable {
    /**
     * State indices, used as the second index into every row. Declared in name order, but their
     * values cover 0 to 20 with no gaps, which matches the 21 entries in each row below.
     */
    public static final int NKL_STATE_INIT = 0;
    public static final int NKL_STATE_REQ_GET_NCC_DHCP_CLIENT_IP_ADDR = 13;
    public static final int NKL_STATE_REQ_GET_NCC_DHCP_SERVICE = 12;
    public static final int NKL_STATE_REQ_GET_NCC_FIRMWARE_VERSION = 16;
    public static final int NKL_STATE_REQ_GET_NCC_GUID = 14;
    public static final int NKL_STATE_REQ_GET_NCC_IDLE_TIMEOUT = 17;
    public static final int NKL_STATE_REQ_GET_NCC_IP_ADDR = 10;
    public static final int NKL_STATE_REQ_GET_NCC_IP_MASK = 11;
    public static final int NKL_STATE_REQ_GET_NCC_KEY_INTERVAL = 8;
    public static final int NKL_STATE_REQ_GET_NCC_MAC_ADDRESS = 1;
    public static final int NKL_STATE_REQ_GET_NCC_SERIAL_NUMBER = 15;
    public static final int NKL_STATE_REQ_GET_NCC_SSID = 2;
    public static final int NKL_STATE_REQ_GET_NCC_TEMPERATURE_MARK = 20;
    public static final int NKL_STATE_REQ_GET_NCC_TEMPERATURE_SET = 19;
    public static final int NKL_STATE_REQ_GET_NCC_WIFI_AUTH = 5;
    public static final int NKL_STATE_REQ_GET_NCC_WIFI_CHANCEL = 9;
    public static final int NKL_STATE_REQ_GET_NCC_WIFI_KEEP_TIME = 18;
    public static final int NKL_STATE_REQ_GET_NCC_WPS_MODE = 6;
    public static final int NKL_STATE_REQ_GET_NCC_WPS_PASS_PHRASE = 7;
    public static final int NKL_STATE_REQ_GET_NCC_WPS_PIN = 3;
    public static final int NKL_STATE_REQ_GET_NCC_WPS_TIMEOUT = 4;
    public static final String TAG = "P_CA proc GetWmaInfoTbl";
    /**
     * Static singletons, so every instance of this table and every caller of getProc shares the
     * same handler objects, and with them any state those handlers keep.
     */
    private static final GetNccMacAddress macAddressProc = new GetNccMacAddress();
    private static final GetNccSSID ssidProc = new GetNccSSID();
    private static final GetNccWpsPin wpsPinProc = new GetNccWpsPin();
    private static final GetNccWpsTimeout wpsTimeoutProc = new GetNccWpsTimeout();
    private static final GetNccWifiAuth wifiAuthProc = new GetNccWifiAuth();
    private static final GetNccWpsMode wpsModeProc = new GetNccWpsMode();
    private static final GetNccWpsPassphrase wpsPassphraseProc = new GetNccWpsPassphrase();
    private static final GetNccKeyInterval keyIntervalProc = new GetNccKeyInterval();
    private static final GetNccWifiChannel wifiChannelProc = new GetNccWifiChannel();
    private static final GetNccIpAddr ipAddrProc = new GetNccIpAddr();
    private static final GetNccIpMask ipMaskProc = new GetNccIpMask();
    private static final GetNccDhcpService dhcpServiceProc = new GetNccDhcpService();
    private static final GetNccDhcpClientIpAddr dhcpClientIpAddrProc = new GetNccDhcpClientIpAddr();
    private static final GetNccGUID guidProc = new GetNccGUID();
    private static final GetNccSerialNumber serialNumberProc = new GetNccSerialNumber();
    private static final GetNccFirmwareVersion firmwareVersionProc = new GetNccFirmwareVersion();
    private static final GetNccIdleTimeout idleTimeoutProc = new GetNccIdleTimeout();
    private static final GetNccWifiKeepTime wifiKeepTimeProc = new GetNccWifiKeepTime();
    private static final GetNccTemperatureSet temperatureSetProc = new GetNccTemperatureSet();
    private static final GetNccTemperatureMark temperatureMarkProc = new GetNccTemperatureMark();
    private static final GetWmaInfoOK okProc = new GetWmaInfoOK();
    private static final GetWmaInfoErr errProc = new GetWmaInfoErr();
    private static final GetWmaInfoSessionClose sessionCloseProc = new GetWmaInfoSessionClose();
    private static final GetWmaInfoConnectOut connectOutProc = new GetWmaInfoConnectOut();
    /**
     * Start row for event id 20. Only NKL_STATE_INIT (0) has a handler, so this event gets null in
     * any other state.
     */
    public static final NkLEventProc[] sGetWmaInfo = {macAddressProc,
            null, null, null, null, null,
            null, null, null, null, null,
            null, null, null, null, null,
            null, null, null, null, null};
    /**
     * OK-reply row, id 43. Each state's slot holds the handler named for the following request.
     * For example, an OK while in NKL_STATE_REQ_GET_NCC_MAC_ADDRESS (1) selects ssidProc, and an
     * OK in NKL_STATE_REQ_GET_NCC_TEMPERATURE_MARK (20) selects okProc.
     */
    public static final NkLEventProc[] sPtpResOK = {null, ssidProc, wpsPinProc, wpsTimeoutProc, wifiAuthProc, wpsModeProc, wpsPassphraseProc, keyIntervalProc, wifiChannelProc, ipAddrProc, ipMaskProc, dhcpServiceProc, dhcpClientIpAddrProc, guidProc, serialNumberProc, firmwareVersionProc, idleTimeoutProc, wifiKeepTimeProc, temperatureSetProc, temperatureMarkProc, okProc};
    /**
     * Error-reply row, id 44. Every state from 1 to 20 maps to the same errProc, and state 0 has
     * no handler.
     */
    public static final NkLEventProc[] sPtpResNG = {null,
            errProc, errProc, errProc, errProc, errProc,
            errProc, errProc, errProc, errProc, errProc,
            errProc, errProc, errProc, errProc, errProc,
            errProc, errProc, errProc, errProc, errProc};
    public static final NkLEventProc[] sSessionClose = {null,
            sessionCloseProc, sessionCloseProc, sessionCloseProc, sessionCloseProc, sessionCloseProc,
            sessionCloseProc, sessionCloseProc, sessionCloseProc, sessionCloseProc, sessionCloseProc,
            sessionCloseProc, sessionCloseProc, sessionCloseProc, sessionCloseProc, sessionCloseProc,
            sessionCloseProc, sessionCloseProc, sessionCloseProc, sessionCloseProc, sessionCloseProc};
    public static final NkLEventProc[] sPtpConnectOut = {null,
            connectOutProc, connectOutProc, connectOutProc, connectOutProc, connectOutProc,
            connectOutProc, connectOutProc, connectOutProc, connectOutProc, connectOutProc,
            connectOutProc, connectOutProc, connectOutProc, connectOutProc, connectOutProc,
            connectOutProc, connectOutProc, connectOutProc, connectOutProc, connectOutProc};
    /**
     * 45 slots indexed by event id. Only 2 (session close), 20 (start), 41 (connection loss), 43
     * (OK reply) and 44 (error reply) hold rows, and every other id yields null from getProc.
     */
    public static final NkLEventProc[][] sTable = {null, null, sSessionClose,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null,
            sGetWmaInfo,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            sPtpConnectOut, null, sPtpResOK, sPtpResNG};

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTable
    public NkLEventProc getProc(int id, int subType) {
        // There is no bounds check: an id outside 0 to 44 throws ArrayIndexOutOfBoundsException
        // instead of returning null.
        NkLEventProc[] table = sTable[id];
        if (table != null) {
            // subType is the current state and must be 0 to 20 for every row in this table, or the
            // lookup throws.
            return table[subType];
        }
        return null;
    }
}
