/*
 * Builds a table indexed by CameraExposureProgramMode ordinal: MANUAL gives 1,
 * SHUTTER_PRIORITY_AUTO gives 2, and every other mode stays 0. Each assignment catches
 * NoSuchFieldError, so a constant absent at run time leaves its slot at 0 and class initialization
 * still succeeds.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraExposureProgramMode;

public abstract class CameraExposureProgramModeSwitchMap {
    public static final int[] cameraExposureProgramModeSwitchMap = new int[CameraExposureProgramMode.values().length];

    static {
        try {
            cameraExposureProgramModeSwitchMap[CameraExposureProgramMode.MANUAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cameraExposureProgramModeSwitchMap[CameraExposureProgramMode.SHUTTER_PRIORITY_AUTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
