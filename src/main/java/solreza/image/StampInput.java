/*
 * Bundles the target bitmap, its EXIF data and an orientation value, which are handed to stamp
 * measurers and renderers. All three are fixed at construction.
 */
package solreza.image;

import android.graphics.Bitmap;

import com.belvelia.solreza.cmru.image.exif.ExifInfoData;

public class StampInput {
    private final ExifInfoData exifInfo;
    private final Bitmap bitmap;
    private final int orientation;

    public StampInput(Bitmap bitmap, ExifInfoData exif, int orientation){
        this.exifInfo = exif;
        this.bitmap = bitmap;
        this.orientation = orientation;
    }

    public ExifInfoData getExifInfo(){
        return this.exifInfo;
    }

    public Bitmap getBitmap(){
        return this.bitmap;
    }

    public int getOrientation(){
        return this.orientation;
    }

    /**
     * 短辺の長さを返す。
     * 回転を考慮しない。
     * @return 短辺の長さ。
     */
    public int getShortSide(){
        // Orientation is not used here. A 4000x3000 bitmap gives 3000 either way up, and equal
        // sides return the width.
        return (bitmap.getHeight() < bitmap.getWidth()) ? bitmap.getHeight() : bitmap.getWidth();
    }
}
