/*
 * Offers a single toning density whose code is zero, read as a Byte through getByteValue or as a
 * Number through NumericValueSource.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata;

import solreza.backend.NumericValueSource;

public enum ToningDensity implements NumericValueSource {
    TONING_DENSITY_0;

    private final byte value;

    ToningDensity(){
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
