/*
 * Translates MovieActivePicCtrlItem constants to and from 16-bit codes in four bands: 1 to 11, 100
 * alone, 101 to 120, and 201 to 209. fromShort and toShort list the same pairs, so encoding then
 * decoding returns the original constant, and a new constant needs a case in both switches. Codes
 * 1 to 8 and 101 to 120 share their numbers with BasePictureControlCodec.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieActivePicCtrlItem;

public abstract class MovieActivePicCtrlItemCodec
{

    /**
     * An exact-match lookup with no arithmetic. Zero, the gaps 12 to 99 and 121 to 200, anything
     * above 209 and any negative value decode to UNKNOWN.
     */
    public static MovieActivePicCtrlItem fromShort(short value) {
        switch(value) {
            // No constant has code 0 in this table, unlike BasePictureControlCodec, where 0 is
            // NOT_USED.
            case 1: return MovieActivePicCtrlItem.STANDARD;
            case 2: return MovieActivePicCtrlItem.NEUTRAL;
            case 3: return MovieActivePicCtrlItem.VIVID;
            case 4: return MovieActivePicCtrlItem.MONOCHROME;
            case 5: return MovieActivePicCtrlItem.PORTRAIT;
            case 6: return MovieActivePicCtrlItem.SCENERY;
            case 7: return MovieActivePicCtrlItem.FLAT;
            case 8: return MovieActivePicCtrlItem.AUTO;
            // Codes 9 to 11 continue the first band past AUTO.
            case 9: return MovieActivePicCtrlItem.FLAT_MONOCHROME;
            case 10: return MovieActivePicCtrlItem.DEEP_TONE_MONOCHROME;
            case 11: return MovieActivePicCtrlItem.RICH_TONE_PORTRAIT;
            // 100 stands alone between the first band and the 101 block.
            case 100: return MovieActivePicCtrlItem.SAME_STILL_IMAGE;
            case 101: return MovieActivePicCtrlItem.DREAM;
            case 102: return MovieActivePicCtrlItem.MORNING;
            case 103: return MovieActivePicCtrlItem.POP;
            case 104: return MovieActivePicCtrlItem.SUNDAY;
            case 105: return MovieActivePicCtrlItem.SOMBER;
            case 106: return MovieActivePicCtrlItem.DRAMA;
            case 107: return MovieActivePicCtrlItem.SILENCE;
            case 108: return MovieActivePicCtrlItem.BLEACH;
            case 109: return MovieActivePicCtrlItem.MELANCHOLIC;
            case 110: return MovieActivePicCtrlItem.PURE;
            case 111: return MovieActivePicCtrlItem.DENIM;
            case 112: return MovieActivePicCtrlItem.TOY;
            case 113: return MovieActivePicCtrlItem.SEPIA;
            case 114: return MovieActivePicCtrlItem.BLUE;
            case 115: return MovieActivePicCtrlItem.RED;
            case 116: return MovieActivePicCtrlItem.PINK;
            case 117: return MovieActivePicCtrlItem.CHARCOAL;
            case 118: return MovieActivePicCtrlItem.GRAPHITE;
            case 119: return MovieActivePicCtrlItem.BINARY;
            case 120: return MovieActivePicCtrlItem.CARBON;
            // The nine custom slots run from 201 to 209, with slot n at 200 plus n, so code 203 is
            // CUSTOM_PICTURE_CONTROL3.
            case 201: return MovieActivePicCtrlItem.CUSTOM_PICTURE_CONTROL1;
            case 202: return MovieActivePicCtrlItem.CUSTOM_PICTURE_CONTROL2;
            case 203: return MovieActivePicCtrlItem.CUSTOM_PICTURE_CONTROL3;
            case 204: return MovieActivePicCtrlItem.CUSTOM_PICTURE_CONTROL4;
            case 205: return MovieActivePicCtrlItem.CUSTOM_PICTURE_CONTROL5;
            case 206: return MovieActivePicCtrlItem.CUSTOM_PICTURE_CONTROL6;
            case 207: return MovieActivePicCtrlItem.CUSTOM_PICTURE_CONTROL7;
            case 208: return MovieActivePicCtrlItem.CUSTOM_PICTURE_CONTROL8;
            case 209: return MovieActivePicCtrlItem.CUSTOM_PICTURE_CONTROL9;
            // Returns UNKNOWN rather than throwing, so callers must check for it when a code not
            // listed here arrives.
            default: return MovieActivePicCtrlItem.UNKNOWN;
        }
    }
    
    /**
     * Mirrors fromShort case by case. A null item throws NullPointerException at the switch.
     */
    public static short toShort(MovieActivePicCtrlItem item) {
        switch(item) {
            case STANDARD : return 1;
            case NEUTRAL : return 2;
            case VIVID: return 3;
            case MONOCHROME: return 4;
            case PORTRAIT: return 5;
            case SCENERY: return 6;
            case FLAT: return 7;
            case AUTO: return 8;
            case FLAT_MONOCHROME: return 9;
            case DEEP_TONE_MONOCHROME: return 10;
            case RICH_TONE_PORTRAIT: return 11;
            case SAME_STILL_IMAGE: return 100;
            case DREAM: return 101;
            case MORNING: return 102;
            case POP: return 103;
            case SUNDAY: return 104;
            case SOMBER: return 105;
            case DRAMA: return 106;
            case SILENCE: return 107;
            case BLEACH: return 108;
            case MELANCHOLIC: return 109;
            case PURE: return 110;
            case DENIM: return 111;
            case TOY: return 112;
            case SEPIA: return 113;
            case BLUE: return 114;
            case RED: return 115;
            case PINK: return 116;
            case CHARCOAL: return 117;
            case GRAPHITE: return 118;
            case BINARY: return 119;
            case CARBON: return 120;
            // CUSTOM_PICTURE_CONTROL3 returns 203, which fromShort turns back into
            // CUSTOM_PICTURE_CONTROL3.
            case CUSTOM_PICTURE_CONTROL1: return 201;
            case CUSTOM_PICTURE_CONTROL2: return 202;
            case CUSTOM_PICTURE_CONTROL3: return 203;
            case CUSTOM_PICTURE_CONTROL4: return 204;
            case CUSTOM_PICTURE_CONTROL5: return 205;
            case CUSTOM_PICTURE_CONTROL6: return 206;
            case CUSTOM_PICTURE_CONTROL7: return 207;
            case CUSTOM_PICTURE_CONTROL8: return 208;
            case CUSTOM_PICTURE_CONTROL9: return 209;
            // UNKNOWN and any unlisted constant give 255. That value falls in the gap between 120
            // and 201, so fromShort maps it back to UNKNOWN.
            default: return (short)0xFF;
        }
    }
}
