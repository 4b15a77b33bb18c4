/*
 * Builds, once at class load, an array indexed by CameraMovieFileType ordinal that gives four
 * movie file types the case numbers 1 to 4 for switches on this enum. Every other type keeps 0,
 * and each assignment is guarded, so a constant absent at run time, which raises NoSuchFieldError,
 * only leaves its own slot at 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraMovieFileType;

public abstract class MovieFileTypeSwitchMap {
    public static final int[] cameraMovieFileTypeSwitchMap;

    static {
        cameraMovieFileTypeSwitchMap = new int[CameraMovieFileType.values().length];
        try {
            MovieFileTypeSwitchMap.cameraMovieFileTypeSwitchMap[CameraMovieFileType.H265_10BIT_MOV.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            MovieFileTypeSwitchMap.cameraMovieFileTypeSwitchMap[CameraMovieFileType.N_RAW_12BIT_NEV.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {
        }
        try {
            MovieFileTypeSwitchMap.cameraMovieFileTypeSwitchMap[CameraMovieFileType.PRORES_422_HQ_10BIT_MOV.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {
        }
        try {
            MovieFileTypeSwitchMap.cameraMovieFileTypeSwitchMap[CameraMovieFileType.PRORES_RAW_HQ_12BIT_MOV.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
    }
}
