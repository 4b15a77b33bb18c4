/*
 * Two-state flag coded as byte 0 for DISABLED and 1 for ENABLED and exposed through
 * NumericValueSource; it uses the same codes as CustomCurveFlag but is a separate type.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata;

import solreza.backend.NumericValueSource;

public enum QuickSharpFlag implements NumericValueSource {
    DISABLED((byte)0x00),
    ENABLED((byte)0x01);

    private final byte value;

    QuickSharpFlag(byte value){
        this.value = value;
    }

    public final Byte getByteValue(){
        return this.value;
    }

    @Override
    public final Number getValue(){
        return this.value;
    }
}
