/*
 * Lists the selectable shutter-time choices for automatic ISO as 32-bit codes, returned boxed as
 * Integer through IntegerValueSource.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device;

import solreza.backend.IntegerValueSource;

public enum ISOAutoShutterTimeDeviceParameter$SelectableISOAutoShutterTimePropertyValue32 implements IntegerValueSource {
    /**
     * TIME_AUTO uses -1, the only negative code. The timed codes rise from 65636 to 66536 as the
     * denominator in the name grows.
     */
    TIME_AUTO(-1),
    TIME_1_100(65636),
    TIME_1_125(65661),
    TIME_1_160(65696),
    TIME_1_200(65736),
    TIME_1_250(65786),
    TIME_1_320(65856),
    TIME_1_400(65936),
    TIME_1_500(66036),
    TIME_1_640(66176),
    TIME_1_800(66336),
    TIME_1_1000(66536);
    
    private final int value;

    ISOAutoShutterTimeDeviceParameter$SelectableISOAutoShutterTimePropertyValue32(int value) {
        this.value = value;
    }

    @Override // solreza.backend.IntegerValueSource
    public final Integer getValue() {
        return Integer.valueOf(this.value);
    }
}
