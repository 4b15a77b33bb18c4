/*
 * Lists middle-range sharpening steps as signed byte codes: an automatic setting, then -20 to 20
 * in unit steps. Each unit of the code matches a 0.25 step in the constant names, so
 * MIDDLE_RANGE_SHARPENING_MINUS_3_25 carries -13. The codes reach the rest of the program through
 * getValue from NumericValueSource or through getByteValue, and both return the same boxed Byte.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata;

import solreza.backend.NumericValueSource;

public enum MiddleRangeSharpening implements NumericValueSource {
    /**
     * The cast wraps 0x80 to -128, so the automatic value sits below every manual step; code that
     * takes a minimum over these codes or sorts them by code will meet it first and must treat it
     * apart from the steps.
     */
    MIDDLE_RANGE_SHARPENING_AUTO((byte)0x80),
    MIDDLE_RANGE_SHARPENING_MINUS_5((byte)-20),
    MIDDLE_RANGE_SHARPENING_MINUS_4_75((byte)-19),
    MIDDLE_RANGE_SHARPENING_MINUS_4_50((byte)-18),
    MIDDLE_RANGE_SHARPENING_MINUS_4_25((byte)-17),
    MIDDLE_RANGE_SHARPENING_MINUS_4((byte)-16),
    MIDDLE_RANGE_SHARPENING_MINUS_3_75((byte)-15),
    MIDDLE_RANGE_SHARPENING_MINUS_3_50((byte)-14),
    MIDDLE_RANGE_SHARPENING_MINUS_3_25((byte)-13),
    MIDDLE_RANGE_SHARPENING_MINUS_3((byte)-12),
    MIDDLE_RANGE_SHARPENING_MINUS_2_75((byte)-11),
    MIDDLE_RANGE_SHARPENING_MINUS_2_50((byte)-10),
    MIDDLE_RANGE_SHARPENING_MINUS_2_25((byte)-9),
    MIDDLE_RANGE_SHARPENING_MINUS_2((byte)-8),
    MIDDLE_RANGE_SHARPENING_MINUS_1_75((byte)-7),
    MIDDLE_RANGE_SHARPENING_MINUS_1_50((byte)-6),
    MIDDLE_RANGE_SHARPENING_MINUS_1_25((byte)-5),
    MIDDLE_RANGE_SHARPENING_MINUS_1((byte)-4),
    MIDDLE_RANGE_SHARPENING_MINUS_0_75((byte)-3),
    MIDDLE_RANGE_SHARPENING_MINUS_0_50((byte)-2),
    MIDDLE_RANGE_SHARPENING_MINUS_0_25((byte)-1),
    MIDDLE_RANGE_SHARPENING_0((byte)0),
    MIDDLE_RANGE_SHARPENING_PLUS_0_25((byte)1),
    MIDDLE_RANGE_SHARPENING_PLUS_0_50((byte)2),
    MIDDLE_RANGE_SHARPENING_PLUS_0_75((byte)3),
    MIDDLE_RANGE_SHARPENING_PLUS_1((byte)4),
    MIDDLE_RANGE_SHARPENING_PLUS_1_25((byte)5),
    MIDDLE_RANGE_SHARPENING_PLUS_1_50((byte)6),
    MIDDLE_RANGE_SHARPENING_PLUS_1_75((byte)7),
    MIDDLE_RANGE_SHARPENING_PLUS_2((byte)8),
    MIDDLE_RANGE_SHARPENING_PLUS_2_25((byte)9),
    MIDDLE_RANGE_SHARPENING_PLUS_2_50((byte)10),
    MIDDLE_RANGE_SHARPENING_PLUS_2_75((byte)11),
    MIDDLE_RANGE_SHARPENING_PLUS_3((byte)12),
    MIDDLE_RANGE_SHARPENING_PLUS_3_25((byte)13),
    MIDDLE_RANGE_SHARPENING_PLUS_3_50((byte)14),
    MIDDLE_RANGE_SHARPENING_PLUS_3_75((byte)15),
    MIDDLE_RANGE_SHARPENING_PLUS_4((byte)16),
    MIDDLE_RANGE_SHARPENING_PLUS_4_25((byte)17),
    MIDDLE_RANGE_SHARPENING_PLUS_4_50((byte)18),
    MIDDLE_RANGE_SHARPENING_PLUS_4_75((byte)19),
    MIDDLE_RANGE_SHARPENING_PLUS_5((byte)20);

    /**
     * The constructor sets this code once; being final, it cannot change after the enum is loaded.
     */
    private final byte value;

    MiddleRangeSharpening(byte value){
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
