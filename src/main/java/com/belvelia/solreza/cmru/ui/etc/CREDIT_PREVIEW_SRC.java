package com.belvelia.solreza.cmru.ui.etc;

/**
 * Image a credit type's preview is drawn on.
 */
public enum CREDIT_PREVIEW_SRC {
    PREVIEW_INFO,
    PREVIEW_COMMENT,
    PREVIEW_LOGO,
    PREVIEW_DATE,
    PREVIEW_SAMPLE1,
    PREVIEW_SAMPLE2;

    public int getId() {
        return ordinal();
    }
}
