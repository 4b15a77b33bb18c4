/*
 * Builds a table from each RemoteControlCameraMode ordinal to a case number: SHOOTING gives 1,
 * PLAY_BACK gives 2, and every other ordinal stays 0. Each store catches NoSuchFieldError, so a
 * missing constant leaves its slot at 0 instead of failing class initialization.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlCameraMode;

public abstract class RemoteControlCameraModeSwitchMap {
    public static final int[] remoteControlCameraModeSwitchMap;

    static {
        int[] modes = new int[RemoteControlCameraMode.values().length];
        try {
            modes[RemoteControlCameraMode.SHOOTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            modes[RemoteControlCameraMode.PLAY_BACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        remoteControlCameraModeSwitchMap = modes;
    }
}
