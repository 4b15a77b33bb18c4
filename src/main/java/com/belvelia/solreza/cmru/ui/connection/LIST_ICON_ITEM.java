/*
 * Plain holder for one list row's caption and icon; both stay null until their setters are called,
 * and the setters store values without checking them.
 */
package com.belvelia.solreza.cmru.ui.connection;

import android.graphics.Bitmap;

/**
 * One row of an icon list: a caption and an optional icon.
 */
public class LIST_ICON_ITEM {
    private String textData;
    private Bitmap imageData;

    public String getTextData() {
        return textData;
    }

    public void setTextData(String textData) {
        this.textData = textData;
    }

    public Bitmap getImageData() {
        return imageData;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }
}
