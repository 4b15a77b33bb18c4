/*
 * Maps each credit preview kind to its drawable, which getSrcId returns for display. getId is the
 * ordinal, so reordering the constants changes every id.
 */
package com.belvelia.solreza.cmru.ui.etc;

import com.belvelia.solreza.cmru.R;

/**
 * Image a credit type's preview is drawn on.
 */
public enum CREDIT_PREVIEW_SRC {
    PREVIEW_INFO(R.drawable.credit_preview_info),
    PREVIEW_COMMENT(R.drawable.credit_preview_comment),
    PREVIEW_LOGO(R.drawable.credit_preview_logo),
    PREVIEW_DATE(R.drawable.credit_preview_date),
    PREVIEW_SAMPLE1(R.drawable.credit_preview_sample1),
    PREVIEW_SAMPLE2(R.drawable.credit_preview_sample2);

    private final int srcId;

    CREDIT_PREVIEW_SRC(int srcId) {
        this.srcId = srcId;
    }

    public int getId() {
        return ordinal();
    }

    public int getSrcId() {
        return srcId;
    }
}
