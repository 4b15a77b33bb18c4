/*
 * Draws the layout's XML background as a bitmap scaled to the screen width from the top-left
 * corner, keeping its aspect ratio. The original background is replaced by solid black, which
 * fills any space below the scaled image. The source and destination rectangles are worked out
 * once in the constructor. When the background cannot be turned into a bitmap, the layout keeps
 * its normal background.
 */
package com.belvelia.solreza.cmru.frontend.ui;

import app.camera.control.AppState;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class NklTopCropRelativeLayout extends RelativeLayout {

    public Rect srcRect;
    public Rect dstRect;
    public Bitmap backgroundBitmap;

    public NklTopCropRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.backgroundBitmap = AppState.toBitmap(getBackground());
        if (this.backgroundBitmap != null) {
            // Replacing the background drawable stops the original from also being drawn stretched
            // behind the bitmap.
            setBackgroundColor(Color.BLACK);
            int targetWidth = AppState.screenSize.x;
            this.srcRect = new Rect(0, 0, this.backgroundBitmap.getWidth(), this.backgroundBitmap.getHeight());
            // The height scales with the width: a 540x960 bitmap on a 1080-wide screen gets a
            // 1080x1920 destination.
            this.dstRect = new Rect(0, 0, targetWidth, (this.backgroundBitmap.getHeight() * targetWidth) / this.backgroundBitmap.getWidth());
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.backgroundBitmap != null) {
            // onDraw runs before the children are drawn, so the bitmap sits above the black fill
            // and under every child.
            canvas.drawBitmap(this.backgroundBitmap, this.srcRect, this.dstRect, null);
        }
    }
}
