/*
 * Turns a rendered stamp by the angle for the image's Exif orientation, asks StampPositioner where
 * the turned stamp goes given both sizes, and paints it onto the image's own pixels using the
 * setting's alpha. No state is kept between calls.
 */
package solreza.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

import com.belvelia.solreza.cmru.image.stamp.settings.StampSetting;

/**
 * Rotates a stamp to match the Exif orientation and draws it onto the image in place.
 */
public class StampDrawer {

    /**
     * Exif orientation 3, 6 and 8 map to 180, 270 and 90 degrees; mirrored and unknown values get
     * no rotation.
     */
    private int getRotationAngle(int orientation){

        switch(orientation){
            case 3:
                return 180;

            case 6:
                return 270;

            case 8:
                return 90;

            default:
                return 0;}
    }

    private Paint createAlphaPaint(int alpha) {
        final Paint alphaPaint = new Paint();
        // Alpha runs from 0 (transparent) to 255 (opaque); only alpha is set, so the stamp keeps
        // its own colors.
        alphaPaint.setAlpha(alpha);
        return alphaPaint;
    }



    public void drawStamp( StampSetting stampSetting,  Bitmap bitmap, Bitmap stampImage, int orientation){
        // For example, orientation 6 gives 270 and orientation 1 gives 0, which leaves the stamp
        // as rendered.
        int rotation = getRotationAngle(orientation);
        Bitmap rotatedBitmap = rotateBitmap(rotation, stampImage);
        StampPositioner stampPositioner = new StampPositioner();
        // Positioning uses the rotated stamp size, because a 90 or 270 degree turn swaps its width
        // and height.
        Point stampPosition = stampPositioner.getStampPoint2(stampSetting, bitmap.getWidth(), bitmap.getHeight(), rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), orientation );
        final Paint alphaPaint = createAlphaPaint(stampSetting.getAlpha());

        // Draws straight onto the passed bitmap, which must be mutable.
        Canvas alphaCanvas = new Canvas(bitmap);
        // The point is used as the left and top edge of the turned stamp, in image pixels.
        alphaCanvas.drawBitmap(rotatedBitmap, stampPosition.x, stampPosition.y, alphaPaint );
    }

    private Bitmap rotateBitmap(int angle,Bitmap image) {
        Matrix matrix = new Matrix();
        int width = image.getWidth();
        int height = image.getHeight();
        // postRotate turns the image about the origin; createBitmap then moves the turned bounds
        // back to 0,0, so a 100x40 stamp turned 90 degrees comes out 40x100.
        matrix.postRotate(angle);
        // The whole source is used, and filter true asks for smoothed sampling; every angle here
        // is a multiple of 90.
        return Bitmap.createBitmap(image,0,0,width,height,matrix,true);
    }
}
