/*
 * Converts between bytes and WbAutoType in both directions. 0, 1 and 2 round-trip, and UNKNOWN is
 * written as 0xFF (-1), which fromByte maps back to UNKNOWN.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.WbAutoType;

public abstract class WbAutoTypeConverter {
    public static WbAutoType fromByte(byte value) {
        switch (value) {
            case 0:
                return WbAutoType.ATMOSPHERE;
            case 1:
                return WbAutoType.LIGHT_BULB;
            case 2:
                return WbAutoType.WHITE;
            default:
                return WbAutoType.UNKNOWN;
        }
    }

    public static byte toByte(WbAutoType wbAutoType) {
        // A null argument makes this enum switch throw NullPointerException.
        switch (wbAutoType) {
            case ATMOSPHERE:
                return (byte) 0;
            case LIGHT_BULB:
                return (byte) 1;
            case WHITE:
                return (byte) 2;
            default:
                return (byte) 0xFF;
        }
    }
}
