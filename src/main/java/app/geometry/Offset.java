/*
 * Reads the x and y floats from an offset packed into a long, with x in the high 32 bits and y in
 * the low 32 bits. Each getter rejects the UNSPECIFIED value, which packs two NaNs.
 */
package app.geometry;

import app.core.CursorUtil;

public final class Offset {
    public static final int ZERO;
    public static final long UNSPECIFIED;

    static {
        ZERO = 0;
        CursorUtil.packOffset(0.0f, 0.0f);
        CursorUtil.packOffset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
        UNSPECIFIED = CursorUtil.packOffset(Float.NaN, Float.NaN);
    }

    public static final float getOffsetX(long packedOffset) {
        // Compares the packed bits rather than floats, because NaN never equals itself as a float.
        if (packedOffset == UNSPECIFIED) {
            throw new IllegalStateException("Offset is unspecified");
        }
        return Float.intBitsToFloat((int) (packedOffset >> 32));
    }

    public static final float getOffsetY(long packedOffset) {
        if (packedOffset == UNSPECIFIED) {
            throw new IllegalStateException("Offset is unspecified");
        }
        return Float.intBitsToFloat((int) (packedOffset & 4294967295L));
    }
}
