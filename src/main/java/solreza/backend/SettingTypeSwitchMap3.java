/*
 * Builds two lookup tables once, at class initialization, from enum ordinals to case numbers.
 * DeviceSettingType gets eight listed constants numbered 1 to 8, and CaptureSettingType gets four
 * numbered 1 to 4. Each table is indexed by ordinal, so each listed constant keeps its number
 * whatever its position in the enum.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType;
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType;

public abstract class SettingTypeSwitchMap3 {
    public static final int[] deviceSettingTypeSwitchMap;
    public static final int[] captureSettingTypeSwitchMap;

    static {
        // The table is sized to all DeviceSettingType values, so any constant not listed below
        // keeps 0, a number that no listed constant uses.
        int[] is = new int[DeviceSettingType.values().length];
        try {
            // Each assignment sits in its own try, so a constant absent at run time raises
            // NoSuchFieldError that only leaves its slot at 0 instead of failing class
            // initialization.
            is[DeviceSettingType.STILL_FOCUS_METERING_MODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceSettingType.AF_MODE_AT_LIVE_VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceSettingType.STILL_FOCUS_MODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceSettingType.NOISE_REDUCTION_HI_ISO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceSettingType.ISO_AUTO_SHUTTER_TIME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceSettingType.ISO_AUTO_HIGH_LIMIT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceSettingType.EXPOSURE_INDEX.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceSettingType.VIBRATION_REDUCTION.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        deviceSettingTypeSwitchMap = is;
        int[] is1 = new int[CaptureSettingType.values().length];
        try {
            // Numbering starts over here: SHUTTER_SPEED is 3 in this table, while 3 in the device
            // table means STILL_FOCUS_MODE.
            is1[CaptureSettingType.ACTIVE_D_LIGHTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[CaptureSettingType.F_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[CaptureSettingType.SHUTTER_SPEED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[CaptureSettingType.ACTIVE_PIC_CTRL_ITEM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        captureSettingTypeSwitchMap = is1;
    }
}
