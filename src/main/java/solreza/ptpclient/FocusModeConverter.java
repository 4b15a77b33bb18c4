/*
 * Converts focus modes to byte codes and back: AF_S is 0, AF_C is 1, MF is 4 and AF_A is 5.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FocusMode;

public abstract class FocusModeConverter {
    public static byte toCode(FocusMode mode) {
        switch (mode) {
            case AF_S:
                return (byte) 0;
            case AF_C:
                return (byte) 1;
            case MF:
                return (byte) 4;
            case AF_A:
                return (byte) 5;
            default:
                // Unmapped modes give -18, which fromCode turns into UNKNOWN.
                return (byte) -18;
        }
    }

    public static FocusMode fromCode(byte code) {
        switch (code) {
            case (byte) 0:
                return FocusMode.AF_S;
            case (byte) 1:
                return FocusMode.AF_C;
            case (byte) 4:
                return FocusMode.MF;
            case (byte) 5:
                return FocusMode.AF_A;
            default:
                // Codes 2 and 3, and every byte not listed, come back as UNKNOWN.
                return FocusMode.UNKNOWN;
        }
    }
}
