/*
 * Each place carries its dialog label, its composer position value and whether it sits at the top,
 * centre or bottom. getDefaultPlace walks the constants in declared order and returns the first
 * match. PLACE_UP therefore gives PLACE_RIGHT_UP, PLACE_CENTER gives PLACE_CENTER, and
 * PLACE_BOTTOM gives PLACE_RIGHT_BOTTOM. Reordering the constants changes both these defaults and
 * the dialog ids.
 */
package com.belvelia.solreza.cmru.ui.etc;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.modules.dorvolio.NkLStampComposerParameter;

/**
 * Where a credit is placed; ids follow the place dialog's item order.
 */
public enum CREDIT_STAMP_PLACE {
    PLACE_RIGHT_UP(R.string.IDS_UI_CP31_PLACE_RIGHT_UP, NkLStampComposerParameter.NKL_CREDIT_TOP_RIGHT, PLACE_TYPE.PLACE_UP),
    PLACE_LEFT_UP(R.string.IDS_UI_CP31_PLACE_LEFT_UP, NkLStampComposerParameter.NKL_CREDIT_TOP_LEFT, PLACE_TYPE.PLACE_UP),
    PLACE_CENTER(R.string.IDS_UI_CP31_PLACE_CENTER, NkLStampComposerParameter.NKL_CREDIT_CENTER, PLACE_TYPE.PLACE_CENTER),
    PLACE_RIGHT_BOTTOM(R.string.IDS_UI_CP31_PLACE_RIGHT_BOTTOM, NkLStampComposerParameter.NKL_CREDIT_BOTTOM_RIGHT, PLACE_TYPE.PLACE_BOTTOM),
    PLACE_LEFT_BOTTOM(R.string.IDS_UI_CP31_PLACE_LEFT_BOTTOM, NkLStampComposerParameter.NKL_CREDIT_BOTTOM_LEFT, PLACE_TYPE.PLACE_BOTTOM);

    public enum PLACE_TYPE {
        PLACE_UP,
        PLACE_CENTER,
        PLACE_BOTTOM
    }

    private final int stringId;
    private final int stampParam;
    private final PLACE_TYPE placeMode;

    CREDIT_STAMP_PLACE(int stringId, int stampParam, PLACE_TYPE placeMode) {
        this.stringId = stringId;
        this.stampParam = stampParam;
        this.placeMode = placeMode;
    }

    public int getId() {
        return ordinal();
    }

    public int getStringId() {
        return stringId;
    }

    public int getStampParam() {
        return stampParam;
    }

    public PLACE_TYPE getPlaceMode() {
        return placeMode;
    }

    /** The first place of the given type. */
    public static CREDIT_STAMP_PLACE getDefaultPlace(PLACE_TYPE type) {
        for (CREDIT_STAMP_PLACE place : values()) {
            if (place.placeMode == type) {
                return place;
            }
        }
        // Reached only for a null type, since every PLACE_TYPE has at least one place.
        return null;
    }
}
