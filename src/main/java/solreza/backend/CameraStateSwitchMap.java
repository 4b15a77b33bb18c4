/*
 * Lookup tables, indexed by enum ordinal, that turn PowerSavingMode and CameraConnectionState
 * values into small case numbers for switch statements.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.PowerSavingMode;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraConnectionState;

public abstract class CameraStateSwitchMap {
    /**
     * Sized from values().length, so every ordinal has a slot; slots not assigned below keep 0,
     * and here only DISABLE maps to 1.
     */
    public static final int[] powerSavingModeSwitchMap = new int[PowerSavingMode.values().length];
    public static final int[] cameraConnectionStateSwitchMap;

    static {
        try {
            // Catching NoSuchFieldError lets the class still load if a listed constant is absent
            // at runtime, leaving that slot 0.
            powerSavingModeSwitchMap[PowerSavingMode.DISABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        cameraConnectionStateSwitchMap = new int[CameraConnectionState.values().length];
        try {
            cameraConnectionStateSwitchMap[CameraConnectionState.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cameraConnectionStateSwitchMap[CameraConnectionState.NOT_CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            cameraConnectionStateSwitchMap[CameraConnectionState.OUTSIDE_RANGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
