package com.belvelia.solreza.cmru.image.stamp.settings;

import android.graphics.Bitmap;

/**
 * A stamp that carries a bitmap to overlay; the image stays null until setImage is called.
 */
public class ImageStampSetting extends StampSetting {

    private Bitmap image;

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
}
