/*
 * Maps large, middle and small to composer size values; ids run in declared order from 0 for large
 * to 2 for small, and getStampParam gives the composer's value.
 */
package com.belvelia.solreza.cmru.ui.etc;

import com.belvelia.solreza.cmru.modules.dorvolio.NkLStampComposerParameter;

/**
 * Credit font size.
 */
public enum CREDIT_STAMP_SIZE {
    SIZE_LARGE(NkLStampComposerParameter.NKL_CREDIT_SIZE_LARGE),
    SIZE_MIDDLE(NkLStampComposerParameter.NKL_CREDIT_SIZE_MEDIUM),
    SIZE_SMALL(NkLStampComposerParameter.NKL_CREDIT_SIZE_SMALL);

    private final int stampParam;

    CREDIT_STAMP_SIZE(int stampParam) {
        this.stampParam = stampParam;
    }

    public int getId() {
        return ordinal();
    }

    public int getStampParam() {
        return stampParam;
    }
}
