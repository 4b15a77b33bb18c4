/*
 * Measures a text stamp from the image's short side. It derives a shadow margin and edge padding
 * from that length, gets the font size from TextSizeCalculator, builds the same Paint the renderer
 * uses, picks the text from the setting, and returns the padded box for one line of it.
 * TextStampRenderer draws only from the returned TextStampInfo, so every value the renderer reads
 * must be set here.
 */
package solreza.image;

import android.graphics.Paint;

import com.belvelia.solreza.cmru.image.exif.ExifInfoData;
import com.belvelia.solreza.cmru.image.stamp.settings.ExifTextStampSetting;
import com.belvelia.solreza.cmru.image.stamp.settings.FreeTextStampSetting;
import com.belvelia.solreza.cmru.image.stamp.settings.TextStampSetting;

class TextStampMeasurer implements StampMeasurer {

    private static final String TAG = "x";
    private final TextStampSetting setting;

    public TextStampMeasurer(TextStampSetting textStampSetting) {
        this.setting = textStampSetting;
    }

    /**
     * 0.28% of the short side: a 3000 px short side gives a margin of 8.4.
     */
    private float scaleFactor(float factor) {
        return factor * 0.0028F;
    }

    /**
     * EXIF settings get formatted EXIF text and free-text settings their fixed text; any other
     * setting type is logged and yields "".
     */
    public String getText2(ExifInfoData exifInfo) {
        String text = "";
        if (setting instanceof ExifTextStampSetting) {
            ExifTextFormatter exifTextFormatter = new ExifTextFormatter();
            text = exifTextFormatter.formatText(exifInfo, (ExifTextStampSetting) setting);
        } else if (setting instanceof FreeTextStampSetting) {
            text = ((FreeTextStampSetting) setting).getText();
        } else {
            StampLogger.logError(TAG, "wrong instance");
        }
        ExifLogger.logMessage(TAG, "getText() end", text);

        return text;
    }

    @Override
    public TextStampInfo measure(StampInput stampInput) {
        float rawTextFactor = scaleFactor(stampInput.getShortSide());

        TextSizeCalculator textSizeCalculator = new TextSizeCalculator();
        float textFactor = textSizeCalculator.calculateFontScale(
                setting.getFontSize(),
                stampInput.getShortSide());

        TextStampInfo textStampInfo = new TextStampInfo();
        textStampInfo.setTextSize(textFactor);
        textStampInfo.setMargin(rawTextFactor);

        TextPaintFactory textPaintFactory = new TextPaintFactory();
        Paint paint = textPaintFactory.createPaint(setting, textStampInfo.getTextSize(), textStampInfo.getMargin());


        textStampInfo.setText(getText2(stampInput.getExifInfo()));

        // Padding is 2% of the short side, 60 px for 3000.
        float gapFromEdgeFactor = stampInput.getShortSide() * 0.02F;
        textStampInfo.setPadding(gapFromEdgeFactor);

        String text = textStampInfo.getText();
        float padding = textStampInfo.getPadding();

        StampSize textRestrictionSize = measureTextBox(text, paint, padding);
        textStampInfo.setWidth(textRestrictionSize.getWidth());
        textStampInfo.setHeight(textRestrictionSize.getHeight());
        return textStampInfo;
    }

    private StampSize measureTextBox(String text, Paint paint, float padding) {
        // The measured width is truncated before padding is added: text measuring 500.7 px with
        // padding 60 gives 500 + 120 = 620.
        float desiredWidth = (int) paint.measureText(text);
        int width = (int) (desiredWidth + 2 * padding);

        // line height is the recommended line spacing plus padding on both sides
        int height = (int) (paint.getFontMetrics(null) + 2 * padding);

        return new StampSize(width, height);
    }
}
