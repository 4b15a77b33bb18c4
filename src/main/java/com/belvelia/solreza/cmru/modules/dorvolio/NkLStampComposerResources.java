/*
 * Holds an Android Resources object and five drawable ids, one preview image and four stamp
 * images, and decodes them on demand as mutable bitmaps that callers can draw onto. Each load call
 * decodes a new bitmap, and a failed decode yields null.
 */
package com.belvelia.solreza.cmru.modules.dorvolio;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.InvalidParameterException;

public class NkLStampComposerResources {

    private final Resources resources;
    private final int previewImageId;
    /**
     * Indexed 0 to 3 by loadStampImage and filled from the four stamp constructor arguments in
     * order.
     */
    private final int[] stampImageIds = {0, 0, 0, 0};

    /**
     * @throws InvalidParameterException <code>resources</code> is <code>null</code>
     */
    public NkLStampComposerResources(@NonNull Resources resources, @DrawableRes int previewImageId, @DrawableRes int stampImageId1, @DrawableRes int stampImageId2, @DrawableRes int stampImageId3, @DrawableRes int stampImageId4) {
        if (resources == null) {
            throw new InvalidParameterException();
        }
        this.resources = resources;

        this.previewImageId = previewImageId;

        this.stampImageIds[0] = stampImageId1;
        this.stampImageIds[1] = stampImageId2;
        this.stampImageIds[2] = stampImageId3;
        this.stampImageIds[3] = stampImageId4;
    }

    @Nullable
    private Bitmap decodeResourceBitmap(@DrawableRes int resourceId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Without inMutable, decodeResource would give an immutable bitmap that could not be drawn
        // into.
        options.inMutable = true;
        return BitmapFactory.decodeResource(resources, resourceId, options);
    }

    @Nullable
    public Bitmap loadPreviewImage() {
        return decodeResourceBitmap(previewImageId);
    }

    /**
     * @param stampImageClassify stamp image index, 0 to 3.
     * @return null if decoding failed.
     * @throws InvalidParameterException <code>stampImageClassify</code> is invalid.
     */
    @Nullable
    public Bitmap loadStampImage(int stampImageClassify) {
        // Rejects negative values and anything from 4 up; for example, 4 throws, while 3 returns
        // the fourth stamp.
        if (stampImageClassify < 0 || 4 <= stampImageClassify) {
            throw new InvalidParameterException();
        }
        return decodeResourceBitmap(stampImageIds[stampImageClassify]);
    }

}
