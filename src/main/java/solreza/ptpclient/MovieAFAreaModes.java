/*
 * Two-way mapping between MovieAFAreaMode values and their short codes. Each of the eight named
 * modes maps to one code and back.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieAFAreaMode;

public abstract class MovieAFAreaModes {
    public static MovieAFAreaMode fromCode(short code) {
        switch (code) {
            case -32752:
                return MovieAFAreaMode.SINGLE_POINT_AF;
            case -32751:
                return MovieAFAreaMode.AUTO_AREA_AF;
            case -32744:
                return MovieAFAreaMode.WIDE_AREA_AF_S;
            case -32743:
                return MovieAFAreaMode.WIDE_AREA_AF_L;
            case -32742:
                return MovieAFAreaMode.WIDE_AREA_AF_L_CHARACTER;
            case -32741:
                return MovieAFAreaMode.WIDE_AREA_AF_L_ANIMAL;
            case -32736:
                return MovieAFAreaMode.AUTO_AREA_AF_L_CHARACTER;
            case -32735:
                return MovieAFAreaMode.AUTO_AREA_AF_L_ANIMAL;
            // Any code not listed, including -4370, gives UNKNOWN.
            default:
                return MovieAFAreaMode.UNKNOWN;
        }
    }

    public static short toCode(MovieAFAreaMode mode) {
        switch (mode) {
            case SINGLE_POINT_AF:
                return -32752;
            case AUTO_AREA_AF:
                return -32751;
            case WIDE_AREA_AF_S:
                return -32744;
            case WIDE_AREA_AF_L:
                return -32743;
            case WIDE_AREA_AF_L_CHARACTER:
                return -32742;
            case WIDE_AREA_AF_L_ANIMAL:
                return -32741;
            case AUTO_AREA_AF_L_CHARACTER:
                return -32736;
            case AUTO_AREA_AF_L_ANIMAL:
                return -32735;
            // UNKNOWN and every other unlisted mode give -4370, which fromCode maps back to
            // UNKNOWN.
            default:
                return -4370;
        }
    }
}
