/*
 * Handles taps on one camera photo page: a single tap passes -1 to the pager listener's onOffset,
 * and a double tap switches the image view between its minimum and maximum scale with a 500 ms
 * uninterruptible animation. Double taps are ignored when there is no summary or when its handle
 * is in the pager's shared hevcHandles collection. After a zoom starts, AppState.gesturesEnabled
 * is turned off, and a BackgroundTaskRunner is posted under id 1008 to run once the 500 ms
 * animation has finished.
 */
package com.belvelia.solreza.cmru.frontend.ui;

import app.camera.control.AppState;
import app.ui.navigation.BackgroundTaskRunner;

import gestures.SimpleGestureListener;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;

public final class CameraPhotoTapListener extends SimpleGestureListener {

    public final NklCameraPhotoPager.CameraPhotoHolder owner;
    public final CameraImageSummary imageSummary;
    public final SubsamplingScaleImageView imageView;

    public CameraPhotoTapListener(NklCameraPhotoPager.CameraPhotoHolder owner, CameraImageSummary summary, SubsamplingScaleImageView view) {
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
        // Runs before the checks below, so anything pending under id 1007 is cancelled even when
        // this double tap is then ignored.
        AppState.cancelPending(1007);
        // hevcHandles belongs to the pager and is shared, so it is locked while it is read; only
        // the lookup is inside the lock.
        synchronized (owner.pager.hevcHandles) {
            if (imageSummary == null || owner.pager.hevcHandles.contains(imageSummary.getHandle())) {
                return true;
            }
        }

        // Any scale other than the minimum counts as zoomed in, so this tap zooms back out,
        // centred on the middle of the source image.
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
            // Converts the tap from view pixels to source pixels at minimum scale by removing the
            // letterbox margin. Example: view 1080x1920, image 4000x3000, min 0.27 gives a
            // 1080x810 image with a 555 px top margin, so a tap at (270, 960) maps to (1000,
            // 1500).
            float x = (e.getX() - ((fX - (fW * min)) / 2.0f)) / min;
            float y = (e.getY() - ((fY - (min * fH)) / 2.0f)) / min;
            // Moves the focus halfway toward the image centre, so in the example x = 1000 becomes
            // 1500 and y stays at 1500.
            x += (((fW / 2.0f) - x) / 2.0f);
            y += (((fH / 2.0f) - y) / 2.0f);
            // The pan limit becomes 3 while zoomed; the delayed task that runs after the animation
            // is where the pan limit can change again.
            imageView.setPanLimit(3);
            try {
                imageView.animateScaleAndCenter(imageView.getMaxScale(), new PointF(x, y)).withDuration(500).withInterruptible(false).start();
            } catch (NullPointerException e3) {
            }
        }
        // Gestures stay off until the task posted under 1008 runs, 500 ms later, when the
        // animation is over.
        AppState.gesturesEnabled = false;
        AppState.postDelayed(new BackgroundTaskRunner(1, this, imageView), 500, 1008);
        return true;
    }


}
