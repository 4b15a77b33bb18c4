/*
 * Because ids are ordinals, this order must match CREDIT_STAMP one for one; count returns 7 and
 * includes PARAM_NONE.
 */
package com.belvelia.solreza.cmru.ui.etc;

/**
 * Parameter slot of each CREDIT_STAMP (same ids); PARAM_NONE is the slot of STAMP_COUNT.
 */
public enum CREDIT_STAMP_PARAM {
    PARAM_INFO,
    PARAM_COPYRIGHT,
    PARAM_EXIF_COMMENT,
    PARAM_TEXT,
    PARAM_DATE,
    PARAM_LOGO,
    PARAM_NONE;

    public int getId() {
        return ordinal();
    }

    public static int count() {
        return values().length;
    }
}
