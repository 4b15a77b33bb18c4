/*
 * Maps the low-light AF setting between its byte form and the LowLightAF enum, with 0 and 1 as the
 * only known bytes.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.LowLightAF;

public abstract class LowLightAfConverter {
    public static LowLightAF fromByte(byte value) {
        switch (value) {
            case 0:
                return LowLightAF.OFF;
            case 1:
                return LowLightAF.ON;
            default:
                return LowLightAF.UNKNOWN;
        }
    }

    public static byte toByte(LowLightAF lowLightAF) {
        switch (lowLightAF) {
            case OFF:
                return (byte) 0;
            case ON:
                return (byte) 1;
            default:
                // 0xFF is -1 as a byte, which fromByte maps back to UNKNOWN; a null argument
                // throws NullPointerException at the enum switch.
                return (byte) 0xFF;
        }
    }
}
