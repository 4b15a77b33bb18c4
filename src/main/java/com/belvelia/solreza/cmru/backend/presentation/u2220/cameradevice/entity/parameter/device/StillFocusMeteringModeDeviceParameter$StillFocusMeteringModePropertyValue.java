/*
 * Maps each still-image focus-area mode to a 16-bit code. It contains every mode in
 * FocusMeteringModePropertyValue, with identical codes for the names the two share, plus further
 * modes.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device;

public enum StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue {
    DYNAMIC_AF((short) 2),
    SINGLE_POINT_AF((short) -32752),
    AUTO_AREA_AF((short) -32751),
    TRACKING_3D((short) -32750),
    DYNAMIC_AF_M((short) -32749),
    DYNAMIC_AF_L((short) -32748),
    /**
     * Codes run upward from -32752 with gaps: -32747, -32746, -32740 and -32739 have no constant,
     * so a code read from the device may match none of these.
     */
    PIN_POINT_AF((short) -32745),
    WIDE_AREA_AF_S((short) -32744),
    WIDE_AREA_AF_L((short) -32743),
    WIDE_AREA_AF_L_HUMAN((short) -32742),
    WIDE_AREA_AF_L_ANIMAL((short) -32741),
    WIDE_AREA_AF_C1((short) -32738),
    WIDE_AREA_AF_C2((short) -32737),
    AUTO_AREA_AF_HUMAN((short) -32736),
    AUTO_AREA_AF_ANIMAL((short) -32735);
    
    private final short value;

    StillFocusMeteringModeDeviceParameter$StillFocusMeteringModePropertyValue(short value) {
        this.value = value;
    }

    public final short getValue() {
        return this.value;
    }
}
