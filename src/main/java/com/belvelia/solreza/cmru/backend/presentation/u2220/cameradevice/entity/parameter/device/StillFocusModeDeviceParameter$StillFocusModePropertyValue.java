/*
 * Maps each still focus mode to the same byte codes as the live-view AF mode enum, 0, 1, 4 and 5,
 * leaving 2 and 3 unassigned.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device;

public enum StillFocusModeDeviceParameter$StillFocusModePropertyValue {
    AF_S((byte) 0),
    AF_C((byte) 1),
    MF((byte) 4),
    AF_A((byte) 5);
    
    private final byte value;

    StillFocusModeDeviceParameter$StillFocusModePropertyValue(byte value) {
        this.value = value;
    }

    public final byte getValue() {
        return this.value;
    }
}
