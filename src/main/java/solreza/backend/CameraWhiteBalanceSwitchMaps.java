package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraMovieWhiteBalance;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraWhiteBalance;

public abstract class CameraWhiteBalanceSwitchMaps {

    /**
     * Maps each enum ordinal to a 1-based case number, e.g. SHADE becomes 6. Unlisted constants
     * stay 0 and fall to a switch default.
     */
    public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraMovieWhiteBalance = new int[CameraMovieWhiteBalance.values().length];
    public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraWhiteBalance;

    static {
        try {
            // Each entry has its own NoSuchFieldError guard, so a constant missing at run time
            // leaves only that slot at 0.
            $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraMovieWhiteBalance[CameraMovieWhiteBalance.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraMovieWhiteBalance[CameraMovieWhiteBalance.DIRECT_SUNLIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraMovieWhiteBalance[CameraMovieWhiteBalance.FLUORESCENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraMovieWhiteBalance[CameraMovieWhiteBalance.INCANDESCENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraMovieWhiteBalance[CameraMovieWhiteBalance.CLOUDY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraMovieWhiteBalance[CameraMovieWhiteBalance.SHADE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraMovieWhiteBalance[CameraMovieWhiteBalance.SAME_STILL_IMAGE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraMovieWhiteBalance[CameraMovieWhiteBalance.UNKNOWN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // Built inside the static block because, unlike the movie table, it is not set in its
        // declaration.
        $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraWhiteBalance = new int[CameraWhiteBalance.values().length];
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraWhiteBalance[CameraWhiteBalance.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraWhiteBalance[CameraWhiteBalance.DIRECT_SUNLIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraWhiteBalance[CameraWhiteBalance.FLUORESCENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraWhiteBalance[CameraWhiteBalance.INCANDESCENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraWhiteBalance[CameraWhiteBalance.CLOUDY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraWhiteBalance[CameraWhiteBalance.SHADE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // Case 7 is FLASH in this table but SAME_STILL_IMAGE in the movie table, so the two
            // case numbers are not interchangeable.
            $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraWhiteBalance[CameraWhiteBalance.FLASH.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraWhiteBalance[CameraWhiteBalance.UNKNOWN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
