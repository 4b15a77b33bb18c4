/*
 * Delayed step that runs after a touch on a pager photo ends. Mode 0, when the pager's enabled
 * flag is set and the photo is back at minimum scale, animates it to its center over 100 ms,
 * blocks input and schedules mode 1 100 ms later. Mode 1 restores the inside pan limit, turns
 * paging back on and unblocks input. Both steps use id 1007, which PhotoTouchListener cancels
 * before it schedules a new one.
 */
package app.ui.navigation;

import app.camera.control.AppState;

import android.graphics.PointF;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belvelia.solreza.cmru.frontend.ui.NklCameraPhotoPager;

public final class PhotoPanTask implements Runnable {

    public final int mode;
    public final NklCameraPhotoPager.PhotoPagerAdapter owner;
    public final SubsamplingScaleImageView imageView;

    public PhotoPanTask(NklCameraPhotoPager.PhotoPagerAdapter owner, SubsamplingScaleImageView imageView, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        if (mode == 0) {
            NklCameraPhotoPager.PhotoPagerAdapter owner = this.owner;
            // enabled is true only after a pinch on a zoomed photo in this touch; otherwise there
            // is nothing to undo.
            if (owner.pager.enabled) {
                SubsamplingScaleImageView view = this.imageView;
                if (view.getScale() == view.getMinScale()) {
                    // Source image center in image pixels; a 4000 by 3000 image gives (2000,
                    // 1500).
                    int centerX = view.getSWidth() / 2;
                    int centerY = view.getSHeight() / 2;
                    // Not interruptible, so touches cannot stop it partway.
                    view.animateCenter(new PointF(centerX, centerY)).withDuration(100L)
                            .withInterruptible(false).start();
                    AppState.inputEnabled = false;
                    // アニメーション後にパン制限とページ送りを戻す
                    AppState.postDelayed(new PhotoPanTask(owner, view, 1),
                            100, 1007);
                }

            }
        } else {
            NklCameraPhotoPager.PhotoPagerAdapter owner2 = this.owner;
            owner2.getClass();
            SubsamplingScaleImageView imageView = this.imageView;
            imageView.setPanLimit(SubsamplingScaleImageView.PAN_LIMIT_INSIDE);
            owner2.pager.listener.setPagingEnabled(true);
            AppState.inputEnabled = true;
        }
    }
}
