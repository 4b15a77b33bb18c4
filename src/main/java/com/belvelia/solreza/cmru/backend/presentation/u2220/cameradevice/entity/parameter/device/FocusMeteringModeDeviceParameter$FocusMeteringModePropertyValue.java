/*
 * Maps each focus-area mode to a 16-bit code. DYNAMIC_AF is 2 and the others are negative shorts,
 * which read as unsigned give larger numbers; for example, -32752 + 65536 = 32784.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device;

public enum FocusMeteringModeDeviceParameter$FocusMeteringModePropertyValue {
    DYNAMIC_AF((short) 2),
    SINGLE_POINT_AF((short) -32752),
    AUTO_AREA_AF((short) -32751),
    PIN_POINT_AF((short) -32745),
    WIDE_AREA_AF_S((short) -32744),
    WIDE_AREA_AF_L((short) -32743);
    
    private final short value;

    FocusMeteringModeDeviceParameter$FocusMeteringModePropertyValue(short value) {
        this.value = value;
    }

    public final short getValue() {
        return this.value;
    }
}
