/*
 * Builds the Paint for text stamps from a TextStampSetting, a text size and a margin.
 * TextStampMeasurer and TextStampRenderer both call it with the same values, so the measured text
 * matches the drawn text.
 */
package solreza.image;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.belvelia.solreza.cmru.image.stamp.settings.TextStampSetting;

public class TextPaintFactory {

    public TextPaintFactory() {
    }

    public Paint createPaint(TextStampSetting textStampSetting, float textSize, float textMargin) {
        final Paint textPaint = new Paint();
        textPaint.setColor(textStampSetting.getFontColor());

        // The margin is the shadow's blur radius and both offsets, so the black shadow falls that
        // many pixels down and to the right.
        textPaint.setShadowLayer(textMargin, textMargin, textMargin, Color.BLACK);
        textPaint.setTypeface(getTypeface(textStampSetting.getFontType()));
        textPaint.setTextSize(textSize);

        return textPaint;
    }
    
    /**
     * BOLD, ITALIC and BOLD_ITALIC map to styles of the default family; any other font type gets
     * the normal style.
     */
    private Typeface getTypeface(TextStampSetting.FontType fontType) {
        switch (fontType) {
            case BOLD:
                return  Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
            case ITALIC:
                return  Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
            case BOLD_ITALIC:
                return  Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
            default:
                return  Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        }
    }
}
