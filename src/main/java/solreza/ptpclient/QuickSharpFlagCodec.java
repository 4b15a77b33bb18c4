/*
 * Maps QuickSharpFlag OFF and ON to the bytes 0 and 1, and back.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.QuickSharpFlag;

public abstract class QuickSharpFlagCodec
{
    public static byte toByte(QuickSharpFlag type) {
        switch(type) {
        case OFF:
            return 0;
        case ON:
            return 1;
        default:
            // UNKNOWN encodes to -1. fromByte maps -1, like every byte other than 0 and 1, back to
            // UNKNOWN.
            return -1;
        }
    }
    
    public static QuickSharpFlag fromByte(byte value) {
        switch(value) {
        case (byte)0:
            return QuickSharpFlag.OFF;
        case (byte)1:
            return QuickSharpFlag.ON;
        default:
            return QuickSharpFlag.UNKNOWN;
        }
    }
}
