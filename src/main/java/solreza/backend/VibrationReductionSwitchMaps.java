/*
 * Builds two int tables indexed by enum ordinal, so switches over the two vibration reduction
 * enums can branch on case numbers starting at 1. Unset slots stay 0, which matches no case.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.VibrationReductionDeviceParameter$VibrationReductionPropertyValue;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.VibrationReduction;

/**
 * Switch-case maps for vibration reduction enum ordinals.
 */
public abstract class VibrationReductionSwitchMaps {
    public static final int[] vibrationReductionPropertyValueSwitchMap;
    public static final int[] vibrationReductionSwitchMap;

    static {
        // The table is filled in a local array and published to the final field only once all
        // entries are set. DISABLED, NORMAL and SPORT map to 1, 2 and 3. A constant missing at
        // runtime leaves its slot 0 instead of failing class initialization.
        int[] is = new int[VibrationReductionDeviceParameter$VibrationReductionPropertyValue.values().length];
        try {
            is[VibrationReductionDeviceParameter$VibrationReductionPropertyValue.DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[VibrationReductionDeviceParameter$VibrationReductionPropertyValue.NORMAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[VibrationReductionDeviceParameter$VibrationReductionPropertyValue.SPORT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        vibrationReductionPropertyValueSwitchMap = is;
        // The device enum gets four entries: UNKNOWN 1, OFF 2, NORMAL 3 and SPORTS 4. The table is
        // again sized by values().length so every ordinal is in range.
        int[] is1 = new int[VibrationReduction.values().length];
        try {
            is1[VibrationReduction.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[VibrationReduction.OFF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[VibrationReduction.NORMAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[VibrationReduction.SPORTS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        vibrationReductionSwitchMap = is1;
    }
}
