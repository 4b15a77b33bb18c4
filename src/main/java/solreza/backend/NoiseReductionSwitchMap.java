/*
 * Builds two lookup tables once, at class initialization, from enum ordinals to small case
 * numbers: one for NoiseReductionHiIsoPropertyValue16 and one for NewNoiseReductionHiIso. Each
 * table is sized to its enum's value count and indexed by ordinal, so each listed constant gets a
 * fixed number whatever its position in the enum. Slots that are never set stay 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue16;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.NewNoiseReductionHiIso;

public abstract class NoiseReductionSwitchMap {
    public static final int[] noiseReductionHiIsoPropertyValue16SwitchMap;
    public static final int[] newNoiseReductionHiIsoSwitchMap;

    static {
        // For example, WEAK is stored as 2 at index WEAK.ordinal(), whatever that ordinal is.
        int[] is = new int[NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue16.values().length];
        try {
            // Each assignment has its own try, so a constant missing from the enum at run time
            // raises NoSuchFieldError that only leaves its slot at 0 instead of failing class
            // initialization.
            is[NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue16.DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue16.WEAK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue16.NORMAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue16.STRONG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        noiseReductionHiIsoPropertyValue16SwitchMap = is;
        int[] is1 = new int[NewNoiseReductionHiIso.values().length];
        try {
            // Numbering restarts in this table, running from UNKNOWN as 1 to STRENGTHENING as 5,
            // so 2 means WEAK in the first table but NOT here.
            is1[NewNoiseReductionHiIso.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NewNoiseReductionHiIso.NOT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NewNoiseReductionHiIso.WEAKENING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NewNoiseReductionHiIso.STANDARD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NewNoiseReductionHiIso.STRENGTHENING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        newNoiseReductionHiIsoSwitchMap = is1;
    }
}
