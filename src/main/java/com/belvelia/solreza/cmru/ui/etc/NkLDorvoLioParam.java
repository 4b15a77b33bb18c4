/*
 * Holds the look of one stamp kind: font, size, colour, placement, comment text and logo number.
 * The constructor sets each to a fixed default and builds the comment from a string resource. It
 * is Serializable so it can travel inside NkLCreditSettings.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.content.res.Resources;

import com.belvelia.solreza.cmru.R;

import java.io.Serializable;

// **************************************************************
// =========== スタンプの設定情報を保持するためのクラス =============
// **************************************************************
public class NkLDorvoLioParam implements Serializable {
    public CREDIT_STAMP_FONT font;
    public CREDIT_STAMP_SIZE size;
    public CREDIT_STAMP_COLOR color;
    public CREDIT_STAMP_PLACE place;
    public String comment;
    public int logoNum;

    // スタンプ種別ごとに変える数値
    NkLDorvoLioParam(Resources res) {
        font = CREDIT_STAMP_FONT.STYLE_NORMAL;
        size = CREDIT_STAMP_SIZE.SIZE_MIDDLE;
        color = CREDIT_STAMP_COLOR.COLOR_WHITE;
        place = CREDIT_STAMP_PLACE.PLACE_RIGHT_BOTTOM;

        // The resource text plus one space, in the same form as NkLCreditSettings' presetComment.
        comment = String.format("%s ", res.getString(R.string.IDS_UI_CP37_PHOTO_BY));
        logoNum = 0;
    }
}
