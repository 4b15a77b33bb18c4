/*
 * Builds preview bitmaps of credit stamps drawn over a template image. init must run first: it
 * stores the template resource id and the context, and builds a preview composer that also holds
 * four logo drawables. getPreview and getPreviewCustom push the chosen settings into that shared
 * composer through setParam or applyCustomSettings, then ask it for a preview image. When no
 * composer exists, they decode the bare template instead. Only getPreview also falls back to the
 * template when the composer returns null.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.modules.dorvolio.NkLStampComposer;
import com.belvelia.solreza.cmru.modules.dorvolio.NkLStampComposerParameter;
import com.belvelia.solreza.cmru.modules.dorvolio.NkLStampComposerResources;

public class NkLCreditPreviewGetter {
    //背景（空）画像リソースID管理
    private int resId;

    /**
     * Null until init runs; while null, both getters skip composition and return the plain
     * template bitmap.
     */
    private NkLStampComposer stampComposer;

    //コンテキスト
    private Context context;

    /**
     * Applies one custom slot's per-stamp settings and renders them; unlike getPreview, a null
     * result from previewImage is returned as is.
     */
    public Bitmap getPreviewCustom(int customID, NkLDorvoLioSetting[] setting) {
        Bitmap bitnap;
        if (stampComposer == null) {
            bitnap = BitmapFactory.decodeResource(context.getResources(), resId);
        } else {
            applyCustomSettings(customID, setting); // カスタムダイアログの設定を反映
            bitnap = stampComposer.previewImage();
        }
        return bitnap;
    }

    /**
     * Walks the settings array by stamp index, so the array length decides how many stamp slots of
     * the custom mode are written.
     */
    private void applyCustomSettings(int customID, NkLDorvoLioSetting[] setting) {
        // Custom slot 0 uses composer mode CUSTOM1; every other custom id uses CUSTOM2.
        int COMPOSER_MODE = customID == 0 ? NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM1 : NkLStampComposerParameter.NKL_CREDIT_MODE_CUSTOM2;
        stampComposer.setMode(COMPOSER_MODE);
        for (int stampID = 0; stampID < setting.length; stampID++) {
            // The enable flag is written for every entry, so a disabled slot is switched off even
            // though its other values are left as they were.
            stampComposer.setSettingEnableInCustom(customID, stampID, setting[stampID].isEnable);
            if (setting[stampID].isEnable) {
                CREDIT_STAMP type = setting[stampID].stamp;
                stampComposer.setSettingInCustom(customID, stampID, type.getStampParam());
                // A STAMP_COUNT entry gets only its type; it has no position, logo or font values.
                if (type != CREDIT_STAMP.STAMP_COUNT) {
                    // paramArray holds one parameter set per stamp type, and only the set for the
                    // currently chosen type is read, e.g. type id 2 reads paramArray[2].
                    NkLDorvoLioParam param = setting[stampID].paramArray[type.getId()];
                    stampComposer.setPositionInCustom(customID, stampID, param.place.getStampParam());
                    // Logo stamps take a composer logo value instead of font settings; all other
                    // text stamps get size, colour and font, and only the user comment also gets
                    // text.
                    if (type == CREDIT_STAMP.STAMP_USER_LOGO) {
                        stampComposer.setStampTypeInCustom(customID, stampID, NkLCreditCommon.LogoNumberToComposerLogoValue(param.logoNum));
                    } else {
                        stampComposer.setFontSizeInCustom(customID, stampID, param.size.getStampParam());
                        stampComposer.setFontColorInCustom(customID, stampID, param.color.getStampParam());
                        stampComposer.setFontClassifyInCustom(customID, stampID, param.font.getStampParam());
                        if (type == CREDIT_STAMP.STAMP_USER_COMMENT) {
                            stampComposer.setCommentTextInCustom(customID, stampID, param.comment);
                        }
                    }
                }
            }
        }
    }

    /**
     * プレビュー画像を取得
     *
     * @return プレビュー画像
     */
    public Bitmap getPreview(NkLCreditSettings settings, CREDIT_TYPE type) {
        Bitmap bitnap;
        if (stampComposer == null) {
            bitnap = BitmapFactory.decodeResource(context.getResources(), resId);
        } else {
            setParam(settings, type);
            bitnap = stampComposer.previewImage();
            // The composer can yield no image, in which case the template is shown rather than
            // null.
            if (bitnap == null) {
                bitnap = BitmapFactory.decodeResource(context.getResources(), resId);
            }
        }
        return bitnap;
    }

    /**
     * preview初期化
     *
     * @return 実行結果
     */
    public Boolean init(int templateId, Context context) {
        // resId and context are stored before the composer is built, and the same templateId
        // serves as both its background and the fallback image; the method always reports true.
        this.resId = templateId;
        this.context = context;

        stampComposer = NkLStampComposer.generateInstanceForPreview(
                new NkLStampComposerResources(context.getResources(), templateId,
                        R.drawable.stamp_logo_1, R.drawable.stamp_logo_2, R.drawable.stamp_logo_3,
                        R.drawable.stamp_logo_4));

        return true;
    }

    /**
     * 既存の設変をNkLStampComposerにセットする
     */
    public void setParam(NkLCreditSettings settings, CREDIT_TYPE p) {
        // Each preset type selects its composer mode, then reads its position from presetPlace at
        // that type's id. TYPE_CUSTOM1 maps to slot 0 and TYPE_CUSTOM2 to slot 1, which
        // applyCustomSettings turns into the CUSTOM1 and CUSTOM2 modes. Any other type leaves the
        // composer unchanged.
        switch (p) {
            case TYPE_DATE:
                stampComposer.setMode(NkLStampComposerParameter.NKL_CREDIT_MODE_CAPTURE_DATE);
                stampComposer.setPositionInCaptureDate(settings.presetPlace[p.getId()].getStampParam());
                break;
            case TYPE_INFO:
                stampComposer.setMode(NkLStampComposerParameter.NKL_CREDIT_MODE_CAPTURE_INFO);
                stampComposer.setPositionInCaptureInfo(settings.presetPlace[p.getId()].getStampParam());
                break;
            case TYPE_LOGO:
                stampComposer.setMode(NkLStampComposerParameter.NKL_CREDIT_MODE_STAMP);
                stampComposer.setPositionInStamp(settings.presetPlace[p.getId()].getStampParam());
                stampComposer.setStampTypeInStamp(NkLCreditCommon.LogoNumberToComposerLogoValue(settings.presetLogoNumber));
                break;
            case TYPE_COMMENT:
                stampComposer.setMode(NkLStampComposerParameter.NKL_CREDIT_MODE_COMMENT);
                stampComposer.setTextInUserComment(settings.presetComment);
                stampComposer.setPositionInUserComment(settings.presetPlace[p.getId()].getStampParam());
                break;
            case TYPE_CUSTOM1:
                applyCustomSettings(0, settings.customSetting1);
                break;
            case TYPE_CUSTOM2:
                applyCustomSettings(1, settings.customSetting2);
                break;
        }
    }


}
