/*
 * Lists saturation steps as signed byte codes, an automatic setting plus -12 to 12, and exposes
 * them through NumericValueSource; each code unit is a 0.25 step in the constant names, so
 * SATURATION_PLUS_1_50 carries 6.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata;

import solreza.backend.NumericValueSource;

public enum Saturation implements NumericValueSource {
    /**
     * Casting 0x80 to byte yields -128, outside the manual range, which keeps the automatic value
     * distinct; its ordinal is 0 but its code is not, so rely on getValue.
     */
    SATURATION_AUTO((byte)0x80),
    SATURATION_MINUS_3((byte)-12),
    SATURATION_MINUS_2_75((byte)-11),
    SATURATION_MINUS_2_50((byte)-10),
    SATURATION_MINUS_2_25((byte)-9),
    SATURATION_MINUS_2((byte)-8),
    SATURATION_MINUS_1_75((byte)-7),
    SATURATION_MINUS_1_50((byte)-6),
    SATURATION_MINUS_1_25((byte)-5),
    SATURATION_MINUS_1((byte)-4),
    SATURATION_MINUS_0_75((byte)-3),
    SATURATION_MINUS_0_50((byte)-2),
    SATURATION_MINUS_0_25((byte)-1),
    SATURATION_0((byte)0),
    SATURATION_PLUS_0_25((byte)1),
    SATURATION_PLUS_0_50((byte)2),
    SATURATION_PLUS_0_75((byte)3),
    SATURATION_PLUS_1((byte)4),
    SATURATION_PLUS_1_25((byte)5),
    SATURATION_PLUS_1_50((byte)6),
    SATURATION_PLUS_1_75((byte)7),
    SATURATION_PLUS_2((byte)8),
    SATURATION_PLUS_2_25((byte)9),
    SATURATION_PLUS_2_50((byte)10),
    SATURATION_PLUS_2_75((byte)11),
    SATURATION_PLUS_3((byte)12);

    private final byte value;

    Saturation(byte value){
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
