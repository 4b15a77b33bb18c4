/*
 * Draws one line of credit text onto a mutable bitmap in place, sizing the font from the bitmap's
 * shorter side and placing it at one of seven anchor positions. The constructor measures a fixed
 * reference string once, and every exec call uses those ratios to turn a target pixel width into a
 * text size. A two-line credit takes two exec calls, one with NKL_DOUBLE_UPPER and one with
 * NKL_DOUBLE_LOWER, and exec moves each line away from its anchor by a line height plus a small
 * gap.
 */
package com.belvelia.solreza.cmru.modules.dorvolio.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;

import com.belvelia.solreza.cmru.modules.dorvolio.setting.NkLSettingSet;

/**
 * Engine class to calc & draw TextStamp.
 *
 */
public class NkLCreditRenderEngine {
    /**
     * @~japanese
     * 文字描画位置
     */
    public enum NklCreditLines {
        /**
         * @~japanese
         * 1行
         */
        NKL_SINGLE,
        /**
         * @~japanese
         * 上部2行
         */
        NKL_DOUBLE_UPPER,
        /**
         * @~japanese
         * 下部2行
         */
        NKL_DOUBLE_LOWER
    }

    // calculate param.
    private final float referenceTextWidth;
    // calculate param. (rate for text-rect height)
    private final float lineHeightRatio;


    /**
     * Measures 40 "X" characters at text size 10; text width and height grow linearly with text
     * size, so these size-10 figures let exec derive any size from a width target.
     */
    public NkLCreditRenderEngine() {

        Paint paint = new Paint();


        String str = "";
        for(int i = 0; i < 40; i++) {
            str += "X";
        }

        paint.setTextSize(10f);
        referenceTextWidth = paint.measureText(str);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        final float referenceTextHeight = fontMetrics.descent - fontMetrics.ascent;

        // Line height per unit of reference width, so multiplying a target reference width by it
        // gives the line height at the matching text size.
        lineHeightRatio = referenceTextHeight/referenceTextWidth;
    }


    /**
     * @~japanese
     * @brief 文字入れ実行
     *
     * @param orgBitmap [in/out] Bitmap 
     * @param creditText [in] クレジット文字列
     * @param fontSize [in] フォントサイズ
     * @param fontColor [in] フォント色
     * @param fontStyle [in] フォントスタイル
     * @param position [in] 文字挿入位置
     * @param lines [in] 描画行
     * @return 変換結果
     */
    public boolean exec(Bitmap orgBitmap, String creditText,
                     NkLSettingSet.NklCreditFontSize fontSize, NkLSettingSet.NklCreditFontColor fontColor, NkLSettingSet.NklCreditFontClassify fontStyle,
                     NkLSettingSet.NklCreditPosition position, NklCreditLines lines) {

        // Returns false without drawing when the bitmap is null or immutable, since a Canvas can
        // only wrap a mutable bitmap; otherwise it draws creditText once and returns true.
        boolean result = false;
        if((orgBitmap !=null) && (orgBitmap.isMutable())) {

            // definition.
            int shortSide;
            // The shorter dimension drives font size and margins, so the credit scales the same
            // way in portrait and landscape; a 3000x4000 bitmap gives 3000.
            if(orgBitmap.getWidth() < orgBitmap.getHeight()) {
                shortSide = orgBitmap.getWidth();
            } else {
                shortSide = orgBitmap.getHeight();
            }

            // font color.
            int renderColor = 0;
            // Any colour not listed leaves renderColor at 0.
            switch(fontColor) {
                case NKL_WHITE:
                    renderColor = 0xFFFFFFFF;
                    break;
                case NKL_BLACK:
                    renderColor = 0xFF000000;
                    break;
                case NKL_BLUE:
                    renderColor = 0xFF0000FF;
                    break;
                case NKL_DARK_GRAY:
                    renderColor = 0xFFA9A9A9;
                    break;
                case NKL_BROWN:
                    renderColor = 0xFFA52A2A;
                    break;
                default:
                    break;
            }
            Paint paint = new Paint();
            paint.setColor(renderColor);
            // shadow.
            paint.setShadowLayer(3f, 3f, 3f, 0xFF000000);

            // classify.
            switch(fontStyle) {
                case NKL_BOLD:
                    paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    break;
                case NKL_ITALIC:
                    paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
                    break;
                default:
                    break;
            }

            // font size.
            int referenceFontSize = 0;
            // Sets the target width of the 40-character reference string as a fraction of the
            // short side; a size not listed leaves 0, which makes both the text size and the line
            // height 0.
            switch(fontSize) {
                case NKL_LARGE:
                    referenceFontSize = (int) (shortSide * 0.9f);
                    break;
                case NKL_MEDIUM:
                    referenceFontSize = (int) (shortSide * 0.7f);
                    break;
                case NKL_SMALL:
                    referenceFontSize = (int) (shortSide * 0.5f);
                    break;
                default:
                    break;
            }

            // calculate lineHeight.
            int lineHeight = (int) (referenceFontSize * lineHeightRatio);
            // Solves s/10 * referenceTextWidth = referenceFontSize for s. With a short side of
            // 1000, NKL_MEDIUM gives 700, and a reference measuring 240 at size 10 gives
            // (int)(7000/240) = 29. lineHeight uses the same scale.
            int renderFontSize = (int) ((referenceFontSize * 10)/referenceTextWidth);
            paint.setTextSize(renderFontSize);


            // drawing position.
            Point textDrawPosition = new Point();
            int x = 0, y = 0;

            //  margin.
            int margin_all = (int) (shortSide * 0.02f);

            // text width, ascent, descent.
            int textWidth = (int) paint.measureText(creditText);
            // FontMetrics ascent is negative, so it is negated to get the distance from the
            // baseline up to the glyph tops.
            int textAscent = (int) -paint.getFontMetrics().ascent;
            int textDescent = (int) paint.getFontMetrics().descent;

            // y is the baseline passed to drawText. Top anchors set it ascent plus the 2% margin
            // below the top edge, and bottom anchors set it descent plus margin above the bottom
            // edge. The center anchor puts the middle of the ascent-to-descent box on the bitmap's
            // middle. Text wider than the bitmap gives a negative x.
            switch(position) {
                case NKL_TOP_LEFT:
                    x = margin_all;
                    y = textAscent + margin_all;
                    break;
                case NKL_TOP_CENTER:
                    x = (int) (orgBitmap.getWidth() - textWidth)/2;
                    y = textAscent + margin_all;
                    break;
                case NKL_TOP_RIGHT:
                    x = orgBitmap.getWidth() - (textWidth + margin_all);
                    y = textAscent + margin_all;
                    break;

                case NKL_BOTTOM_LEFT:
                    x = margin_all;
                    y = orgBitmap.getHeight() - (textDescent + margin_all);
                    break;
                case NKL_BOTTOM_CENTER:
                    x = (int) (orgBitmap.getWidth() - textWidth)/2;
                    y = orgBitmap.getHeight() - (margin_all + textDescent);
                    break;
                case NKL_BOTTOM_RIGHT:
                    x = orgBitmap.getWidth() - (textWidth + margin_all);
                    y = orgBitmap.getHeight() - (margin_all + textDescent);
                    break;

                case NKL_CENTER:
                    x = (int) (orgBitmap.getWidth() - textWidth)/2;
                    y = (int) (orgBitmap.getHeight() + (textAscent - textDescent))/2;
                    break;
                default:
                    // no proc.
                    break;
            }

            // set drawing origin.
            textDrawPosition.set(x, y);



            // drawing difference for multi-line.
            int margin_multiLine = (int) (shortSide * 0.01f);

            Point remarkDifference = new Point(0, 0);


            // The upper line moves up only at bottom anchors, and the lower line moves down only
            // at top anchors. At the center each moves half the spacing. With lineHeight 80 and a
            // 10 px gap, the shifts are -90/+90 at the edges and -45/+45 at the center, so both
            // lines' baselines end up 90 apart.
            switch(lines) {
                case NKL_DOUBLE_UPPER:
                    boolean b = false;
                    b |= position == NkLSettingSet.NklCreditPosition.NKL_BOTTOM_LEFT;
                    b |= position == NkLSettingSet.NklCreditPosition.NKL_BOTTOM_CENTER;
                    b |= position == NkLSettingSet.NklCreditPosition.NKL_BOTTOM_RIGHT;

                    if(b) {
                        remarkDifference.y = (-lineHeight - margin_multiLine);
                    } else if(position == NkLSettingSet.NklCreditPosition.NKL_CENTER) {
                        remarkDifference.y = (int) (-(lineHeight + margin_multiLine)/2f);
                    }

                    break;
                case NKL_DOUBLE_LOWER:
                    b = false;
                    b |= position == NkLSettingSet.NklCreditPosition.NKL_TOP_LEFT;
                    b |= position == NkLSettingSet.NklCreditPosition.NKL_TOP_CENTER;
                    b |= position == NkLSettingSet.NklCreditPosition.NKL_TOP_RIGHT;

                    if(b) {
                        remarkDifference.y = (lineHeight + margin_multiLine);
                    } else if(position == NkLSettingSet.NklCreditPosition.NKL_CENTER) {
                        remarkDifference.y = (int) ((lineHeight + margin_multiLine)/2f);
                    }

                    break;
                default:
                    // NO PROC.
                    break;
            }


            // create Canvas from orgBitmap.
            Canvas canvas = new Canvas(orgBitmap);
            // The Canvas wraps orgBitmap, so the text and its shadow are written straight into the
            // caller's pixels.
            canvas.drawText(creditText, textDrawPosition.x + remarkDifference.x, textDrawPosition.y + remarkDifference.y, paint);


            result = true;
        }

        return result;
    }

}
