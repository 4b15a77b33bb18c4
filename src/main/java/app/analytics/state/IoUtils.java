/*
 * Turns a fixed dp padding into whole pixels for the given context's screen.
 */
package app.analytics.state;

import android.content.Context;

/**
 * Layout helpers shared by list rows.
 */
public final class IoUtils {
    /** Extra space in dp above the first row and below the last row of a drop-down list. */
    private static final float EDGE_PADDING_DP = 8f;

    public static int edgePadding(Context context) {
        // Rounds to the nearest pixel: at density 1.33, 8 dp is 10.64 and rounds to 11 pixels.
        return Math.round(EDGE_PADDING_DP * context.getResources().getDisplayMetrics().density);
    }
}
