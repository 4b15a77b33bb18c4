/*
 * Lists clarity steps as signed byte codes, an automatic setting plus -20 to 20 in unit steps, and
 * exposes them through NumericValueSource. Each code unit matches a 0.25 step in the constant
 * names, so CLARITY_PLUS_2_50 carries 10.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata;

import solreza.backend.NumericValueSource;

public enum Clarity implements NumericValueSource {
    /**
     * The cast wraps 0x80 to -128 (Byte.MIN_VALUE), outside the manual range, so the automatic
     * setting can't collide with any step. Because it is declared first, its ordinal is 0 while
     * its code is -128, so read the code with getValue or getByteValue, not ordinal().
     */
    CLARITY_AUTO((byte)0x80),
    CLARITY_MINUS_5((byte)-20),
    CLARITY_MINUS_4_75((byte)-19),
    CLARITY_MINUS_4_50((byte)-18),
    CLARITY_MINUS_4_25((byte)-17),
    CLARITY_MINUS_4((byte)-16),
    CLARITY_MINUS_3_75((byte)-15),
    CLARITY_MINUS_3_50((byte)-14),
    CLARITY_MINUS_3_25((byte)-13),
    CLARITY_MINUS_3((byte)-12),
    CLARITY_MINUS_2_75((byte)-11),
    CLARITY_MINUS_2_50((byte)-10),
    CLARITY_MINUS_2_25((byte)-9),
    CLARITY_MINUS_2((byte)-8),
    CLARITY_MINUS_1_75((byte)-7),
    CLARITY_MINUS_1_50((byte)-6),
    CLARITY_MINUS_1_25((byte)-5),
    CLARITY_MINUS_1((byte)-4),
    CLARITY_MINUS_0_75((byte)-3),
    CLARITY_MINUS_0_50((byte)-2),
    CLARITY_MINUS_0_25((byte)-1),
    CLARITY_0((byte)0),
    CLARITY_PLUS_0_25((byte)1),
    CLARITY_PLUS_0_50((byte)2),
    CLARITY_PLUS_0_75((byte)3),
    CLARITY_PLUS_1((byte)4),
    CLARITY_PLUS_1_25((byte)5),
    CLARITY_PLUS_1_50((byte)6),
    CLARITY_PLUS_1_75((byte)7),
    CLARITY_PLUS_2((byte)8),
    CLARITY_PLUS_2_25((byte)9),
    CLARITY_PLUS_2_50((byte)10),
    CLARITY_PLUS_2_75((byte)11),
    CLARITY_PLUS_3((byte)12),
    CLARITY_PLUS_3_25((byte)13),
    CLARITY_PLUS_3_50((byte)14),
    CLARITY_PLUS_3_75((byte)15),
    CLARITY_PLUS_4((byte)16),
    CLARITY_PLUS_4_25((byte)17),
    CLARITY_PLUS_4_50((byte)18),
    CLARITY_PLUS_4_75((byte)19),
    CLARITY_PLUS_5((byte)20);

    private final byte value;

    Clarity(byte value){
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
