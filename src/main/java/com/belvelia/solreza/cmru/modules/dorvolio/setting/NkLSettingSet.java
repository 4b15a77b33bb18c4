/*
 * Holds the values of one credit element: its kind, stamp type, screen position, font size, font
 * color, font style and comment text, with defaults set in the constructor. The fields are public
 * and mutable, and NkLSettingManager reads and writes them directly.
 */
package com.belvelia.solreza.cmru.modules.dorvolio.setting;

/**
 * クレジットスタンプ用ユーザー設定値クラス
 *
 */

public class NkLSettingSet {

    /**
     * 設定種類
     *
     */
    public enum NklCreditSetting {
        /**
         * In NkLSettingManager, the fixed modes produce only NKL_CAPTURE_INFO, NKL_CAPTURE_DATE,
         * NKL_COMMENT and NKL_STAMP, and the other values reach a set only through
         * setSettingInCustom.
         */
        NKL_CAPTURE_INFO,
        NKL_COPYRIGHT,
        NKL_COMMENT_EXIF,
        NKL_CAPTURE_DATE,
        NKL_COMMENT,
        NKL_STAMP
    }

    /**
     * 画面位置
     *
     */
    public enum NklCreditPosition {
        NKL_TOP_RIGHT,
        NKL_TOP_LEFT,
        NKL_CENTER,
        NKL_BOTTOM_RIGHT,
        NKL_BOTTOM_LEFT,
        NKL_TOP_CENTER,
        NKL_BOTTOM_CENTER
    }

    /**
     * フォントサイズ
     *
     */
    public enum NklCreditFontSize {
        NKL_LARGE,
        NKL_MEDIUM,
        NKL_SMALL
    }

    /**
     * フォントカラー
     *
     */
    public enum NklCreditFontColor {
        NKL_WHITE,
        NKL_BLACK,
        NKL_DARK_GRAY,
        NKL_BLUE,
        NKL_BROWN
    }

    /**
     * フォント種類
     *
     */
    public enum NklCreditFontClassify {
        NKL_NORMAL,
        NKL_BOLD,
        NKL_ITALIC
    }

    /**
     * スタンプの種類
     *
     */
    public enum NklStampType {
        NKL_A_COLOR,
        NKL_A_WHITE,
        NKL_B_COLOR,
        NKL_B_WHITE
    }

    // 設定種類
    public NklCreditSetting mSetting;
    // スタンプの種類
    public NklStampType mStampType;
    // 画面位置
    public NklCreditPosition mCreditPosition;
    // フォントサイズ
    public NklCreditFontSize mCreditFontSize;
    // フォントカラー
    public NklCreditFontColor mCreditFontColor;
    // フォント種類
    public NklCreditFontClassify mCreditFontClassify;
    // コメント
    public String mCommentText;

    /**
     * コンストラクタ
     * 設定を初期化
     */
    public NkLSettingSet() {
        // The fixed modes in NkLSettingManager overwrite only the kind, the position and their
        // comment text or stamp type, so the font values keep these defaults there.
        mSetting = NklCreditSetting.NKL_CAPTURE_INFO;
        mStampType = NklStampType.NKL_A_COLOR;
        mCreditPosition = NklCreditPosition.NKL_BOTTOM_RIGHT;
        mCreditFontSize = NklCreditFontSize.NKL_MEDIUM;
        mCreditFontColor = NklCreditFontColor.NKL_WHITE;
        mCreditFontClassify = NklCreditFontClassify.NKL_NORMAL;
        mCommentText = "Photo by XXXXXXXX";
    }
}
