/*
 * Lookup from ZoomDrive constants to case numbers, indexed by ordinal. DRIVING maps to 1 and STILL
 * maps to 2.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.ptpclient.actions.liveview.models.LiveViewInfoVer00000;

public abstract class ZoomDriveSwitchMap {

    /**
     * Sized to the number of ZoomDrive constants, so every ordinal has a slot. Any slot not set
     * below stays 0.
     */
    public static final int[] zoomDriveSwitchMap = new int[LiveViewInfoVer00000.ZoomDrive.values().length];

    static {
        // Each assignment is guarded on its own. If a constant is absent at runtime and
        // NoSuchFieldError is thrown, only that slot stays 0 and the other is still set.
        try {
            zoomDriveSwitchMap[LiveViewInfoVer00000.ZoomDrive.DRIVING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            zoomDriveSwitchMap[LiveViewInfoVer00000.ZoomDrive.STILL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
