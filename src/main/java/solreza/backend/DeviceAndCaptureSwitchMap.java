/*
 * Builds two lookup tables, indexed by enum ordinal, that turn DeviceSettingType and
 * CaptureSettingType constants into small case numbers for switch statements. Listed constants get
 * 1 to 8 and 1 to 5 in the order below; any other constant keeps the default 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType;
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType;

public abstract class DeviceAndCaptureSwitchMap {

    public static final int[] deviceSettingTypeSwitchMap;
    public static final int[] captureSettingTypeSwitchMap;

    static {
        // The table is sized to the enum's constant count at run time, so every ordinal is a valid
        // index and unlisted constants read as 0.
        int[] deviceMap = new int[DeviceSettingType.values().length];
        try {
            // A NoSuchFieldError from a constant absent at run time is caught, so that constant is
            // skipped and the rest of the table still fills in; each entry below follows the same
            // pattern.
            deviceMap[DeviceSettingType.FOCUS_METERING_MODE.ordinal()] = 1;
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
        // The capture table is built the same way and is independent of the device table.
        int[] captureMap = new int[CaptureSettingType.values().length];
        try {
            captureMap[CaptureSettingType.ACTIVE_D_LIGHTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            captureMap[CaptureSettingType.F_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            captureMap[CaptureSettingType.EXPOSURE_BIAS_COMPENSATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            captureMap[CaptureSettingType.SHUTTER_SPEED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            captureMap[CaptureSettingType.ACTIVE_PIC_CTRL_ITEM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        captureSettingTypeSwitchMap = captureMap;
    }
}
