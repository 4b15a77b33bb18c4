/*
 * Runs 100 ms after a finger lifts. It finishes a pinch that has returned the photo to minimum
 * scale by re-centering the image. It then schedules DevicePhotoResetRunnable to restore the pan
 * limit, the chrome and gestures.
 */
package com.belvelia.solreza.cmru.frontend.ui;

import app.camera.control.AppState;

import android.graphics.PointF;

public final class DevicePhotoZoomRunnable implements Runnable {

    public final DevicePhotoTouchListener touchListener;

    public DevicePhotoZoomRunnable(final DevicePhotoTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public final void run() {
        // Runs only after a pinch (ready was set) that ended fully zoomed out. Otherwise nothing
        // happens, and the pan limit stays at 3.
        if (touchListener.owner.pager.ready && touchListener.imageView.getScale() == touchListener.imageView.getMinScale()) {
            touchListener.imageView.animateCenter(new PointF((float) (touchListener.imageView.getSWidth() / 2), (float) (touchListener.imageView.getSHeight() / 2))).withDuration(100).withInterruptible(false).start();
            AppState.gesturesEnabled = false;
            // Posting after 100 ms matches the 100 ms centre animation. Using id 1007 lets a new
            // touch cancel the reset.
            AppState.postDelayed(new DevicePhotoResetRunnable(this), 100, 1007);
        }
    }

}
