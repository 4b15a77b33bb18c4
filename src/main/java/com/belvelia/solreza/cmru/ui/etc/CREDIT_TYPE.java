/*
 * Each type has its label string and the composer's mode value. NkLCreditAddActivity finds the
 * applied type by matching a stored mode against getStampParam, so these values must be distinct.
 * The id is the ordinal, so TYPE_CUSTOM1 is 4 and TYPE_CUSTOM2 is 5.
 */
package com.belvelia.solreza.cmru.ui.etc;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.modules.dorvolio.NkLStampComposerParameter;

/**
 * Credit (stamp) type; the id is the index into the per-type arrays of NkLCreditSettings.
 */
public enum CREDIT_TYPE {
    TYPE_INFO(R.string.IDS_UI_CP21_PHOTO_INFOMATION, NkLStampComposerParameter.NKL_CREDIT_MODE_CAPTURE_INFO),
    TYPE_COMMENT(R.string.IDS_UI_CP21_COMMENT, NkLStampComposerParameter.NKL_CREDIT_MODE_COMMENT),
    TYPE_LOGO(R.string.IDS_UI_CP21_LOGO, NkLStampComposerParameter.NKL_CREDIT_MODE_STAMP),
    TYPE_DATE(R.string.IDS_UI_CP21_WHEN_TAKEN, NkLStampComposerParameter.NKL_CREDIT_MODE_CAPTURE_DATE),
    TYPE_CUSTOM1(R.string.IDS_UI_CP21_CUSTOM1, NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM1),
    TYPE_CUSTOM2(R.string.IDS_UI_CP22_CUSTOM2, NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM2);

    private final int stringId;
    private final int stampParam;

    CREDIT_TYPE(int stringId, int stampParam) {
        this.stringId = stringId;
        this.stampParam = stampParam;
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

    /**
     * Only these two types have the per-setting key tables in NkLCreditCommon.
     */
    public boolean isCustomType() {
        return this == TYPE_CUSTOM1 || this == TYPE_CUSTOM2;
    }
}
