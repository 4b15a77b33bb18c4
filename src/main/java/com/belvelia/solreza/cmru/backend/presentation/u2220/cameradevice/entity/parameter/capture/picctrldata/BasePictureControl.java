/*
 * Maps four base picture-control choices to fixed short codes 1, 3, 6 and 8. Unlike the sibling
 * enums, it does not implement NumericValueSource, so callers read codes only through
 * getShortValue.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata;

public enum BasePictureControl {
    /** Standard Picture Control */
    STANDARD               ((short)0x1),
    /** Vivid */
    VIVID                  ((short)0x3),
    /** Scenery Picture Control */
    SCENERY                ((short)0x6),
    /** Auto Picture Control */
    AUTO                   ((short)0x8);

    private final short value;

    BasePictureControl(short value){
        this.value = value;
    }

    public final short getShortValue(){
        return this.value;
    }
}
