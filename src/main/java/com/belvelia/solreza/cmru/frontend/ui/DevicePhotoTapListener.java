/*
 * Handles taps on one smart-device photo page: a single tap passes -1 to the pager listener's
 * onOffset, and a double tap switches the image view between its minimum and maximum scale with a
 * 500 ms uninterruptible animation. There is no zoom when the summary is null or is marked HLG.
 * While the animation runs, AppState.gesturesEnabled is false. An inline runnable, posted under id
 * 1008, re-enables gestures and reports visibility to the pager listener.
 */
package com.belvelia.solreza.cmru.frontend.ui;

import app.camera.control.AppState;

import gestures.SimpleGestureListener;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSummary;

public final class DevicePhotoTapListener extends SimpleGestureListener {

    public final NklDevicePhotoPager.DevicePhotoHolder owner;
    public final SmartDeviceImageSummary imageSummary;
    public final SubsamplingScaleImageView imageView;

    public DevicePhotoTapListener(NklDevicePhotoPager.DevicePhotoHolder owner, SmartDeviceImageSummary summary, SubsamplingScaleImageView view) {
        this.owner = owner;
        this.imageSummary = summary;
        this.imageView = view;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        this.owner.pager.listener.onOffset(-1);
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        // Cancels any re-center that DevicePhotoTouchListener posted under 1007, so it cannot run
        // during this animation; this happens even when the tap is then ignored.
        AppState.cancelPending(1007);
        // Returning true consumes the double tap for HLG and missing images, so they never zoom.
        if (imageSummary == null || imageSummary.getIsHLG()) {
            return true;
        }

        // Any scale other than the minimum zooms back out, centred on the middle of the source
        // image.
        if (imageView.getScale() != imageView.getMinScale()) {
            try {
                imageView.animateScaleAndCenter(imageView.getMinScale(), new PointF((float) (imageView.getSWidth() / 2), (float) (imageView.getSHeight() / 2))).withDuration(500).withInterruptible(false).start();
            } catch (NullPointerException e2) {
            }
        } else {
            float fX = (float) imageView.getWidth();
            float fY = (float) imageView.getHeight();
            float min = imageView.getMinScale();
            float fW = (float) imageView.getSWidth();
            float fH = (float) imageView.getSHeight();
            // Removes the letterbox margin and divides by the minimum scale to get source
            // coordinates. With a 1080-wide view, a 4000-wide image and min 0.27, a tap at x = 270
            // maps to 1000.
            float x = (e.getX() - ((fX - (fW * min)) / 2.0f)) / min;
            float y = (e.getY() - ((fY - (min * fH)) / 2.0f)) / min;
            // Shifts the focus halfway toward the centre: in that example x = 1000 becomes 1000 +
            // (2000 - 1000) / 2 = 1500.
            x += (((fW / 2.0f) - x) / 2.0f);
            y += (((fH / 2.0f) - y) / 2.0f);
            imageView.setPanLimit(3);
            try {
                imageView.animateScaleAndCenter(imageView.getMaxScale(), new PointF(x, y)).withDuration(500).withInterruptible(false).start();
            } catch (NullPointerException e3) {
            }
        }

        AppState.gesturesEnabled = false;
        // The 500 ms delay matches the animation length, so the scale read inside is the final
        // one.
        AppState.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The pan limit goes back to 1 only when the view ended at minimum scale, and the
                // listener is told true in that case and false while zoomed.
                boolean ready = imageView.getScale() == imageView.getMinScale();
                if (ready) {
                    imageView.setPanLimit(1);
                }
                owner.pager.listener.onVisibilityChanged(ready);
                AppState.gesturesEnabled = true;
            }
        }, 500, 1008);
        return true;
    }


}
