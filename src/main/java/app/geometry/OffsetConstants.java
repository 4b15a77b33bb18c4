/*
 * Holds packed size constants: ZERO packs two zero floats and UNSPECIFIED packs two NaNs, both
 * through CursorUtil.packSize.
 */
package app.geometry;

import app.core.CursorUtil;

public final class OffsetConstants {
    public static final int NONE;
    public static final long ZERO;
    public static final long UNSPECIFIED;

    static {
        NONE = 0;
        ZERO = CursorUtil.packSize(0.0f, 0.0f);
        UNSPECIFIED = CursorUtil.packSize(Float.NaN, Float.NaN);
    }
}
