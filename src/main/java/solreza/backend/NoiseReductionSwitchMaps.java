/*
 * Builds two ordinal-indexed tables at class initialization, one for NoiseReductionPropertyValue
 * and one for NoiseReduction, that map each constant to a switch case number. Unlisted slots stay
 * 0, and a NoSuchFieldError for a missing constant is swallowed so loading still succeeds.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.NoiseReductionDeviceParameter$NoiseReductionPropertyValue;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.NoiseReduction;

/** Ordinal lookup tables for switches over the noise reduction values. */
public abstract class NoiseReductionSwitchMaps {
    /**
     * DISABLED maps to 1 and ENABLED to 2.
     */
    public static final int[] noiseReductionPropertyValueSwitchMap;
    /**
     * UNKNOWN maps to 1, OFF to 2 and ON to 3, so looking up
     * noiseReductionSwitchMap[ON.ordinal()], for example, gives 3.
     */
    public static final int[] noiseReductionSwitchMap;

    static {
        int[] propertyValueMap = new int[NoiseReductionDeviceParameter$NoiseReductionPropertyValue.values().length];
        try {
            propertyValueMap[NoiseReductionDeviceParameter$NoiseReductionPropertyValue.DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            propertyValueMap[NoiseReductionDeviceParameter$NoiseReductionPropertyValue.ENABLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        noiseReductionPropertyValueSwitchMap = propertyValueMap;
        int[] noiseReductionMap = new int[NoiseReduction.values().length];
        try {
            noiseReductionMap[NoiseReduction.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            noiseReductionMap[NoiseReduction.OFF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            noiseReductionMap[NoiseReduction.ON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        noiseReductionSwitchMap = noiseReductionMap;
    }
}
