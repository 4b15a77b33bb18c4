/*
 * Builds two static lookup arrays, indexed by enum ordinal, that turn selected DeviceSettingType
 * and CaptureSettingType constants into small case numbers for switch statements. Each array is
 * sized to its enum's value count and starts filled with zeros, so any constant not listed maps to
 * 0. Each assignment sits in its own try block, so a constant missing from the enum at run time
 * raises a NoSuchFieldError that is swallowed, and the remaining entries are still filled.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType;
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType;

/**
 * DeviceSettingType、CaptureSettingTypeのswitch用対応表<br>
 */
public abstract class SettingTypeSwitchMap5 {
    public static final int[] deviceSettingTypeSwitchMap;
    public static final int[] captureSettingTypeSwitchMap;

    static {
        // Device types are numbered 1 to 7 in the order listed; for example the slot at
        // STILL_FOCUS_MODE's ordinal holds 3.
        int[] deviceSettingTypes = new int[DeviceSettingType.values().length];
        try {
            deviceSettingTypes[DeviceSettingType.FOCUS_METERING_MODE.ordinal()] = 1;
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
        deviceSettingTypeSwitchMap = deviceSettingTypes;
        // Capture types get their own numbering starting again at 1, independent of the device
        // array; for example F_NUMBER maps to 2 and SHUTTER_SPEED to 4.
        int[] captureSettingTypes = new int[CaptureSettingType.values().length];
        try {
            captureSettingTypes[CaptureSettingType.ACTIVE_D_LIGHTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            captureSettingTypes[CaptureSettingType.F_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            captureSettingTypes[CaptureSettingType.EXPOSURE_BIAS_COMPENSATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            captureSettingTypes[CaptureSettingType.SHUTTER_SPEED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            captureSettingTypes[CaptureSettingType.ACTIVE_PIC_CTRL_ITEM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        captureSettingTypeSwitchMap = captureSettingTypes;
    }

}
