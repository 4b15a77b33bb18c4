/*
 * Gives the high-ISO noise-reduction levels as 16-bit codes. The codes skip 1, so WEAK is 2 and
 * STRONG is 4, which differs from the 8-bit variant's 1 and 3 for the same names.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device;

import solreza.backend.NoiseReductionHiIsoValue;

public enum NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue16 implements NoiseReductionHiIsoValue {
    DISABLED((short) 0),
    WEAK((short) 2),
    NORMAL((short) 3),
    STRONG((short) 4);
    
    private final short value;

    NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue16(short value) {
        this.value = value;
    }

    public final Short getValue() {
        return Short.valueOf(this.value);
    }
}
