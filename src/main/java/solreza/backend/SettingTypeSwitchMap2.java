/*
 * Builds lookup tables from DeviceSettingType and CaptureSettingType ordinals to small case
 * numbers, for switching over those enums. Each table is sized to the enum's constant count when
 * the class loads, and every constant not listed keeps the default 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType;
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType;

public abstract class SettingTypeSwitchMap2 {
    /**
     * Indexed by DeviceSettingType ordinal: the eight listed constants get 1 to 8 in listing
     * order, e.g. STILL_FOCUS_METERING_MODE reads 1 and VIBRATION_REDUCTION reads 8.
     */
    public static final int[] deviceSettingTypeSwitchMap;
    /**
     * Indexed by CaptureSettingType ordinal: ACTIVE_D_LIGHTING 1, F_NUMBER 2, SHUTTER_SPEED 3,
     * ACTIVE_PIC_CTRL_ITEM 4, others 0.
     */
    public static final int[] captureSettingTypeSwitchMap;

    static {
        int[] deviceMap = new int[DeviceSettingType.values().length];
        // Each entry is guarded on its own so that if a constant is missing from the enum at run
        // time, NoSuchFieldError skips only that entry and the rest of the table is still filled.
        try {
            deviceMap[DeviceSettingType.STILL_FOCUS_METERING_MODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            deviceMap[DeviceSettingType.AF_MODE_AT_LIVE_VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            deviceMap[DeviceSettingType.STILL_FOCUS_MODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            deviceMap[DeviceSettingType.NOISE_REDUCTION_HI_ISO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            deviceMap[DeviceSettingType.ISO_AUTO_SHUTTER_TIME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            deviceMap[DeviceSettingType.ISO_AUTO_HIGH_LIMIT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            deviceMap[DeviceSettingType.EXPOSURE_INDEX.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            deviceMap[DeviceSettingType.VIBRATION_REDUCTION.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        deviceSettingTypeSwitchMap = deviceMap;
        int[] captureMap = new int[CaptureSettingType.values().length];
        try {
            captureMap[CaptureSettingType.ACTIVE_D_LIGHTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            captureMap[CaptureSettingType.F_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            captureMap[CaptureSettingType.SHUTTER_SPEED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            captureMap[CaptureSettingType.ACTIVE_PIC_CTRL_ITEM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        captureSettingTypeSwitchMap = captureMap;
    }
}
