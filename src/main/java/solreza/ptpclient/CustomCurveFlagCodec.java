/*
 * Converts a CustomCurveFlag to and from its one-byte form: OFF is 0 and ON is 1. Any other flag
 * encodes as 255, and any byte other than 0 or 1 decodes as UNKNOWN.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.CustomCurveFlag;

public abstract class CustomCurveFlagCodec {
    public static byte toByte(CustomCurveFlag value) {
        switch (value) {
            case OFF:
                return 0;
            case ON:
                return 1;
            default:
                // Cast to a signed byte, 255 is -1, so fromByte reads it back as UNKNOWN.
                return (byte) 255;
        }
    }

    public static CustomCurveFlag fromByte(byte value) {
        switch (value) {
            case 0:
                return CustomCurveFlag.OFF;
            case 1:
                return CustomCurveFlag.ON;
            default:
                return CustomCurveFlag.UNKNOWN;
        }
    }
}
