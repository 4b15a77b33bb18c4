/*
 * Translates MovieWhiteBalance values to and from 16-bit codes. Both switches hold the same ten
 * pairs, so each listed value survives a round trip. Codes above 0x7FFF are written with short
 * casts because short is signed; for example, 0x8010 is stored as -32752. Unlisted codes decode to
 * UNKNOWN. UNKNOWN and any other unmatched value encode as 0, which fromCode maps back to UNKNOWN.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieWhiteBalance;

public abstract class MovieWhiteBalanceCodec {
    public static MovieWhiteBalance fromCode(short code) {
        switch (code) {
            case 0x0002:
                return MovieWhiteBalance.AUTO;
            case 0x0004:
                return MovieWhiteBalance.FINE;
            case 0x0005:
                return MovieWhiteBalance.FLUORESCENT_LAMP;
            case 0x0006:
                return MovieWhiteBalance.LIGHT_BULB;
            case (short) 0x8010:
                return MovieWhiteBalance.CLOUDY;
            case (short) 0x8011:
                return MovieWhiteBalance.SHADE;
            case (short) 0x8012:
                return MovieWhiteBalance.COLOR_TEMPERATURE_SETTING;
            case (short) 0x8013:
                return MovieWhiteBalance.PRESET_MANUAL;
            // 0x8016 appears before 0x8015, and the order of cases has no effect on a switch.
            // 0x8014 and 0x0003 have no case and decode as UNKNOWN.
            case (short) 0x8016:
                return MovieWhiteBalance.NATURAL_AUTO_FLASH;
            case (short) 0x8015:
                return MovieWhiteBalance.SAME_STILL_IMAGE;
            default:
                return MovieWhiteBalance.UNKNOWN;
        }
    }

    public static short toCode(MovieWhiteBalance value) {
        switch (value) {
            case AUTO:
                return 0x0002;
            case FINE:
                return 0x0004;
            case FLUORESCENT_LAMP:
                return 0x0005;
            case LIGHT_BULB:
                return 0x0006;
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
            case SAME_STILL_IMAGE:
                return (short) 0x8015;
            default:
                return 0;
        }
    }
}
