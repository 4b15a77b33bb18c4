/*
 * Two lookup tables that map enum ordinals to small case numbers: one for DeviceSettingType with
 * five entries numbered 1 to 5, and one for CaptureSettingType with four entries numbered 1 to 4.
 * Code that switches on a setting type reads table[type.ordinal()] and branches on that number, so
 * unlisted constants read 0 and fall to the default branch.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType;
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType;

public abstract class SettingTypeSwitchMap6
{
    public static final int[] deviceSettingTypeSwitchMap;
    public static final int[] captureSettingTypeSwitchMap;

    static
    {
        // Each table is filled in a local array and assigned to its static field only when
        // complete, so both fields are set once during class initialization.
        int[] deviceMap = new int[DeviceSettingType.values().length];
        // Separate try blocks stop a constant that is absent at runtime from aborting the
        // remaining entries; its slot stays 0.
        try
        {
            deviceMap[DeviceSettingType.FOCUS_METERING_MODE.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            deviceMap[DeviceSettingType.STILL_FOCUS_METERING_MODE.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            deviceMap[DeviceSettingType.EXPOSURE_INDEX.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            deviceMap[DeviceSettingType.VIBRATION_REDUCTION.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            deviceMap[DeviceSettingType.ISO_AUTO_HIGH_LIMIT.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }
        deviceSettingTypeSwitchMap = deviceMap;
        int[] captureMap = new int[CaptureSettingType.values().length];
        try
        {
            captureMap[CaptureSettingType.F_NUMBER.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            captureMap[CaptureSettingType.EXPOSURE_BIAS_COMPENSATION.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            captureMap[CaptureSettingType.SHUTTER_SPEED.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            captureMap[CaptureSettingType.ACTIVE_PIC_CTRL_ITEM.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        captureSettingTypeSwitchMap = captureMap;
    }
}
