/*
 * Lists quick-sharp steps as byte codes -2 to 2 plus an automatic setting at 0x80, which casts to
 * -128, and exposes them through NumericValueSource; here each code unit is one whole step in the
 * names.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata;

import solreza.backend.NumericValueSource;

public enum QuickSharp implements NumericValueSource {
    QUICK_SHARP_AUTO((byte)0x80),
    QUICK_SHARP_MINUS_2((byte)-2),
    QUICK_SHARP_MINUS_1((byte)-1),
    QUICK_SHARP_0((byte)0),
    QUICK_SHARP_PLUS_1((byte)1),
    QUICK_SHARP_PLUS_2((byte)2);

    private final byte value;

    QuickSharp(byte value){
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
