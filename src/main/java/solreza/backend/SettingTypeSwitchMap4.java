/*
 * Builds two lookup tables, one for DeviceSettingType and one for CaptureSettingType. Each table
 * is indexed by an enum constant's ordinal and holds a small case number for that constant. Both
 * tables are filled once when the class is initialized. They are public arrays, so writing to an
 * element changes every later lookup.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType;
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType;

// Ordinal lookup tables for switches over device and capture setting types.
public abstract class SettingTypeSwitchMap4 {
    /**
     * Entries run from 1 to 10 for the ten listed device settings; for example, BURST_NUMBER's
     * slot holds 2. Every other DeviceSettingType keeps Java's default 0, which matches none of
     * the listed numbers.
     */
    public static final int[] deviceSettingTypeSwitchMap;
    /**
     * Uses the same scheme with 1 to 8 for the eight listed capture settings; for example,
     * F_NUMBER maps to 2 and ACTIVE_PIC_CTRL_ITEM maps to 8. All other capture types stay at 0.
     */
    public static final int[] captureSettingTypeSwitchMap;

    static {
        // Sized from values() at run time, so every ordinal of the enum as loaded fits in the
        // array.
        int[] deviceSettingTypes = new int[DeviceSettingType.values().length];
        // Each entry has its own try block. If a constant is missing from the loaded enum, the
        // NoSuchFieldError is ignored and only that slot stays 0, while the other entries are
        // still filled.
        try {
            deviceSettingTypes[DeviceSettingType.STILL_CAPTURE_MODE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            deviceSettingTypes[DeviceSettingType.BURST_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            deviceSettingTypes[DeviceSettingType.ISO_AUTO_CONTROL.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            deviceSettingTypes[DeviceSettingType.NOISE_REDUCTION.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            deviceSettingTypes[DeviceSettingType.FACE_DETECTION.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            deviceSettingTypes[DeviceSettingType.EXPOSURE_INDEX.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            deviceSettingTypes[DeviceSettingType.FLICKER_REDUCTION_SETTING.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            deviceSettingTypes[DeviceSettingType.VIBRATION_REDUCTION.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            deviceSettingTypes[DeviceSettingType.LOW_LIGHT_AF.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            deviceSettingTypes[DeviceSettingType.TONE_MODE.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        // Assigned only after all of its entries are set.
        deviceSettingTypeSwitchMap = deviceSettingTypes;
        int[] captureSettingTypes = new int[CaptureSettingType.values().length];
        try {
            captureSettingTypes[CaptureSettingType.WHITE_BALANCE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            captureSettingTypes[CaptureSettingType.F_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            captureSettingTypes[CaptureSettingType.EXPOSURE_PROGRAM_MODE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            captureSettingTypes[CaptureSettingType.EXPOSURE_BIAS_COMPENSATION.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            captureSettingTypes[CaptureSettingType.WB_COLOR_TEMP.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            captureSettingTypes[CaptureSettingType.SHUTTER_SPEED.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            captureSettingTypes[CaptureSettingType.WB_AUTO_TYPE.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            captureSettingTypes[CaptureSettingType.ACTIVE_PIC_CTRL_ITEM.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        captureSettingTypeSwitchMap = captureSettingTypes;
    }
}
