/*
 * Packs float pairs into one long by their raw bits, and rounds floats to tenths for display.
 */
package app.core;

/**
 * Packs two floats into one long (first in the high 32 bits, second in the low 32 bits) and
 * formats floats with one decimal.
 */
public final class CursorUtil {

    public static long packOffset(float x, float y) {
        return packFloats(x, y);
    }

    public static long packSize(float width, float height) {
        return packFloats(width, height);
    }

    private static long packFloats(float high, float low) {
        // Masking the low half keeps a negative second value's sign bits from overwriting the
        // first value.
        return (((long) Float.floatToRawIntBits(high)) << 32) | (Float.floatToRawIntBits(low) & 0xFFFFFFFFL);
    }

    public static String formatFloat(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return String.valueOf(value);
        }
        // For example, 2.46 becomes 24.6, rounds to 25, and prints as 2.5.
        return String.valueOf(Math.round(value * 10.0f) / 10.0f);
    }
}
