/*
 * Maps each CameraBtcCooperationMode ordinal to a case number for switch statements: ENABLE gives
 * 1, DISABLE gives 2, and any other constant stays 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraBtcCooperationModeSettingRepository;

public abstract class BtcCooperationModeSwitchMap2 {
    public static final int[] cameraBtcCooperationModeSwitchMap = new int[CameraBtcCooperationModeSettingRepository.CameraBtcCooperationMode.values().length];

    static {
        // Each entry has its own try, so a NoSuchFieldError for one constant leaves that slot 0
        // without skipping the next entry.
        try {
            cameraBtcCooperationModeSwitchMap[CameraBtcCooperationModeSettingRepository.CameraBtcCooperationMode.ENABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cameraBtcCooperationModeSwitchMap[CameraBtcCooperationModeSettingRepository.CameraBtcCooperationMode.DISABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
