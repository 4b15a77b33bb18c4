/*
 * Converts IsoAutoControl to and from a single byte. OFF is 0x00 and ON is 0x01, and any other
 * constant encodes as 0xFF. Any byte other than 0x00 or 0x01 decodes as UNKNOWN, so UNKNOWN
 * round-trips.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.IsoAutoControl;

public abstract class IsoAutoControlCodec {

    public static byte toByte(final IsoAutoControl item) {
        switch (item) {
            case OFF:
                return 0x00;
            case ON:
                return 0x01;
            default:
                return (byte) 0xFF;
        }
    }

    public static IsoAutoControl fromByte(final byte value) {
        switch (value) {
            case 0x00:
                return IsoAutoControl.OFF;
            case 0x01:
                return IsoAutoControl.ON;
            default:
                return IsoAutoControl.UNKNOWN;
        }
    }

}
