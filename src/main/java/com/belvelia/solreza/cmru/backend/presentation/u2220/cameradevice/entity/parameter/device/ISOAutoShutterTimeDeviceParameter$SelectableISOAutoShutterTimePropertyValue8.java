/*
 * Holds the same shutter-time choices as the 32-bit variant, but as single-byte codes returned
 * boxed through ByteValue.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device;

import solreza.backend.ByteValue;

public enum ISOAutoShutterTimeDeviceParameter$SelectableISOAutoShutterTimePropertyValue8 implements ByteValue {
    /**
     * TIME_AUTO is 52, set apart from the timed codes. Those codes fall from 16 to 6 as the
     * denominator grows, so the two variants order their codes in opposite directions.
     */
    TIME_AUTO((byte) 52),
    TIME_1_100((byte) 16),
    TIME_1_125((byte) 15),
    TIME_1_160((byte) 14),
    TIME_1_200((byte) 13),
    TIME_1_250((byte) 12),
    TIME_1_320((byte) 11),
    TIME_1_400((byte) 10),
    TIME_1_500((byte) 9),
    TIME_1_640((byte) 8),
    TIME_1_800((byte) 7),
    TIME_1_1000((byte) 6);
    
    private final byte value;

    ISOAutoShutterTimeDeviceParameter$SelectableISOAutoShutterTimePropertyValue8(byte value) {
        this.value = value;
    }

    @Override // solreza.backend.ByteValue
    public final Byte getValue() {
        return Byte.valueOf(this.value);
    }
}
