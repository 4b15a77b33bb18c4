/*
 * Gives STILL case 1 and MOVIE case 2 by CameraRemoteShootingMode ordinal. Any other constant
 * stays 0, and a constant missing at run time is skipped through its NoSuchFieldError catch.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraRemoteShootingMode;

// Ordinal lookup table used when switching on CameraRemoteShootingMode.
public abstract class ShootingModeSwitchMap
{
    public static final int[] cameraRemoteShootingModeSwitchMap = new int[CameraRemoteShootingMode.values().length];

    static {
        try {
            cameraRemoteShootingModeSwitchMap[CameraRemoteShootingMode.STILL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cameraRemoteShootingModeSwitchMap[CameraRemoteShootingMode.MOVIE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
