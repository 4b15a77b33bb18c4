/*
 * Maps the vibration-reduction choices to byte codes 0, 1 and 2, which equal their ordinals, with
 * DISABLED at 0.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device;

public enum VibrationReductionDeviceParameter$VibrationReductionPropertyValue {
    DISABLED((byte) 0),
    NORMAL((byte) 1),
    SPORT((byte) 2);
    
    private final byte value;

    VibrationReductionDeviceParameter$VibrationReductionPropertyValue(byte value) {
        this.value = value;
    }

    public final byte getValue() {
        return this.value;
    }
}
