/*
 * Holds the credit stamp user settings: a current mode, one set of values for each of the four
 * fixed modes, and a 2 by 2 grid of custom setting sets with an enable flag for each. The first
 * index of the grid is the group and the second is the pattern, and checkIndex validates both
 * before any custom getter or setter touches the arrays. makeSettingSets turns the current mode
 * into an array of NkLSettingSet. For a fixed mode it builds one new set, and for NKL_CUSTOM1 or
 * NKL_CUSTOM2 it collects the enabled patterns of group 0 or 1.
 */
package com.belvelia.solreza.cmru.modules.dorvolio.setting;

import java.security.InvalidParameterException;
import java.util.ArrayList;

/**
 * クレジットスタンプ用ユーザ設定管理用クラス
 *
 */
public class NkLSettingManager {

    // カスタマイズ時
    // フラグ
    // NKL_CUSTOM1 / NKL_CUSTOM2 グループで表示する設定項目
    private final boolean[][] enabledInCustom;

    // カスタマイズ用設定セット
    // NKL_CUSTOM1 / NKL_CUSTOM2 グループ
    private final NkLSettingSet[][] customSets;

    // モード
    private NklCreditMode mode;

    // 撮影情報＞位置設定
    private NkLSettingSet.NklCreditPosition positionInCaptureInfo;

    // ユーザーコメント＞位置設定
    private NkLSettingSet.NklCreditPosition positionInUserComment;
    // ユーザーコメント＞テキスト
    private String textInUserComment;

    // スタンプ＞位置設定
    private NkLSettingSet.NklCreditPosition positionInStamp;
    // スタンプ＞種類設定
    private NkLSettingSet.NklStampType stampTypeInStamp;

    // 撮影日時＞位置設定
    private NkLSettingSet.NklCreditPosition positionInCaptureDate;

    /**
     * コンストラクタ
     * 設定を初期化
     */
    public NkLSettingManager() {
        // Both arrays are 2 by 2 to match checkIndex, which accepts only 0 and 1 for both indexes;
        // makeSettingSets reads group 0 for NKL_CUSTOM1 and group 1 for NKL_CUSTOM2.
        enabledInCustom = new boolean[2][2];
        customSets = new NkLSettingSet[2][2];

        for (int g = 0; g < 2; ++g) {
            for (int p = 0; p < 2; ++p) {

                // Every custom pattern starts disabled, so makeSettingSets returns null in either
                // custom mode until a pattern of that group is enabled.
                enabledInCustom[g][p] = false;
                // Each slot gets its own instance, so a setter for one group and pattern never
                // changes another slot.
                customSets[g][p] = new NkLSettingSet();
            }
        }

        // Fixed modes keep only a position, plus comment text or stamp type where they use one;
        // their font values come from the NkLSettingSet defaults when makeSettingSets builds a
        // set.
        mode = NklCreditMode.NKL_CAPTURE_INFO;
        positionInCaptureInfo = NkLSettingSet.NklCreditPosition.NKL_BOTTOM_CENTER;
        positionInUserComment = NkLSettingSet.NklCreditPosition.NKL_BOTTOM_RIGHT;
        textInUserComment = "Photo by XXXXXXXX";
        positionInStamp = NkLSettingSet.NklCreditPosition.NKL_BOTTOM_RIGHT;
        stampTypeInStamp = NkLSettingSet.NklStampType.NKL_A_COLOR;
        positionInCaptureDate = NkLSettingSet.NklCreditPosition.NKL_BOTTOM_RIGHT;
    }

    /**
     * makeSettingSets maps each of the first four modes to the NklCreditSetting of the same name,
     * while the two custom modes select custom group 0 or 1.
     */
    public enum NklCreditMode {
        NKL_CAPTURE_INFO,
        NKL_COMMENT,
        NKL_STAMP,
        NKL_CAPTURE_DATE,
        NKL_CUSTOM1,
        NKL_CUSTOM2
    }

    /**
     * Both indexes must be 0 or 1: for example, (1, 1) passes and (2, 0) or (0, -1) throws.
     * Callers therefore get InvalidParameterException, which is unchecked, instead of
     * ArrayIndexOutOfBoundsException.
     */
    private static void checkIndex(int group, int pattern) throws InvalidParameterException {
        if (group < 0 || 2 <= group) {
            throw new InvalidParameterException();
        }

        if (pattern < 0 || 2 <= pattern) {
            throw new InvalidParameterException();
        }
    }


    public String getCommentTextInCustom(int group, int pattern) {
        checkIndex(group, pattern);

        // Custom getters read fields of the stored set object, and makeSettingSets hands out that
        // same object in custom modes.
        return customSets[group][pattern].mCommentText;
    }

    public NkLSettingSet.NklCreditFontClassify getFontClassifyInCustom(int group, int pattern) {
        checkIndex(group, pattern);

        return customSets[group][pattern].mCreditFontClassify;
    }

    public NkLSettingSet.NklCreditFontColor getFontColorInCustom(int group, int pattern) {
        checkIndex(group, pattern);

        return customSets[group][pattern].mCreditFontColor;
    }

    public NkLSettingSet.NklCreditFontSize getFontSizeInCustom(int group, int pattern) {
        checkIndex(group, pattern);

        return customSets[group][pattern].mCreditFontSize;
    }

    public NklCreditMode getMode() {
        return mode;
    }

    public NkLSettingSet.NklCreditPosition getPositionInCaptureDate() {
        return positionInCaptureDate;
    }

    public NkLSettingSet.NklCreditPosition getPositionInCaptureInfo() {
        return positionInCaptureInfo;
    }

    public NkLSettingSet.NklCreditPosition getPositionInCustom(int group, int pattern) {
        checkIndex(group, pattern);

        return customSets[group][pattern].mCreditPosition;
    }

    public NkLSettingSet.NklCreditPosition getPositionInStamp() {
        return positionInStamp;
    }

    public NkLSettingSet.NklCreditPosition getPositionInUserComment() {
        return positionInUserComment;
    }

    /**
     * The flag only decides whether makeSettingSets includes the pattern, and the pattern's values
     * are kept while it is disabled.
     */
    public boolean getSettingEnableInCustom(int group, int pattern) {
        checkIndex(group, pattern);

        return enabledInCustom[group][pattern];
    }

    public NkLSettingSet.NklCreditSetting getSettingInCustom(int group, int pattern) {
        checkIndex(group, pattern);

        return customSets[group][pattern].mSetting;
    }

    public NkLSettingSet.NklStampType getStampTypeInCustom(int group, int pattern) {
        checkIndex(group, pattern);

        return customSets[group][pattern].mStampType;
    }

    public NkLSettingSet.NklStampType getStampTypeInStamp() {
        return stampTypeInStamp;
    }

    public String getTextInUserComment() {
        return textInUserComment;
    }

    /**
     * Builds the credit elements for the current mode only, and the values stored for the other
     * modes are ignored.
     */
    public NkLSettingSet[] makeSettingSets()
    {
        ArrayList<NkLSettingSet> addedSets = new ArrayList<>();
        NkLSettingSet set;

        // The mode must be non-null, because a switch on a null enum throws NullPointerException.
        switch (mode) {
            case NKL_CAPTURE_INFO:

                // A new set starts from the NkLSettingSet constructor defaults, and only the
                // fields below are replaced.
                set = new NkLSettingSet();
                set.mSetting = NkLSettingSet.NklCreditSetting.NKL_CAPTURE_INFO;
                set.mCreditPosition = positionInCaptureInfo;
                addedSets.add(set);
                break;

            case NKL_COMMENT:

                set = new NkLSettingSet();
                set.mSetting = NkLSettingSet.NklCreditSetting.NKL_COMMENT;
                set.mCreditPosition = positionInUserComment;
                set.mCommentText = textInUserComment;
                addedSets.add(set);
                break;

            case NKL_STAMP:

                set = new NkLSettingSet();
                set.mSetting = NkLSettingSet.NklCreditSetting.NKL_STAMP;
                set.mCreditPosition = positionInStamp;
                set.mStampType = stampTypeInStamp;
                addedSets.add(set);
                break;

            case NKL_CAPTURE_DATE:

                set = new NkLSettingSet();
                set.mSetting = NkLSettingSet.NklCreditSetting.NKL_CAPTURE_DATE;
                set.mCreditPosition = positionInCaptureDate;
                addedSets.add(set);
                break;

            case NKL_CUSTOM1:

                // Patterns are added in index order: if only pattern 1 is enabled, the result is a
                // one-element array holding customSets[0][1].
                for (int p = 0; p < 2; ++p) {

                    // The stored object itself is added, not a copy, so a later custom setter for
                    // this group and pattern also changes the returned element.
                    if (enabledInCustom[0][p])
                        addedSets.add(customSets[0][p]);
                }
                break;

            case NKL_CUSTOM2:

                for (int p = 0; p < 2; ++p) {

                    if (enabledInCustom[1][p])
                        addedSets.add(customSets[1][p]);
                }
                break;
        }

        NkLSettingSet[] addedArray;

        // An empty result gives null, not a zero-length array, and this happens only in a custom
        // mode whose two patterns are both disabled.
        if (addedSets.isEmpty()) {
            addedArray = null;
        } else {
            addedArray = new NkLSettingSet[addedSets.size()];

            for (int k = 0; k < addedSets.size(); ++k) {

                addedArray[k] = addedSets.get(k);
            }
        }

        return addedArray;
    }

    public void setCommentTextInCustom(int group, int pattern, String text) throws InvalidParameterException {
        checkIndex(group, pattern);

        // Null is rejected after the index check, so the stored custom comment text stays non-null
        // through this setter.
        if (null == text)
            throw new InvalidParameterException();

        customSets[group][pattern].mCommentText = text;
    }

    public void setFontClassifyInCustom(int group, int pattern, NkLSettingSet.NklCreditFontClassify classify) {
        checkIndex(group, pattern);

        customSets[group][pattern].mCreditFontClassify = classify;
    }

    public void setFontColorInCustom(int group, int pattern, NkLSettingSet.NklCreditFontColor color) {
        checkIndex(group, pattern);

        customSets[group][pattern].mCreditFontColor = color;
    }

    public void setFontSizeInCustom(int group, int pattern, NkLSettingSet.NklCreditFontSize size) {
        checkIndex(group, pattern);

        customSets[group][pattern].mCreditFontSize = size;
    }

    public void setMode(NklCreditMode mode) {
        this.mode = mode;
    }

    public void setPositionInCaptureDate(NkLSettingSet.NklCreditPosition pos) {
        this.positionInCaptureDate = pos;
    }

    public void setPositionInCaptureInfo(NkLSettingSet.NklCreditPosition pos) {
        this.positionInCaptureInfo = pos;
    }

    public void setPositionInCustom(int group, int pattern, NkLSettingSet.NklCreditPosition pos) {
        checkIndex(group, pattern);

        customSets[group][pattern].mCreditPosition = pos;
    }

    public void setPositionInStamp(NkLSettingSet.NklCreditPosition pos) {
        this.positionInStamp = pos;
    }

    public void setPositionInUserComment(NkLSettingSet.NklCreditPosition pos) {
        this.positionInUserComment = pos;
    }

    /**
     * Enabling or disabling leaves the pattern's other values untouched.
     */
    public void setSettingEnableInCustom(int group, int pattern, boolean enabled) {
        checkIndex(group, pattern);

        enabledInCustom[group][pattern] = enabled;
    }

    public void setSettingInCustom(int group, int pattern, NkLSettingSet.NklCreditSetting setting) {
        checkIndex(group, pattern);

        customSets[group][pattern].mSetting = setting;
    }

    public void setStampTypeInCustom(int group, int pattern, NkLSettingSet.NklStampType stampType) {
        checkIndex(group, pattern);

        customSets[group][pattern].mStampType = stampType;
    }

    public void setStampTypeInStamp(NkLSettingSet.NklStampType stampType) {
        this.stampTypeInStamp = stampType;
    }

    /**
     * makeSettingSets copies this text into the set only in NKL_COMMENT mode.
     */
    public void setTextInUserComment(String text) {
        this.textInUserComment = text;
    }

}
