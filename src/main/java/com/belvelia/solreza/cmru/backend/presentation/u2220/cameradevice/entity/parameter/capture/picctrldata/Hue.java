/*
 * Lists hue steps as signed byte codes from -12 to 12, with no automatic setting, and exposes them
 * through NumericValueSource; each code unit is a 0.25 step in the constant names, so
 * HUE_PLUS_2_75 carries 11.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata;

import solreza.backend.NumericValueSource;

public enum Hue implements NumericValueSource {
    HUE_MINUS_3((byte)-12),
    HUE_MINUS_2_75((byte)-11),
    HUE_MINUS_2_50((byte)-10),
    HUE_MINUS_2_25((byte)-9),
    HUE_MINUS_2((byte)-8),
    HUE_MINUS_1_75((byte)-7),
    HUE_MINUS_1_50((byte)-6),
    HUE_MINUS_1_25((byte)-5),
    HUE_MINUS_1((byte)-4),
    HUE_MINUS_0_75((byte)-3),
    HUE_MINUS_0_50((byte)-2),
    HUE_MINUS_0_25((byte)-1),
    HUE_0((byte)0),
    HUE_PLUS_0_25((byte)1),
    HUE_PLUS_0_50((byte)2),
    HUE_PLUS_0_75((byte)3),
    HUE_PLUS_1((byte)4),
    HUE_PLUS_1_25((byte)5),
    HUE_PLUS_1_50((byte)6),
    HUE_PLUS_1_75((byte)7),
    HUE_PLUS_2((byte)8),
    HUE_PLUS_2_25((byte)9),
    HUE_PLUS_2_50((byte)10),
    HUE_PLUS_2_75((byte)11),
    HUE_PLUS_3((byte)12);

    private final byte value;

    Hue(byte value){
        this.value = value;
    }

    /**
     * Returns the code boxed as a Byte; since the enum has no automatic value, every result lies
     * in -12 to 12.
     */
    public final Byte getByteValue(){
        return this.value;
    }

    @Override
    public final Number getValue(){
        return this.value;
    }
}
