/*
 * Converts movie focus modes to byte codes and back: AF_S is 0, AF_C is 1, AF_F is 2 and MF is 4.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieFocusMode;

public abstract class MovieFocusModeConverter {
    public static byte toCode(MovieFocusMode mode) {
        switch (mode) {
            case AF_S:
                return (byte) 0;
            case AF_C:
                return (byte) 1;
            case MF:
                return (byte) 4;
            case AF_F:
                return (byte) 2;
            default:
                // Unmapped modes give -18, which fromCode reads back as UNKNOWN.
                return (byte) -18;
        }
    }

    public static MovieFocusMode fromCode(byte code) {
        switch (code) {
            case (byte) 0:
                return MovieFocusMode.AF_S;
            case (byte) 1:
                return MovieFocusMode.AF_C;
            case (byte) 2:
                return MovieFocusMode.AF_F;
            case (byte) 4:
                return MovieFocusMode.MF;
            default:
                // Code 3 and every byte not listed give UNKNOWN.
                return MovieFocusMode.UNKNOWN;
        }
    }
}
