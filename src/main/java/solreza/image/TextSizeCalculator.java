package solreza.image;

import android.graphics.Paint;

import com.belvelia.solreza.cmru.image.stamp.settings.TextStampSetting;

/**
 * 入力された文字列の文字幅を計算する。
 */
public class TextSizeCalculator {

    /**
     * 文字のスケールを計算する。
     * '文字列×20'の幅を基準とし、全体の幅が1となるように調整する。
     * @param fontSize フォントサイズ
     * @param textWidth 基準となる幅
     * @return 文字サイズ
     */
    public float calculateFontScale(TextStampSetting.FontSize fontSize, int textWidth) {
        // The base size is a fraction of textWidth chosen by the size setting.
        float textScale = computeFontSize(fontSize, textWidth);
        //文字列「XXXXXXXXXXXXXXXXXXXX」(X20個)の幅を基準とし、全体の幅が1となるように調整する。
        float textWidth_10_both = measureTextWidth("X", 20, 10);
        // Scale is relative to that reference; the result depends on the default typeface and is
        // not a pixel size.
        return textScale * 10.0f / textWidth_10_both;
    }

    /**
     * 文字列の幅を計算する。
     * Paintの文字列の幅を取得する。
     * @param text 入力文字列
     * @param repeatCount 文字列の繰り返し回数
     * @param textScale テキストのスケール
     * @return 文字列幅
     */
    private float measureTextWidth(String text, int repeatCount, float textScale) {
        Paint paint = new Paint();

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < repeatCount; i++){
            builder.append(text);
        }
        text = builder.toString();

        paint.setTextSize(textScale);
        return paint.measureText(text);
    }

    /**
     * フォントサイズを計算する
     * @param size テキストサイズ
     * @param textScale 基準となる幅
     * @return 計算後のフォントサイズ
     */
    private float computeFontSize(TextStampSetting.FontSize size, int textScale)
    {
        float fontSize;
        switch (size) {
            case LARGE:
                // Example: textWidth 1000 gives 450 for LARGE, 250 for SMALL and 350 otherwise.
                fontSize = textScale * 0.45f;
                break;
            case SMALL:
                fontSize = textScale * 0.25f;
                break;
            default:
                fontSize = textScale * 0.35f;
        }
        return fontSize;
    }}
