/*
 * Maps the five font colours to composer values. getId is the ordinal, from 0 for white to 4 for
 * brown, while getStampParam is the value the composer receives, so the two numbers need not
 * match.
 */
package com.belvelia.solreza.cmru.ui.etc;

import com.belvelia.solreza.cmru.modules.dorvolio.NkLStampComposerParameter;

/**
 * Credit font colour.
 */
public enum CREDIT_STAMP_COLOR {
    COLOR_WHITE(NkLStampComposerParameter.NKL_CREDIT_FONT_WHITE),
    COLOR_BLACK(NkLStampComposerParameter.NKL_CREDIT_FONT_BLACK),
    COLOR_DARK_GRAY(NkLStampComposerParameter.NKL_CREDIT_FONT_DARK_GRAY),
    COLOR_BLUE(NkLStampComposerParameter.NKL_CREDIT_FONT_BLUE),
    COLOR_BROWN(NkLStampComposerParameter.NKL_CREDIT_FONT_BROWN);

    private final int stampParam;

    CREDIT_STAMP_COLOR(int stampParam) {
        this.stampParam = stampParam;
    }

    public int getId() {
        return ordinal();
    }

    public int getStampParam() {
        return stampParam;
    }
}
