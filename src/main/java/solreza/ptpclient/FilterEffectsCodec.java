/*
 * Maps FilterEffects constants to byte codes 0 to 4 and back, with -1 and UNKNOWN as the two
 * fallbacks.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FilterEffects;

public abstract class FilterEffectsCodec
{
    
    public static byte toByte(FilterEffects type) {
        switch(type) { 
        case OFF:
            return 0;
        case YELLOW:
            return 1;
        case ORANGE:
            return 2;
        case RED:
            return 3;
        case GREEN:
            return 4;
        default:
            // fromByte does not list -1, so UNKNOWN encodes to -1 and decodes back to UNKNOWN.
            return -1;    // unknown
        }
    }
    
    /**
     * Any byte outside 0 to 4, negatives included, yields UNKNOWN.
     */
    public static FilterEffects fromByte(byte value) {
        switch(value) {
        case 0:
            return FilterEffects.OFF;
        case 1:
            return FilterEffects.YELLOW;
        case 2:
            return FilterEffects.ORANGE;
        case 3:
            return FilterEffects.RED;
        case 4:
            return FilterEffects.GREEN;
        default:
            return FilterEffects.UNKNOWN;
            
        }
    }
}
