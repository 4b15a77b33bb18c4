/*
 * Maps CameraConnectionState ordinals to switch case numbers: CONNECTED gives 1, and every other
 * state stays 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraConnectionState;

public abstract class ConnectionStateSwitchMap {
    public static final int[] cameraConnectionStateSwitchMap = new int[CameraConnectionState.values().length];

    static {
        // The try lets a NoSuchFieldError for CONNECTED leave the table all zeros instead of
        // failing class initialization.
        try {
            cameraConnectionStateSwitchMap[CameraConnectionState.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
