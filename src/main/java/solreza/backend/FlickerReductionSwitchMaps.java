/*
 * Builds two ordinal-indexed tables for switching on flicker reduction enums: one for the device
 * parameter's property value, where DISABLED is 1 and ENABLED is 2, and one for
 * FlickerReductionSetting, where OFF is 1, ON is 2 and UNKNOWN is 3. Constants not listed keep 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.FlickerReductionSettingDeviceParameter$FlickerReductionSettingPropertyValue;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FlickerReductionSetting;

/**
 * フリッカーレデューションのマッピング用.
 */
public abstract class FlickerReductionSwitchMaps {
    /**
     * プロパティ値のマッピング.
     */
    public static final int[] flickerReductionSettingPropertyValueSwitchMap;

    /**
     * 設定値のマッピング.
     */
    public static final int[] flickerReductionSettingSwitchMap;

    static {
        // Sized by values().length so every ordinal is a valid index; unlisted constants keep the
        // default 0.
        final int[] propertyValueMap = new int[FlickerReductionSettingDeviceParameter$FlickerReductionSettingPropertyValue.values().length];

        // A NoSuchFieldError from a constant absent at run time is swallowed, leaving that slot 0
        // while the other entries are still filled.
        try {
            propertyValueMap[FlickerReductionSettingDeviceParameter$FlickerReductionSettingPropertyValue.DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            propertyValueMap[FlickerReductionSettingDeviceParameter$FlickerReductionSettingPropertyValue.ENABLED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {

        }

        flickerReductionSettingPropertyValueSwitchMap = propertyValueMap;

        // Numbering restarts at 1 here: the tables are independent, so 1 means DISABLED in one and
        // OFF in the other.
        final int[] settingMap = new int[FlickerReductionSetting.values().length];

        try {
            settingMap[FlickerReductionSetting.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            settingMap[FlickerReductionSetting.ON.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            settingMap[FlickerReductionSetting.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {

        }

        flickerReductionSettingSwitchMap = settingMap;
    }
}
