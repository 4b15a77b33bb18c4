/*
 * Maps picture control choices to and from the 16-bit codes the device uses. Over the listed
 * items, toCode and fromCode are exact inverses. Built-in styles use 1 to 11, effect styles use
 * 101 to 120, and the nine custom slots use 201 to 209.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ActivePicCtrlItem;

public abstract class PictureControlCodec {

    /**
     * A null item makes the switch throw NullPointerException. UNKNOWN, and any other item without
     * a case, falls through to 0xff.
     */
    public static short toCode(ActivePicCtrlItem item) {
        switch (item) {
            // Cases here are not in numeric order: AUTO comes first with 8 and STANDARD comes last
            // with 1. Only the values, not the order, have to match fromCode.
            case AUTO: return 8;
            case NEUTRAL: return 2;
            case VIVID: return 3;
            case MONOCHROME: return 4;
            case PORTRAIT: return 5;
            case SCENERY: return 6;
            case FLAT: return 7;
            case FLAT_MONOCHROME: return 9;
            case DEEP_TONE_MONOCHROME: return 10;
            case RICH_TONE_PORTRAIT: return 11;
            case STANDARD: return 1;
            // Custom slot n encodes as 200 + n, so CUSTOM_PICTURE_CONTROL4 becomes 204.
            case CUSTOM_PICTURE_CONTROL1: return (short) 201;
            case CUSTOM_PICTURE_CONTROL2: return (short) 202;
            case CUSTOM_PICTURE_CONTROL3: return (short) 203;
            case CUSTOM_PICTURE_CONTROL4: return (short) 204;
            case CUSTOM_PICTURE_CONTROL5: return (short) 205;
            case CUSTOM_PICTURE_CONTROL6: return (short) 206;
            case CUSTOM_PICTURE_CONTROL7: return (short) 207;
            case CUSTOM_PICTURE_CONTROL8: return (short) 208;
            case CUSTOM_PICTURE_CONTROL9: return (short) 209;
            // Effect styles step by one from DREAM at 101 up to CARBON at 120, in the order
            // listed.
            case DREAM: return (short) 101;
            case MORNING: return (short) 102;
            case POP: return (short) 103;
            case SUNDAY: return (short) 104;
            case SOMBER: return (short) 105;
            case DRAMA: return (short) 106;
            case SILENCE: return (short) 107;
            case BLEACH: return (short) 108;
            case MELANCHOLIC: return (short) 109;
            case PURE: return (short) 110;
            case DENIM: return (short) 111;
            case TOY: return (short) 112;
            case SEPIA: return (short) 113;
            case BLUE: return (short) 114;
            case RED: return (short) 115;
            case PINK: return (short) 116;
            case CHARCOAL: return (short) 117;
            case GRAPHITE: return (short) 118;
            case BINARY: return (short) 119;
            case CARBON: return (short) 120;
        }
        // No case produces 255, and fromCode maps 255 back to UNKNOWN, so an unmapped item
        // round-trips to UNKNOWN.
        return (short) 0xff;
    }

    /**
     * Any code outside 1-11, 101-120 and 201-209, including 0, 255 and negative values, decodes as
     * UNKNOWN.
     */
    public static ActivePicCtrlItem fromCode(short code) {
        switch (code) {
            // Cases here are in numeric order. A new item needs a case with the same number in
            // both methods, or the round trip breaks.
            case 1: return ActivePicCtrlItem.STANDARD;
            case 2: return ActivePicCtrlItem.NEUTRAL;
            case 3: return ActivePicCtrlItem.VIVID;
            case 4: return ActivePicCtrlItem.MONOCHROME;
            case 5: return ActivePicCtrlItem.PORTRAIT;
            case 6: return ActivePicCtrlItem.SCENERY;
            case 7: return ActivePicCtrlItem.FLAT;
            case 8: return ActivePicCtrlItem.AUTO;
            case 9: return ActivePicCtrlItem.FLAT_MONOCHROME;
            case 10: return ActivePicCtrlItem.DEEP_TONE_MONOCHROME;
            case 11: return ActivePicCtrlItem.RICH_TONE_PORTRAIT;
            case 101: return ActivePicCtrlItem.DREAM;
            case 102: return ActivePicCtrlItem.MORNING;
            case 103: return ActivePicCtrlItem.POP;
            case 104: return ActivePicCtrlItem.SUNDAY;
            case 105: return ActivePicCtrlItem.SOMBER;
            case 106: return ActivePicCtrlItem.DRAMA;
            case 107: return ActivePicCtrlItem.SILENCE;
            case 108: return ActivePicCtrlItem.BLEACH;
            case 109: return ActivePicCtrlItem.MELANCHOLIC;
            case 110: return ActivePicCtrlItem.PURE;
            case 111: return ActivePicCtrlItem.DENIM;
            case 112: return ActivePicCtrlItem.TOY;
            case 113: return ActivePicCtrlItem.SEPIA;
            case 114: return ActivePicCtrlItem.BLUE;
            case 115: return ActivePicCtrlItem.RED;
            case 116: return ActivePicCtrlItem.PINK;
            case 117: return ActivePicCtrlItem.CHARCOAL;
            case 118: return ActivePicCtrlItem.GRAPHITE;
            case 119: return ActivePicCtrlItem.BINARY;
            case 120: return ActivePicCtrlItem.CARBON;
            // Codes 201 to 209 map to custom slots 1 to 9, which is the code minus 200.
            case 201: return ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL1;
            case 202: return ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL2;
            case 203: return ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL3;
            case 204: return ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL4;
            case 205: return ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL5;
            case 206: return ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL6;
            case 207: return ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL7;
            case 208: return ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL8;
            case 209: return ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL9;
        }
        return ActivePicCtrlItem.UNKNOWN;
    }
}
