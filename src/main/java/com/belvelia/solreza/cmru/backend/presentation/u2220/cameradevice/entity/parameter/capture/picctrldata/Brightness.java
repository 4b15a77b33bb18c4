/*
 * Lists brightness steps as signed byte codes from -6 to 6 and exposes them through
 * NumericValueSource; each unit of the code matches a 0.25 step in the constant names, for example
 * -6 for BRIGHTNESS_MINUS_1_5.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata;

import solreza.backend.NumericValueSource;

public enum Brightness implements NumericValueSource {
    BRIGHTNESS_MINUS_1_5((byte)-6),
    BRIGHTNESS_MINUS_1_25((byte)-5),
    BRIGHTNESS_MINUS_1((byte)-4),
    BRIGHTNESS_MINUS_0_75((byte)-3),
    BRIGHTNESS_MINUS_0_50((byte)-2),
    BRIGHTNESS_MINUS_0_25((byte)-1),
    BRIGHTNESS_0((byte)0),
    BRIGHTNESS_PLUS_0_25((byte)1),
    BRIGHTNESS_PLUS_0_50((byte)2),
    BRIGHTNESS_PLUS_0_75((byte)3),
    BRIGHTNESS_PLUS_1((byte)4),
    BRIGHTNESS_PLUS_1_25((byte)5),
    BRIGHTNESS_PLUS_1_50((byte)6);

    private final byte value;

    Brightness(byte value){
        this.value = value;
    }

    public final Byte getByteValue(){
        return this.value;
    }

    /**
     * The byte is autoboxed, so the Number a caller gets is a Byte between -6 and 6.
     */
    @Override
    public final Number getValue(){
        return this.value;
    }
}
