/*
 * Builds two ordinal-to-case tables for switching on noise-reduction enums. The device parameter
 * values DISABLED, WEAK, NORMAL and STRONG map to 1 through 4, and the model values UNKNOWN, NOT,
 * WEAKENING, STANDARD and STRENGTHENING map to 1 through 5. Each table is filled in a local array
 * and only then assigned to its final field. A constant missing at runtime throws
 * NoSuchFieldError, which is caught so that slot stays 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue8;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.NoiseReductionHiIso;

public abstract class NoiseReductionSwitchMaps2 {
    public static final int[] noiseReductionHiIsoPropertyValue8SwitchMap;
    public static final int[] noiseReductionHiIsoSwitchMap;

    static {
        // Sized to the parameter enum's constant count, so every ordinal has a slot even when it
        // is not assigned.
        int[] propertyValueMap = new int[NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue8.values().length];
        try {
            propertyValueMap[NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue8.DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            propertyValueMap[NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue8.WEAK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            propertyValueMap[NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue8.NORMAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            propertyValueMap[NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue8.STRONG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        noiseReductionHiIsoPropertyValue8SwitchMap = propertyValueMap;
        // The model enum gets its own array, since its ordinals are unrelated to those of the
        // parameter enum.
        int[] modelMap = new int[NoiseReductionHiIso.values().length];
        try {
            modelMap[NoiseReductionHiIso.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            modelMap[NoiseReductionHiIso.NOT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            modelMap[NoiseReductionHiIso.WEAKENING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            modelMap[NoiseReductionHiIso.STANDARD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            modelMap[NoiseReductionHiIso.STRENGTHENING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        noiseReductionHiIsoSwitchMap = modelMap;
    }
}
