/*
 * Holds the credit stamp configuration that the credit screens pass to each other as a
 * serializable intent extra. Two arrays of NkLDorvoLioSetting serve the two custom credit types,
 * each indexed by CREDIT_SETTING_NUM id, and creditType picks which array getActiveCustomSetting
 * returns. adjustPosition stops the two slots of the active array from sharing a placement mode by
 * moving the other slot's stamp. A preset comment, logo number, place values and a per-type
 * preview source table are kept alongside.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.content.res.Resources;

import com.belvelia.solreza.cmru.R;

import java.io.Serializable;

import junit.framework.Assert;

/**
 * スタンプ関係の設定を保持するクラス
 */
public class NkLCreditSettings implements Serializable {
    // スタンプ種別が独自の場合の設定１と２
    public NkLDorvoLioSetting[] customSetting1;
    /**
     * Both arrays are indexed by CREDIT_SETTING_NUM ids; SETNUM_NONE has no slot.
     */
    public NkLDorvoLioSetting[] customSetting2;

    /**
     * Decides the active array. getActiveCustomSetting only works while this is TYPE_CUSTOM1 or
     * TYPE_CUSTOM2, and the constructor starts it at TYPE_INFO, so a caller must switch it to a
     * custom type before reading slots.
     */
    public CREDIT_TYPE creditType;

    public String presetComment;
    public int presetLogoNumber;

    /**
     * Four places, all starting at PLACE_RIGHT_BOTTOM.
     */
    public CREDIT_STAMP_PLACE[] presetPlace;
    public int customsetCount;
    /**
     * Indexed by CREDIT_TYPE id; the constructor fills six entries.
     */
    public CREDIT_PREVIEW_SRC[] previewSrc;

    NkLCreditSettings(Resources res) {
        presetComment = "";
        presetLogoNumber = 0;
        customsetCount = 0;
        creditType = CREDIT_TYPE.TYPE_INFO;

        presetPlace = new CREDIT_STAMP_PLACE[4];
        for (int count = 0; count < 4; count++) {
            presetPlace[count] = CREDIT_STAMP_PLACE.PLACE_RIGHT_BOTTOM;
        }

        // The resource text followed by one space, replacing the empty string set above.
        presetComment = String.format("%s ", res.getString(R.string.IDS_UI_CP37_PHOTO_BY));
        presetLogoNumber = 0;

        // Each slot except SETNUM_NONE gets its own new NkLDorvoLioSetting, so the two arrays
        // start with no shared slot objects, and editing one custom type leaves the other
        // unchanged.
        customSetting1 = new NkLDorvoLioSetting[CREDIT_SETTING_NUM.count()];
        for (int count = 0; count < CREDIT_SETTING_NUM.count(); count++) {
            if (count != CREDIT_SETTING_NUM.SETNUM_NONE.getId()) {
                final NkLDorvoLioSetting setting = new NkLDorvoLioSetting(res);
                customSetting1[count] = setting;
            }
        }

        customSetting2 = new NkLDorvoLioSetting[CREDIT_SETTING_NUM.count()];
        for (int count = 0; count < CREDIT_SETTING_NUM.count(); count++) {
            if (count != CREDIT_SETTING_NUM.SETNUM_NONE.getId()) {
                final NkLDorvoLioSetting setting = new NkLDorvoLioSetting(res);
                customSetting2[count] = setting;
            }
        }

        // Every CREDIT_TYPE id must be below 6 for these writes and for getPreviewSrc and
        // setPreviewSrc.
        previewSrc = new CREDIT_PREVIEW_SRC[6];
        previewSrc[CREDIT_TYPE.TYPE_INFO.getId()] = CREDIT_PREVIEW_SRC.PREVIEW_INFO;
        previewSrc[CREDIT_TYPE.TYPE_COMMENT.getId()] = CREDIT_PREVIEW_SRC.PREVIEW_COMMENT;
        previewSrc[CREDIT_TYPE.TYPE_LOGO.getId()] = CREDIT_PREVIEW_SRC.PREVIEW_LOGO;
        previewSrc[CREDIT_TYPE.TYPE_DATE.getId()] = CREDIT_PREVIEW_SRC.PREVIEW_DATE;
        previewSrc[CREDIT_TYPE.TYPE_CUSTOM1.getId()] = CREDIT_PREVIEW_SRC.PREVIEW_SAMPLE1;
        previewSrc[CREDIT_TYPE.TYPE_CUSTOM2.getId()] = CREDIT_PREVIEW_SRC.PREVIEW_SAMPLE2;
    }

    /**
     * Returns true only after it has rewritten the other slot's place. For example, with
     * creditType TYPE_CUSTOM1, both slots enabled and both active stamps in PLACE_UP mode, the
     * slot given by getAnotherSetNum gets the default PLACE_BOTTOM place and true is returned.
     * When the two modes differ, nothing changes and false is returned.
     */
    public boolean adjustPosition(CREDIT_SETTING_NUM currentSettingNum) {
        boolean retVal = false;

        // A missing type, a non-custom type or SETNUM_NONE all leave the settings untouched.
        if (null == creditType) {
            retVal = false;
        } else if (!creditType.isCustomType() || (currentSettingNum == CREDIT_SETTING_NUM.SETNUM_NONE)) {
            retVal = false;
        } else {
            final NkLDorvoLioSetting setting = getActiveCustomSetting()[currentSettingNum.getId()];
            NkLDorvoLioSetting setting1 = null;

            // A null other slot number leaves setting1 null, which makes the check below fail, so
            // the method returns false.
            if (null != currentSettingNum.getAnotherSetNum()) {
                setting1 = getActiveCustomSetting()[currentSettingNum.getAnotherSetNum().getId()];
            }

            // Only two enabled slots can clash; if either one is off or missing, positions are
            // left as they are.
            if ((null != setting) && (null != setting1) && (setting.isEnable && setting1.isEnable)) {
                // The slot being edited keeps its place; only the other slot is moved.
                final CREDIT_STAMP_PLACE busyPlace = setting.getActiveStampParam().place;
                CREDIT_STAMP_PLACE place1 = setting1.getActiveStampParam().place;

                final CREDIT_STAMP_PLACE.PLACE_TYPE busyPlaceMode = busyPlace.getPlaceMode();
                if (busyPlaceMode.equals(place1.getPlaceMode())) {
                    // タイプが同じだったので逃げる。
                    if (busyPlace.getPlaceMode() == CREDIT_STAMP_PLACE.PLACE_TYPE.PLACE_CENTER) {
                        // 中央寄せを指定しているので、もう片方は下寄せにする。
                        place1 = CREDIT_STAMP_PLACE.getDefaultPlace(CREDIT_STAMP_PLACE.PLACE_TYPE.PLACE_BOTTOM);
                    } else if (busyPlace.getPlaceMode() == CREDIT_STAMP_PLACE.PLACE_TYPE.PLACE_UP) {
                        // じゃあ下
                        place1 = CREDIT_STAMP_PLACE.getDefaultPlace(CREDIT_STAMP_PLACE.PLACE_TYPE.PLACE_BOTTOM);
                    } else if (busyPlace.getPlaceMode() == CREDIT_STAMP_PLACE.PLACE_TYPE.PLACE_BOTTOM) {
                        // じゃあ上
                        place1 = CREDIT_STAMP_PLACE.getDefaultPlace(CREDIT_STAMP_PLACE.PLACE_TYPE.PLACE_UP);
                    }

                    // This indexes the same element as setting1, so only that slot's param for its
                    // current stamp moves; its params for other stamp kinds keep their places.
                    getActiveCustomSetting()[currentSettingNum.getAnotherSetNum().getId()].getActiveStampParam().place = place1;

                    retVal = true;
                }
            }
        }

        return retVal;
    }

    /**
     * Has the same precondition as getCustomSetting: creditType must be a custom type.
     */
    public NkLDorvoLioSetting[] getActiveCustomSetting() {
        return getCustomSetting(creditType);
    }

    /**
     * Returns the array field itself, so slot edits land in this object. A null type throws a
     * NullPointerException on equals, and any non-custom type fails the assertion.
     */
    public NkLDorvoLioSetting[] getCustomSetting(CREDIT_TYPE type) {
        final NkLDorvoLioSetting[] retval;
        if (type.equals(CREDIT_TYPE.TYPE_CUSTOM1)) {
            retval = customSetting1;
        } else if (type.equals(CREDIT_TYPE.TYPE_CUSTOM2)) {
            retval = customSetting2;
        } else {
            retval = null;
            Assert.assertTrue(false);
        }
        return retval;
    }

    public CREDIT_PREVIEW_SRC getPreviewSrc(CREDIT_TYPE creditType) {
        // Indexes previewSrc by the type's id; setPreviewSrc overwrites the same entry.
        return previewSrc[creditType.getId()];
    }

    public void setPreviewSrc(CREDIT_TYPE creditType, CREDIT_PREVIEW_SRC newPreview) {
        previewSrc[creditType.getId()] = newPreview;
    }
}
