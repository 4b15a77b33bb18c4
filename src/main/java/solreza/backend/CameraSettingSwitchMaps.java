/*
 * Builds two lookup tables that give device setting types and capture setting types small case
 * numbers, indexed by each enum's ordinal. Each table is filled in a local array and assigned to
 * its final field only after all its entries are set. Constants not listed, or missing at run time
 * (NoSuchFieldError is caught and ignored), read 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType;
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType;

public abstract class CameraSettingSwitchMaps {
    public static final int[] deviceSettingTypeSwitchMap;
    public static final int[] captureSettingTypeSwitchMap;

    static {
        // Sized from values() so every DeviceSettingType has a slot. For example, index
        // STILL_FOCUS_MODE.ordinal() holds 3.
        int[] deviceMap = new int[DeviceSettingType.values().length];
        try {
            deviceMap[DeviceSettingType.STILL_FOCUS_METERING_MODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            deviceMap[DeviceSettingType.AF_MODE_AT_LIVE_VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            deviceMap[DeviceSettingType.STILL_FOCUS_MODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            deviceMap[DeviceSettingType.NOISE_REDUCTION_HI_ISO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            deviceMap[DeviceSettingType.ISO_AUTO_SHUTTER_TIME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            deviceMap[DeviceSettingType.ISO_AUTO_HIGH_LIMIT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            deviceMap[DeviceSettingType.EXPOSURE_INDEX.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            deviceMap[DeviceSettingType.VIBRATION_REDUCTION.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        deviceSettingTypeSwitchMap = deviceMap;
        // Numbering restarts at 1 because this is a separate table, so case 1 here is
        // ACTIVE_D_LIGHTING, not STILL_FOCUS_METERING_MODE.
        int[] captureMap = new int[CaptureSettingType.values().length];
        try {
            captureMap[CaptureSettingType.ACTIVE_D_LIGHTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            captureMap[CaptureSettingType.F_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            captureMap[CaptureSettingType.SHUTTER_SPEED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            captureMap[CaptureSettingType.ACTIVE_PIC_CTRL_ITEM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        captureSettingTypeSwitchMap = captureMap;
    }
}
