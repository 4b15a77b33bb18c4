/*
 * Lookup table giving FAILED_SCANNING_TOO_FREQUENTLY the value 1 and every other scan result 0,
 * indexed by ordinal.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraBleScanStartResult;

public abstract class CameraBleScanStartResultSwitchMap {
    public static final int[] cameraBleScanStartResultSwitchMap = new int[CameraBleScanStartResult.values().length];

    static {
        // A missing enum constant leaves that entry at 0.
        try {
            cameraBleScanStartResultSwitchMap[CameraBleScanStartResult.FAILED_SCANNING_TOO_FREQUENTLY.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
    }
}
