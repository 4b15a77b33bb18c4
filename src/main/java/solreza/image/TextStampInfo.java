/*
 * Carries one text stamp's measured layout from TextStampMeasurer.measure to TextStampRenderer:
 * the text, text size, shadow margin and edge padding, plus the width and height held by
 * StampData. The text starts as "" rather than null.
 */
package solreza.image;

public class TextStampInfo extends StampData {
    private float padding;
    private float textSize;
    private float margin;
    private String text = "";

    public void setPadding(float padding) {
        this.padding = padding;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setMargin(float margin) {
        this.margin = margin;
    }

    public float getTextSize() {
        return textSize;
    }

    public float getMargin() {
        return margin;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getPadding() {
        return padding;
    }
}
