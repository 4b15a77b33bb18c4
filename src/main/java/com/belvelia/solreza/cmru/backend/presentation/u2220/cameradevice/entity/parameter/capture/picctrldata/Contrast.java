/*
 * Lists contrast steps as signed byte codes, an automatic setting plus -12 to 12, and exposes them
 * through NumericValueSource; each code unit is a 0.25 step in the constant names, so
 * CONTRAST_MINUS_1_75 carries -7.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata;

import solreza.backend.NumericValueSource;

public enum Contrast implements NumericValueSource {
    /**
     * 0x80 cast to byte becomes -128, clear of the -12 to 12 manual range; values() lists this
     * constant first, ahead of the ascending steps.
     */
    CONTRAST_AUTO((byte)0x80),
    CONTRAST_MINUS_3((byte)-12),
    CONTRAST_MINUS_2_75((byte)-11),
    CONTRAST_MINUS_2_50((byte)-10),
    CONTRAST_MINUS_2_25((byte)-9),
    CONTRAST_MINUS_2((byte)-8),
    CONTRAST_MINUS_1_75((byte)-7),
    CONTRAST_MINUS_1_50((byte)-6),
    CONTRAST_MINUS_1_25((byte)-5),
    CONTRAST_MINUS_1((byte)-4),
    CONTRAST_MINUS_0_75((byte)-3),
    CONTRAST_MINUS_0_50((byte)-2),
    CONTRAST_MINUS_0_25((byte)-1),
    CONTRAST_0((byte)0),
    CONTRAST_PLUS_0_25((byte)1),
    CONTRAST_PLUS_0_50((byte)2),
    CONTRAST_PLUS_0_75((byte)3),
    CONTRAST_PLUS_1((byte)4),
    CONTRAST_PLUS_1_25((byte)5),
    CONTRAST_PLUS_1_50((byte)6),
    CONTRAST_PLUS_1_75((byte)7),
    CONTRAST_PLUS_2((byte)8),
    CONTRAST_PLUS_2_25((byte)9),
    CONTRAST_PLUS_2_50((byte)10),
    CONTRAST_PLUS_2_75((byte)11),
    CONTRAST_PLUS_3((byte)12);

    private final byte value;

    Contrast(byte value){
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
