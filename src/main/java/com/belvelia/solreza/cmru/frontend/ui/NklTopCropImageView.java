/*
 * An image view whose layout height is always the bitmap's height scaled to the screen width, so
 * the picture fills the width with its aspect ratio kept. setImageBitmap works out cropHeight and
 * re-applies the current layout params. setLayoutParams then rewrites RelativeLayout and
 * LinearLayout params to use that height, keeping width and margins. The constructor converts the
 * XML drawable to a bitmap through the same path.
 */
package com.belvelia.solreza.cmru.frontend.ui;

import app.camera.control.AppState;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

public class NklTopCropImageView extends AppCompatImageView {

    public int cropHeight;

    public NklTopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // While the constructor runs, there are no layout params yet, so only cropHeight is set
        // here; it takes effect when the parent assigns params.
        setImageBitmap(AppState.toBitmap(getDrawable()));
    }

    @Override
    public void setImageBitmap(Bitmap bmp) {
        super.setImageBitmap(bmp);
        if (bmp == null) {
            this.cropHeight = 0;
        } else {
            // Integer scaling: a 720x480 bitmap on a 1080-wide screen gives 1080 × 480 / 720 =
            // 720.
            this.cropHeight = (AppState.screenSize.x * bmp.getHeight()) / bmp.getWidth();
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // Re-applying the same params sends them through the override below, which sets the
            // new height.
            setLayoutParams(params);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams org = (RelativeLayout.LayoutParams) params;
            // Only width and the four margins are copied onto the new params; any layout rules or
            // weight on the original are not carried over.
            RelativeLayout.LayoutParams dest = new RelativeLayout.LayoutParams(org.width, this.cropHeight);
            dest.setMargins(org.leftMargin, org.topMargin, org.rightMargin, org.bottomMargin);
            super.setLayoutParams(dest);
        } else if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams org2 = (LinearLayout.LayoutParams) params;
            LinearLayout.LayoutParams dest2 = new LinearLayout.LayoutParams(org2.width, this.cropHeight);
            dest2.setMargins(org2.leftMargin, org2.topMargin, org2.rightMargin, org2.bottomMargin);
            super.setLayoutParams(dest2);
        } else {
            // Other params types pass through unchanged, keeping their own height.
            super.setLayoutParams(params);
        }
    }
}
