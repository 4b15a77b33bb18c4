/*
 * Numbers the two settings of a custom credit. getAnotherSetNum swaps 1 and 2 and returns null for
 * SETNUM_NONE. count leaves SETNUM_NONE out, so SETNUM_NONE must stay the last constant.
 */
package com.belvelia.solreza.cmru.ui.etc;

/**
 * The two settings of a custom credit type; SETNUM_NONE is no setting and has no slot.
 */
public enum CREDIT_SETTING_NUM {
    SETNUM_1,
    SETNUM_2,
    SETNUM_NONE;

    public int getId() {
        return ordinal();
    }

    public CREDIT_SETTING_NUM getAnotherSetNum() {
        if (this == SETNUM_1) {
            return SETNUM_2;
        } else if (this == SETNUM_2) {
            return SETNUM_1;
        }
        return null;
    }

    /** The number of settings, SETNUM_NONE not counted. */
    public static int count() {
        return values().length - 1;
    }
}
