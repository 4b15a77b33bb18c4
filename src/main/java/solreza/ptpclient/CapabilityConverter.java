/*
 * Maps a one-byte capability flag to the Capability enum. Java bytes are signed, so -128 and -127
 * are the raw values 0x80 and 0x81, and anything unlisted gives UNKNOWN.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.Capability;

public abstract class CapabilityConverter {

    public static Capability fromByte(byte capability) {
        switch (capability) {
            case 0:
                return Capability.NOT_SELECTABLE;
            case 1:
                return Capability.AUTO;
            case -127:
                return Capability.SELECTABLE_AUTO;
            case -128:
                return Capability.SELECTABLE;
            default:
                return Capability.UNKNOWN;
        }
    }
}
