/*
 * Chooses between current and default values with int codes 0 and 1; unlike the byte-backed
 * siblings it has no getByteValue, and getValue boxes the code to an Integer.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata;

import solreza.backend.NumericValueSource;

public enum DefaultFlag implements NumericValueSource{
    CURRENT(0x0),
    DEFAULT(0x1);

    private final int value;

    DefaultFlag(int value){
        this.value = value;
    }

    @Override
    public final Number getValue(){
        return this.value;
    }
}
