/*
 * Maps the NewNoiseReductionHiIso enum to and from a short code: NOT 0, WEAKENING 2, STANDARD 3,
 * STRENGTHENING 4.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.NewNoiseReductionHiIso;

public abstract class NoiseReductionConverter {
    /**
     * Codes outside those four, including 1, give UNKNOWN.
     */
    public static NewNoiseReductionHiIso fromCode(short opcode) {
        if (opcode == 0) {
            return NewNoiseReductionHiIso.NOT;
        }
        if (opcode == 2) {
            return NewNoiseReductionHiIso.WEAKENING;
        }
        if (opcode == 3) {
            return NewNoiseReductionHiIso.STANDARD;
        }
        if (opcode != 4) {
            return NewNoiseReductionHiIso.UNKNOWN;
        }
        return NewNoiseReductionHiIso.STRENGTHENING;
    }

    public static short toCode(NewNoiseReductionHiIso newNoiseReductionHiIso) {
        switch (newNoiseReductionHiIso) {
            case NOT:
                return 0;
            case WEAKENING:
                return 2;
            case STANDARD:
                return 3;
            case STRENGTHENING:
                return 4;
            // UNKNOWN and any other unlisted constant encode as -1, which fromCode turns back into
            // UNKNOWN, so a round trip keeps it.
            default:
                return -1;
        }
    }
}
