/*
 * Holds integer codes that name packet types, running consecutively from 0x0000 for NKL_INVALID to
 * 0x000E for NKL_PROBE_RESPONSE; the class carries nothing but these constants.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.construct;

/**
 * constant class that shows the packet type
 */
public class NkLPTPIPPacketType {
    /**
     * Because the invalid code is zero, an int field left at its default value reads as
     * NKL_INVALID.
     */
    public static final int NKL_INVALID = 0x0000;
    public static final int NKL_INIT_COMMAND_REQUEST = 0x0001;
    public static final int NKL_INIT_COMMAND_ACK = 0x0002;
    public static final int NKL_INIT_EVENT_REQUEST = 0x0003;
    public static final int NKL_INIT_EVENT_ACK = 0x0004;
    public static final int NKL_INIT_FAIL = 0x0005;
    public static final int NKL_OPERATION_REQUEST = 0x0006;
    public static final int NKL_OPERATION_RESPONSE = 0x0007;
    public static final int NKL_EVENT = 0x0008;
    public static final int NKL_START_DATA = 0x0009;
    public static final int NKL_DATA = 0x000A;
    public static final int NKL_CANCEL = 0x000B;
    public static final int NKL_END_DATA = 0x000C;
    public static final int NKL_PROBE_REQUEST = 0x000D;
    public static final int NKL_PROBE_RESPONSE = 0x000E;

    /**
     * Private, so the class cannot be instantiated.
     */
    private NkLPTPIPPacketType() {
    }
}
