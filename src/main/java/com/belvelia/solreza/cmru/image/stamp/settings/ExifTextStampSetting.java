/*
 * A text stamp whose content is taken from the image's EXIF data; the kind defaults to
 * CAPTURE_INFO, and its presence makes StampComposer load EXIF data.
 */
package com.belvelia.solreza.cmru.image.stamp.settings;

public class ExifTextStampSetting extends TextStampSetting {

    public enum ExifText {
        CAPTURE_INFO,
        CAPTURE_DATE,
        COPYRIGHT,
        COMMENT
    }

    private ExifText exifText = ExifText.CAPTURE_INFO;

    public ExifText getExifText() {
        return exifText;
    }

    public void setExifText(ExifText exifText) {
        this.exifText = exifText;
    }
}
