/*
 * Converts between the ActiveDLighting enum and two numeric encodings. In the byte form AUTO is 0
 * and NOT is 1, and in the short form AUTO is -1 and NOT is 0; WEAKENING through STRONGER are 2 to
 * 5 in both. Each from-method maps unlisted numbers to UNKNOWN, and each to-method sends UNKNOWN
 * or any other unlisted constant to its default number.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ActiveDLighting;

public abstract class ActiveDLightingConverter {
    /**
     * Checks values in order, so 5 passes every earlier test and falls through to STRONGER, while
     * 6 or -1 gives UNKNOWN.
     */
    public static ActiveDLighting fromByte(byte value) {
        if (value == 0) {
            return ActiveDLighting.AUTO;
        }
        if (value == 1) {
            return ActiveDLighting.NOT;
        }
        if (value == 2) {
            return ActiveDLighting.WEAKENING;
        }
        if (value == 3) {
            return ActiveDLighting.STANDARD;
        }
        if (value == 4) {
            return ActiveDLighting.STRENGTHENING;
        }
        if (value != 5) {
            return ActiveDLighting.UNKNOWN;
        }
        return ActiveDLighting.STRONGER;
    }

    /**
     * Unlike fromByte, 1 has no entry here, so fromShort(1) gives UNKNOWN.
     */
    public static ActiveDLighting fromShort(short value) {
        if (value == -1) {
            return ActiveDLighting.AUTO;
        }
        if (value == 0) {
            return ActiveDLighting.NOT;
        }
        if (value == 2) {
            return ActiveDLighting.WEAKENING;
        }
        if (value == 3) {
            return ActiveDLighting.STANDARD;
        }
        if (value == 4) {
            return ActiveDLighting.STRENGTHENING;
        }
        if (value != 5) {
            return ActiveDLighting.UNKNOWN;
        }
        return ActiveDLighting.STRONGER;
    }

    public static byte toByte(ActiveDLighting activeDLighting) {
        // Switching on a null argument throws NullPointerException before any case is tried.
        switch (activeDLighting) {
            case NOT:
                return 1;
            case WEAKENING:
                return 2;
            case STANDARD:
                return 3;
            case STRENGTHENING:
                return 4;
            case STRONGER:
                return 5;
            case AUTO:
                return 0;
            default:
                return -18;
        }
    }

    public static short toShort(ActiveDLighting activeDLighting) {
        switch (activeDLighting) {
            case NOT:
                return 0;
            case WEAKENING:
                return 2;
            case STANDARD:
                return 3;
            case STRENGTHENING:
                return 4;
            case STRONGER:
                return 5;
            case AUTO:
                return -1;
            default:
                return -4370;
        }
    }
}
