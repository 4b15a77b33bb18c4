/*
 * Builds two lookup tables, indexed by enum ordinal, that turn each CameraMovieWhiteBalance and
 * CameraWhiteBalance constant into a case number from 1 to 8 for use in int switch statements.
 * Both tables are filled once in the static initializer and read through their public static
 * fields. Constants not listed keep the default 0. Each assignment sits in its own try, so a
 * constant missing from the enum at run time (NoSuchFieldError) only leaves its slot unset instead
 * of failing class loading.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraMovieWhiteBalance;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraWhiteBalance;

public abstract class CameraWhiteBalanceSwitchMaps {

    /**
     * Sized from values().length, so every ordinal of the enum is a valid index. For example,
     * SHADE maps to 6 wherever it sits in the enum's order.
     */
    public static final int[] cameraMovieWhiteBalanceSwitchMap = new int[CameraMovieWhiteBalance.values().length];
    public static final int[] cameraWhiteBalanceSwitchMap;

    static {
        try {
            cameraMovieWhiteBalanceSwitchMap[CameraMovieWhiteBalance.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cameraMovieWhiteBalanceSwitchMap[CameraMovieWhiteBalance.DIRECT_SUNLIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cameraMovieWhiteBalanceSwitchMap[CameraMovieWhiteBalance.FLUORESCENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cameraMovieWhiteBalanceSwitchMap[CameraMovieWhiteBalance.INCANDESCENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cameraMovieWhiteBalanceSwitchMap[CameraMovieWhiteBalance.CLOUDY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            cameraMovieWhiteBalanceSwitchMap[CameraMovieWhiteBalance.SHADE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            cameraMovieWhiteBalanceSwitchMap[CameraMovieWhiteBalance.SAME_STILL_IMAGE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            cameraMovieWhiteBalanceSwitchMap[CameraMovieWhiteBalance.UNKNOWN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // This second final field gets its only assignment here, inside the static block. Case 7
        // in this table is FLASH, while the movie table gives 7 to SAME_STILL_IMAGE.
        cameraWhiteBalanceSwitchMap = new int[CameraWhiteBalance.values().length];
        try {
            cameraWhiteBalanceSwitchMap[CameraWhiteBalance.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cameraWhiteBalanceSwitchMap[CameraWhiteBalance.DIRECT_SUNLIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cameraWhiteBalanceSwitchMap[CameraWhiteBalance.FLUORESCENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cameraWhiteBalanceSwitchMap[CameraWhiteBalance.INCANDESCENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cameraWhiteBalanceSwitchMap[CameraWhiteBalance.CLOUDY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            cameraWhiteBalanceSwitchMap[CameraWhiteBalance.SHADE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            cameraWhiteBalanceSwitchMap[CameraWhiteBalance.FLASH.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            cameraWhiteBalanceSwitchMap[CameraWhiteBalance.UNKNOWN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
