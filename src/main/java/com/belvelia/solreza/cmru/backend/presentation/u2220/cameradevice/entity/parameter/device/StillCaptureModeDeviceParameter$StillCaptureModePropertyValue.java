/*
 * Maps each still-capture mode to a 16-bit code. NORMAL and BURST use small positive codes, while
 * the rest are negative shorts; for example, -32743 reads as 32793 unsigned.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device;

public enum StillCaptureModeDeviceParameter$StillCaptureModePropertyValue {
    NORMAL((short) 1),
    BURST((short) 2),
    TIMELAPSE((short) -32752),
    SELF_TIMER((short) -32751),
    BURST_EX((short) -32743),
    HIGH_SPEED_FRAME_CAPTURE((short) -32482);
    
    private final short value;

    StillCaptureModeDeviceParameter$StillCaptureModePropertyValue(short value) {
        this.value = value;
    }

    public final short getValue() {
        return this.value;
    }
}
