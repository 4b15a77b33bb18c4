/*
 * Maps normal, bold and italic to composer font values; the id is the ordinal 0 to 2, and the
 * stamp parameter is the composer's own value.
 */
package com.belvelia.solreza.cmru.ui.etc;

import com.belvelia.solreza.cmru.modules.dorvolio.NkLStampComposerParameter;

/**
 * Credit font.
 */
public enum CREDIT_STAMP_FONT {
    STYLE_NORMAL(NkLStampComposerParameter.NKL_CREDIT_FONT_NORMAL),
    STYLE_BOLD(NkLStampComposerParameter.NKL_CREDIT_FONT_BOLD),
    STYLE_ITALIC(NkLStampComposerParameter.NKL_CREDIT_FONT_ITALIC);

    private final int stampParam;

    CREDIT_STAMP_FONT(int stampParam) {
        this.stampParam = stampParam;
    }

    public int getId() {
        return ordinal();
    }

    public int getStampParam() {
        return stampParam;
    }
}
