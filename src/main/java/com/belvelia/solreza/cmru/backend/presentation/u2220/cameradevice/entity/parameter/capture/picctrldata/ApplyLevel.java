/*
 * Supplies the one code this enum knows, zero for APPLY_LEVEL_0, as a Byte through getByteValue or
 * as a Number through NumericValueSource.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata;

import solreza.backend.NumericValueSource;

public enum ApplyLevel implements NumericValueSource {
    APPLY_LEVEL_0;

    private final byte value;

    ApplyLevel(){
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
