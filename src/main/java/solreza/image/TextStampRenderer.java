/*
 * Draws the measured text into a new ARGB_8888 bitmap, transparent at first, of the size
 * TextStampMeasurer computed. The Paint is built from the same setting, text size and margin, so
 * the text fits the box.
 */
package solreza.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belvelia.solreza.cmru.image.stamp.settings.TextStampSetting;

class TextStampRenderer implements StampRenderer {

    private final TextStampInfo layout;
    private final TextStampSetting setting;

    public TextStampRenderer(TextStampSetting textStampSetting, TextStampInfo textStampInfo) {
        this.setting = textStampSetting;
        this.layout = textStampInfo;
    }

    @Override
    public Bitmap render(StampInput stampInput) {
        final Bitmap textImage = Bitmap.createBitmap(
                layout.getWidth(),
                layout.getHeight(),
                Bitmap.Config.ARGB_8888);

        drawText2(textImage, layout.getText());

        return textImage;
    }

    private void drawText2(Bitmap textImage, String text) {
        TextPaintFactory textPaintFactory = new TextPaintFactory();
        final Paint textPaint = textPaintFactory.createPaint(setting, layout.getTextSize(), layout.getMargin());

        final Canvas canvas = new Canvas(textImage);

        // The baseline is padding minus the font's ascent, which is negative, so the glyph tops
        // start padding pixels below the top edge. Padding 60 and ascent -80 give a baseline at
        // 140.
        canvas.drawText(
                text,
                layout.getPadding(),
                layout.getPadding() - textPaint.getFontMetrics().ascent,
                textPaint);
    }
}
