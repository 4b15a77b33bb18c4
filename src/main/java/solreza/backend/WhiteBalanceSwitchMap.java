/*
 * Builds two lookup tables, indexed by enum ordinal, that turn WhiteBalancePropertyValue and
 * WhiteBalance constants into small numbers that callers can switch on. Each table is sized to its
 * enum's length at run time and filled once in the static initializer. Constants not listed keep
 * 0, which corresponds to no assigned number. Each assignment has its own try, so a constant
 * absent from the enum at run time (NoSuchFieldError) skips only that slot instead of failing
 * class initialization.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.WhiteBalanceCaptureParameter;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.WhiteBalance;

public abstract class WhiteBalanceSwitchMap {
    public static final int[] whiteBalancePropertyValueSwitchMap;
    public static final int[] whiteBalanceSwitchMap;

    static {
        // The numbers follow the listing order below, not the enum's ordinals. For example, if
        // AUTOMATIC has ordinal 0, slot 0 holds 1, and NATURAL_LIGHT_AUTOMATIC's slot holds 10.
        int[] propertyValues = new int[WhiteBalanceCaptureParameter.WhiteBalancePropertyValue.values().length];
        try {
            propertyValues[WhiteBalanceCaptureParameter.WhiteBalancePropertyValue.AUTOMATIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            propertyValues[WhiteBalanceCaptureParameter.WhiteBalancePropertyValue.DAYLIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            propertyValues[WhiteBalanceCaptureParameter.WhiteBalancePropertyValue.FLORESCENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            propertyValues[WhiteBalanceCaptureParameter.WhiteBalancePropertyValue.TUNGSTEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            propertyValues[WhiteBalanceCaptureParameter.WhiteBalancePropertyValue.FLASH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            propertyValues[WhiteBalanceCaptureParameter.WhiteBalancePropertyValue.CLOUDY_WEATHER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            propertyValues[WhiteBalanceCaptureParameter.WhiteBalancePropertyValue.DAYLIGHT_SHADE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            propertyValues[WhiteBalanceCaptureParameter.WhiteBalancePropertyValue.COLOR_TEMPERATURE_SETTING.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            propertyValues[WhiteBalanceCaptureParameter.WhiteBalancePropertyValue.PRESET_MANUAL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            propertyValues[WhiteBalanceCaptureParameter.WhiteBalancePropertyValue.NATURAL_LIGHT_AUTOMATIC.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // The first table is published only after every slot has been attempted; the final field
        // is assigned exactly once.
        whiteBalancePropertyValueSwitchMap = propertyValues;
        // The second table numbers WhiteBalance constants 1 to 11 starting from UNKNOWN,
        // independently of the first table. The same number can mean different constants in the
        // two arrays, for example FLASH is 5 in the first and 6 here.
        int[] whiteBalances = new int[WhiteBalance.values().length];
        try {
            whiteBalances[WhiteBalance.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            whiteBalances[WhiteBalance.AUTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            whiteBalances[WhiteBalance.FINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            whiteBalances[WhiteBalance.FLUORESCENT_LAMP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            whiteBalances[WhiteBalance.LIGHT_BULB.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            whiteBalances[WhiteBalance.FLASH.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            whiteBalances[WhiteBalance.CLOUDY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            whiteBalances[WhiteBalance.SHADE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            whiteBalances[WhiteBalance.COLOR_TEMPERATURE_SETTING.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            whiteBalances[WhiteBalance.PRESET_MANUAL.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            whiteBalances[WhiteBalance.NATURAL_AUTO_FLASH.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // An ordinal outside either table's length cannot occur for these enums, since each array
        // was sized from values().length.
        whiteBalanceSwitchMap = whiteBalances;
    }
}
