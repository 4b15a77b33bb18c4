/*
 * Maps each live-view AF mode to the byte code the device property carries. The codes skip 2 and
 * 3, so MF is 4 and AF_A is 5, and getValue rather than ordinal() gives the device code.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device;

public enum AfModeAtLiveViewDeviceParameter$AfModeAtLiveViewPropertyValue {
    AF_S((byte) 0),
    AF_C((byte) 1),
    MF((byte) 4),
    AF_A((byte) 5);
    
    private final byte value;

    AfModeAtLiveViewDeviceParameter$AfModeAtLiveViewPropertyValue(byte value) {
        this.value = value;
    }

    public final byte getValue() {
        return this.value;
    }
}
