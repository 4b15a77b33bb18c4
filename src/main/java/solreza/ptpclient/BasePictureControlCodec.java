/*
 * Converts between BasePictureControl constants and their 16-bit codes, in both directions.
 * fromShort and toShort hold the same table, codes 0 to 8 and 101 to 120, so a value taken through
 * one and back through the other returns unchanged. Any edit to one switch must be mirrored in the
 * other.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.BasePictureControl;

public abstract class BasePictureControlCodec
{

    /**
     * Decodes by exact match. Codes 9 to 100, anything above 120 and any negative value fall to
     * UNKNOWN, so fromShort((short)50) gives UNKNOWN rather than an error.
     */
    public static BasePictureControl fromShort(short value) {
        switch (value) {
            case 0: return BasePictureControl.NOT_USED;
            case 1: return BasePictureControl.STANDARD;
            case 2: return BasePictureControl.NEUTRAL;
            case 3: return BasePictureControl.VIVID;
            case 4: return BasePictureControl.MONOCHROME;
            case 5: return BasePictureControl.PORTRAIT;
            case 6: return BasePictureControl.SCENERY;
            case 7: return BasePictureControl.FLAT;
            case 8: return BasePictureControl.AUTO;
            // The second block starts at 101, not 9, so the codes are not contiguous.
            case 101: return BasePictureControl.DREAM;
            case 102: return BasePictureControl.MORNING;
            case 103: return BasePictureControl.POP;
            case 104: return BasePictureControl.SUNDAY;
            case 105: return BasePictureControl.SOMBER;
            case 106: return BasePictureControl.DRAMA;
            case 107: return BasePictureControl.SILENCE;
            case 108: return BasePictureControl.BLEACH;
            case 109: return BasePictureControl.MELANCHOLIC;
            case 110: return BasePictureControl.PURE;
            case 111: return BasePictureControl.DENIM;
            case 112: return BasePictureControl.TOY;
            case 113: return BasePictureControl.SEPIA;
            case 114: return BasePictureControl.BLUE;
            case 115: return BasePictureControl.RED;
            case 116: return BasePictureControl.PINK;
            case 117: return BasePictureControl.CHARCOAL;
            case 118: return BasePictureControl.GRAPHITE;
            case 119: return BasePictureControl.BINARY;
            case 120: return BasePictureControl.CARBON;
            default: return BasePictureControl.UNKNOWN;
        }
    }

    /**
     * Encodes a constant back to its code. A null argument throws NullPointerException, because
     * Java switches on an enum reference.
     */
    public static short toShort(BasePictureControl type) {
            switch (type) {
                case NOT_USED: return 0;
                case STANDARD: return 1;
                case NEUTRAL: return 2;
                case VIVID: return 3;
                case MONOCHROME: return 4;
                case PORTRAIT: return 5;
                case SCENERY: return 6;
                case FLAT: return 7;
                case AUTO: return 8;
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
                // UNKNOWN and any constant not listed above end here with 255. fromShort has no
                // case for 255, so it decodes back to UNKNOWN.
                default: return (short) 0xFF;
        }
    }
}
