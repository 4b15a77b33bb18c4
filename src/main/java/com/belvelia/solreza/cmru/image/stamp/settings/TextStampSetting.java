/*
 * Adds font colour, size and style for the text stamp kinds on top of position and alpha; new
 * settings default to white, medium size and normal style.
 */
package com.belvelia.solreza.cmru.image.stamp.settings;

import android.graphics.Color;

public abstract class TextStampSetting extends StampSetting {

    public enum FontSize {
        LARGE,
        MEDIUM,
        SMALL
    }

    public enum FontType {
        NORMAL,
        BOLD,
        ITALIC,
        BOLD_ITALIC
    }

    /**
     * Stored as a packed ARGB int as used by android.graphics.Color, so Color.WHITE means fully
     * opaque white.
     */
    private int fontColor = Color.WHITE;
    private FontSize fontSize = FontSize.MEDIUM;
    private FontType fontType = FontType.NORMAL;

    public int getFontColor() {
        return fontColor;
    }

    public FontSize getFontSize() {
        return fontSize;
    }

    public FontType getFontType() {
        return fontType;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontSize(FontSize fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontType(FontType fontType) {
        this.fontType = fontType;
    }
}
