/*
 * Offers one toning choice, BLACK_AND_WHITE, carried as byte code zero, read as a Byte through
 * getByteValue or as a Number through NumericValueSource.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata;

import solreza.backend.NumericValueSource;

public enum Toning implements NumericValueSource {
    BLACK_AND_WHITE;

    private final byte value;

    Toning(){
        this.value = 0;
    }

    public final Byte getByteValue(){
        return this.value;
    }

    @Override
    public final Number getValue(){
        return this.value;
    }
}
