/*
 * Watches raw touches on one smart-device photo and tracks pinch zooms through the pager's ready
 * flag. A gesture detector sees each event first. Touch down clears the flag; a multi-pointer move
 * while zoomed hides the chrome, sets the flag and sets pan limit 3. On touch up or cancel, a
 * DevicePhotoZoomRunnable is scheduled 100 ms later under id 1007, which replaces any earlier one;
 * it restores the layout if the pinch ended at minimum scale.
 */
package com.belvelia.solreza.cmru.frontend.ui;

import app.camera.control.AppState;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSummary;

public final class DevicePhotoTouchListener implements View.OnTouchListener {

    public final NklDevicePhotoPager.DevicePhotoHolder owner;
    public final SmartDeviceImageSummary imageSummary;
    public final SubsamplingScaleImageView imageView;
    public final GestureDetector gestureDetector;

    public DevicePhotoTouchListener(NklDevicePhotoPager.DevicePhotoHolder owner, GestureDetector detector, SmartDeviceImageSummary summary, SubsamplingScaleImageView view) {
        this.owner = owner;
        this.gestureDetector = detector;
        this.imageSummary = summary;
        this.imageView = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Events the detector consumes, such as taps, never reach the pinch tracking below.
        if (this.gestureDetector.onTouchEvent(event)) {
            return true;
        }

        // Consuming the event for HLG or missing images keeps the image view from panning or
        // zooming them.
        if (imageSummary == null || imageSummary.getIsHLG()) {
            return true;
        }
        // Action codes follow MotionEvent: 0 down, 2 move, 1 up, 3 cancel.
        if (event.getAction() == 0) {
            this.owner.pager.ready = false;
        } else if (event.getAction() == 2 && event.getPointerCount() > 1) {
            // The ready check makes the chrome hide once per pinch rather than on every move
            // event.
            if (!this.owner.pager.ready && this.imageView.getScale() != this.imageView.getMinScale()) {
                NklDevicePhotoPager pager = this.owner.pager;
                pager.listener.onVisibilityChanged(false);
                pager.ready = true;
                this.imageView.setPanLimit(3);
            }
        } else if (event.getAction() == 1 || event.getAction() == 3) {
            // Cancelling first means only the runnable from the latest lift survives.
            AppState.cancelPending(1007);
            AppState.postDelayed(new DevicePhotoZoomRunnable(this), 100, 1007);
        }
        // Returning false lets the image view handle the touch itself, so pinch and pan still
        // work.
        return false;
    }

}
