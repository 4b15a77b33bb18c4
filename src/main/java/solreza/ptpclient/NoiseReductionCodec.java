/*
 * Converts noise reduction settings to and from their one-byte device values, where ON is 1 and
 * OFF is 0. Any other enum value encodes as -1, and any other byte decodes as UNKNOWN.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.NoiseReduction;

public abstract class NoiseReductionCodec {

    public static byte toByte(NoiseReduction noiseReduction) {
        // A null argument makes the enum switch throw NullPointerException.
        switch(noiseReduction){
            case ON: return 1;
            case OFF: return 0;
        }
        return -1;
    }

    public static NoiseReduction fromByte(byte value) {
        switch(value) {
            case 1: return NoiseReduction.ON;
            case 0: return NoiseReduction.OFF;
        }
        return NoiseReduction.UNKNOWN;
    }
}
