/*
 * Encodes the automatic-ISO switch as a byte, 0 when DISABLED and 1 when ENABLED, set per constant
 * rather than taken from ordinal().
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device;

public enum ISOAutoControlDeviceParameter$ISOAutoControlPropertyValue {
    DISABLED((byte) 0),
    ENABLED((byte) 1);
    
    private final byte value;

    ISOAutoControlDeviceParameter$ISOAutoControlPropertyValue(byte value) {
        this.value = value;
    }

    public final byte getValue() {
        return this.value;
    }
}
