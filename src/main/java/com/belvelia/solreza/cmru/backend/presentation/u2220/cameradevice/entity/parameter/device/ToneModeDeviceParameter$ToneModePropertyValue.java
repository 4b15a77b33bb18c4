/*
 * Carries the tone mode as a byte code, SDR 0 and HLG 2. The codes skip 1, so HLG's value differs
 * from its ordinal.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device;

public enum ToneModeDeviceParameter$ToneModePropertyValue {
    SDR((byte) 0),
    HLG((byte) 2);
    
    private final byte value;

    ToneModeDeviceParameter$ToneModePropertyValue(byte value) {
        this.value = value;
    }

    public final byte getValue() {
        return this.value;
    }
}
