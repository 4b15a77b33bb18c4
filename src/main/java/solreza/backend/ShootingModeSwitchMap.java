package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraRemoteShootingMode;

// Ordinal lookup table used when switching on CameraRemoteShootingMode.
public abstract class ShootingModeSwitchMap
{
    /**
     * Indexed by CameraRemoteShootingMode ordinal. Slots left at 0 fall to a switch's default.
     */
    public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraRemoteShootingMode = new int[CameraRemoteShootingMode.values().length];

    static {
        // Separate try blocks mean that a missing STILL or MOVIE constant skips only that label.
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraRemoteShootingMode[CameraRemoteShootingMode.STILL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraRemoteShootingMode[CameraRemoteShootingMode.MOVIE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
