/*
 * Lists sharpening steps as signed byte codes: an automatic setting, then -12 to 36 in unit steps,
 * a lopsided range unlike the symmetric sibling enums. Each code unit is a 0.25 step in the
 * constant names, so SHARPENING_PLUS_9 carries 36. Codes are read through getValue from
 * NumericValueSource or through getByteValue.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata;

import solreza.backend.NumericValueSource;

public enum Sharpening implements NumericValueSource {
    /**
     * 0x80 becomes -128 when cast to byte, below the lowest manual code of -12, so the automatic
     * value cannot be mistaken for a step.
     */
    SHARPENING_AUTO((byte)0x80),
    SHARPENING_MINUS_3((byte)-12),
    SHARPENING_MINUS_2_75((byte)-11),
    SHARPENING_MINUS_2_50((byte)-10),
    SHARPENING_MINUS_2_25((byte)-9),
    SHARPENING_MINUS_2((byte)-8),
    SHARPENING_MINUS_1_75((byte)-7),
    SHARPENING_MINUS_1_50((byte)-6),
    SHARPENING_MINUS_1_25((byte)-5),
    SHARPENING_MINUS_1((byte)-4),
    SHARPENING_MINUS_0_75((byte)-3),
    SHARPENING_MINUS_0_50((byte)-2),
    SHARPENING_MINUS_0_25((byte)-1),
    SHARPENING_0((byte)0),
    SHARPENING_PLUS_0_25((byte)1),
    SHARPENING_PLUS_0_50((byte)2),
    SHARPENING_PLUS_0_75((byte)3),
    SHARPENING_PLUS_1((byte)4),
    SHARPENING_PLUS_1_25((byte)5),
    SHARPENING_PLUS_1_50((byte)6),
    SHARPENING_PLUS_1_75((byte)7),
    SHARPENING_PLUS_2((byte)8),
    SHARPENING_PLUS_2_25((byte)9),
    SHARPENING_PLUS_2_50((byte)10),
    SHARPENING_PLUS_2_75((byte)11),
    SHARPENING_PLUS_3((byte)12),
    SHARPENING_PLUS_3_25((byte)13),
    SHARPENING_PLUS_3_50((byte)14),
    SHARPENING_PLUS_3_75((byte)15),
    SHARPENING_PLUS_4((byte)16),
    SHARPENING_PLUS_4_25((byte)17),
    SHARPENING_PLUS_4_50((byte)18),
    SHARPENING_PLUS_4_75((byte)19),
    SHARPENING_PLUS_5((byte)20),
    SHARPENING_PLUS_5_25((byte)21),
    SHARPENING_PLUS_5_50((byte)22),
    SHARPENING_PLUS_5_75((byte)23),
    SHARPENING_PLUS_6((byte)24),
    SHARPENING_PLUS_6_25((byte)25),
    SHARPENING_PLUS_6_50((byte)26),
    SHARPENING_PLUS_6_75((byte)27),
    SHARPENING_PLUS_7((byte)28),
    SHARPENING_PLUS_7_25((byte)29),
    SHARPENING_PLUS_7_50((byte)30),
    SHARPENING_PLUS_7_75((byte)31),
    SHARPENING_PLUS_8((byte)32),
    SHARPENING_PLUS_8_25((byte)33),
    SHARPENING_PLUS_8_50((byte)34),
    SHARPENING_PLUS_8_75((byte)35),
    SHARPENING_PLUS_9((byte)36);

    private final byte value;

    Sharpening(byte value){
        this.value = value;
    }

    /**
     * Returns the code boxed as a Byte: -128 for the automatic setting, otherwise a value from -12
     * to 36.
     */
    public final Byte getByteValue(){
        return this.value;
    }

    @Override
    public final Number getValue(){
        return this.value;
    }
}
