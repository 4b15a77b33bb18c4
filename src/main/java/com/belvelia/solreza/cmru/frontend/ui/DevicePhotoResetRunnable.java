/*
 * Last step of the pinch-zoom-out sequence: sets the image view's pan limit to 1, tells the pager
 * listener the chrome is visible, and re-enables gestures that DevicePhotoZoomRunnable turned off.
 */
package com.belvelia.solreza.cmru.frontend.ui;

import app.camera.control.AppState;

public final class DevicePhotoResetRunnable implements Runnable {

    public final DevicePhotoZoomRunnable zoomRunnable;

    public DevicePhotoResetRunnable(DevicePhotoZoomRunnable zoomRunnable) {
        this.zoomRunnable = zoomRunnable;
    }

    @Override
    public final void run() {
        zoomRunnable.touchListener.imageView.setPanLimit(1);
        zoomRunnable.touchListener.owner.pager.listener.onVisibilityChanged(true);
        AppState.gesturesEnabled = true;
    }

}
