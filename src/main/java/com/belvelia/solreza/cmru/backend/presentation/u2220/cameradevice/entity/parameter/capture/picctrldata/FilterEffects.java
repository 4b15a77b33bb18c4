/*
 * Offers one filter effect, OFF, whose numeric code is zero, read as a Byte through getByteValue
 * or as a Number through NumericValueSource.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata;

import solreza.backend.NumericValueSource;

public enum FilterEffects implements NumericValueSource {
    OFF;

    private final byte value;

    FilterEffects(){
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
