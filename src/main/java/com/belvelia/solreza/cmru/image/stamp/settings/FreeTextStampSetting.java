/*
 * A text stamp carrying text supplied by the caller; the field starts as an empty string.
 */
package com.belvelia.solreza.cmru.image.stamp.settings;

public class FreeTextStampSetting extends TextStampSetting {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
