/*
 * Gives the same four noise-reduction levels as contiguous byte codes 0 to 3 that match ordinal().
 * Pairing constants with the 16-bit enum by name changes every non-zero code; for example, NORMAL
 * is 2 here but 3 there.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device;

import solreza.backend.NoiseReductionHiIsoValue;

public enum NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue8 implements NoiseReductionHiIsoValue {
    DISABLED((byte) 0),
    WEAK((byte) 1),
    NORMAL((byte) 2),
    STRONG((byte) 3);
    
    private final byte value;

    NoiseReductionHiIsoDeviceParameter$NoiseReductionHiIsoPropertyValue8(byte value) {
        this.value = value;
    }

    public final Byte getValue() {
        return Byte.valueOf(this.value);
    }
}
