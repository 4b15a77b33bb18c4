/*
 * Builds, once at class load, two ordinal-indexed tables for use as switch case labels. One maps
 * eight DeviceSettingType constants to 1 through 8, the other maps four CaptureSettingType
 * constants to 1 through 4. Each table is filled in a local array and only then assigned to its
 * static final field.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType;
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType;

public abstract class DeviceAndCaptureSettingSwitchMap {
    public static final int[] deviceSettingTypeSwitchMap;
    public static final int[] captureSettingTypeSwitchMap;

    static {
        // Sized to the enum's constant count; constants not listed keep 0, so they match none of
        // the labels.
        int[] deviceSettingTypes = new int[DeviceSettingType.values().length];
        try {
            // The per-entry catch of NoSuchFieldError means a constant absent from the enum at run
            // time leaves its slot at 0 while the other entries are still set.
            deviceSettingTypes[DeviceSettingType.STILL_FOCUS_METERING_MODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            deviceSettingTypes[DeviceSettingType.AF_MODE_AT_LIVE_VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            deviceSettingTypes[DeviceSettingType.STILL_FOCUS_MODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            deviceSettingTypes[DeviceSettingType.NOISE_REDUCTION_HI_ISO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            deviceSettingTypes[DeviceSettingType.ISO_AUTO_SHUTTER_TIME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            deviceSettingTypes[DeviceSettingType.ISO_AUTO_HIGH_LIMIT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            deviceSettingTypes[DeviceSettingType.EXPOSURE_INDEX.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            deviceSettingTypes[DeviceSettingType.VIBRATION_REDUCTION.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every device entry has been attempted.
        deviceSettingTypeSwitchMap = deviceSettingTypes;
        // Example: ACTIVE_D_LIGHTING at ordinal k gives captureSettingTypes[k] = 1, wherever k
        // falls in the enum.
        int[] captureSettingTypes = new int[CaptureSettingType.values().length];
        try {
            captureSettingTypes[CaptureSettingType.ACTIVE_D_LIGHTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            captureSettingTypes[CaptureSettingType.F_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            captureSettingTypes[CaptureSettingType.SHUTTER_SPEED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            captureSettingTypes[CaptureSettingType.ACTIVE_PIC_CTRL_ITEM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        captureSettingTypeSwitchMap = captureSettingTypes;
    }
}
