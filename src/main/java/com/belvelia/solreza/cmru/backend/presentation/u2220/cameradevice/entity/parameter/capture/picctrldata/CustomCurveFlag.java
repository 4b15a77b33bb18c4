/*
 * Two-state flag, coded as byte 0 for DISABLED and 1 for ENABLED and exposed through
 * NumericValueSource.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata;

import solreza.backend.NumericValueSource;

public enum CustomCurveFlag implements NumericValueSource {
    DISABLED((byte)0x00),
    ENABLED((byte)0x01);

    private final byte value;

    CustomCurveFlag(byte value){
        this.value = value;
    }

    public final Byte getByteValue(){
        return this.value;
    }

    /**
     * Returns a boxed Byte, so equals against an Integer 1 is false even for ENABLED.
     */
    @Override
    public final Number getValue(){
        return this.value;
    }
}
