/*
 * Converts between 16-bit white balance codes and WhiteBalance in both directions, with toShort
 * the exact inverse of fromShort for the ten listed values. Any other code reads as UNKNOWN, and
 * UNKNOWN is written as 0, which fromShort maps back to UNKNOWN because 0 is not listed.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.WhiteBalance;

public abstract class WhiteBalanceConverter {
    public static WhiteBalance fromShort(short code) {
        switch (code) {
            case 0x0002:
                return WhiteBalance.AUTO;
            case 0x0004:
                return WhiteBalance.FINE;
            case 0x0005:
                return WhiteBalance.FLUORESCENT_LAMP;
            case 0x0006:
                return WhiteBalance.LIGHT_BULB;
            case 0x0007:
                return WhiteBalance.FLASH;
            // The cast is needed because a switch on a short accepts only constants that fit a
            // short. 0x8010 becomes -32752, so a received -32752 matches this case.
            case (short) 0x8010:
                return WhiteBalance.CLOUDY;
            case (short) 0x8011:
                return WhiteBalance.SHADE;
            case (short) 0x8012:
                return WhiteBalance.COLOR_TEMPERATURE_SETTING;
            case (short) 0x8013:
                return WhiteBalance.PRESET_MANUAL;
            case (short) 0x8016:
                return WhiteBalance.NATURAL_AUTO_FLASH;
            default:
                return WhiteBalance.UNKNOWN;
        }
    }

    public static short toShort(WhiteBalance whiteBalance) {
        // Switching on a null enum throws NullPointerException, so callers must pass a value.
        switch (whiteBalance) {
            case AUTO:
                return 0x0002;
            case FINE:
                return 0x0004;
            case FLUORESCENT_LAMP:
                return 0x0005;
            case LIGHT_BULB:
                return 0x0006;
            case FLASH:
                return 0x0007;
            case CLOUDY:
                return (short) 0x8010;
            case SHADE:
                return (short) 0x8011;
            case COLOR_TEMPERATURE_SETTING:
                return (short) 0x8012;
            case PRESET_MANUAL:
                return (short) 0x8013;
            case NATURAL_AUTO_FLASH:
                return (short) 0x8016;
            default:
                return 0;
        }
    }
}
