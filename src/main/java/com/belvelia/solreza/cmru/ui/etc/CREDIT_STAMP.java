/*
 * Lists the stamp kinds of a custom credit setting, each with its composer parameter. STAMP_COUNT
 * has parameter -1, yet count still includes it and returns 7. Arrays sized by count, such as
 * NkLCreditCommon's key tables, therefore hold a slot for it as well.
 */
package com.belvelia.solreza.cmru.ui.etc;

import com.belvelia.solreza.cmru.modules.dorvolio.NkLStampComposerParameter;

/**
 * What one setting of a custom credit shows; the id indexes NkLDorvoLioSetting.paramArray.
 * STAMP_COUNT marks the number of stamps.
 */
public enum CREDIT_STAMP {
    STAMP_PHOTO_INFO(NkLStampComposerParameter.NKL_CREDIT_SETTING_CAPTURE_INFO),
    STAMP_EXIF_COPYRIGHT(NkLStampComposerParameter.NKL_CREDIT_SETTING_COPYRIGHT),
    STAMP_EXIF_COMMENT(NkLStampComposerParameter.NKL_CREDIT_SETTING_COMMENT_EXIF),
    STAMP_USER_COMMENT(NkLStampComposerParameter.NKL_CREDIT_SETTING_COMMENT),
    STAMP_PHOTO_DATE(NkLStampComposerParameter.NKL_CREDIT_SETTING_CAPTURE_DATE),
    STAMP_USER_LOGO(NkLStampComposerParameter.NKL_CREDIT_SETTING_STAMP),
    STAMP_COUNT(-1);

    private final int stampParam;

    CREDIT_STAMP(int stampParam) {
        this.stampParam = stampParam;
    }

    public int getId() {
        return ordinal();
    }

    public int getStampParam() {
        return stampParam;
    }

    public static int count() {
        return values().length;
    }
}
