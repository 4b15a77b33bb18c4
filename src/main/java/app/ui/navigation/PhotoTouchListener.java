/*
 * Handles touches on one pager photo and decides when the pager may swipe and when the zoomed
 * photo pans freely. Events taken by the gesture detector, and touches on a photo that is null or
 * whose handle is in pendingHandles, are swallowed. Otherwise a down clears pager.enabled, a
 * multi-finger move on a zoomed photo turns paging off, sets enabled and loosens the pan limit,
 * and lifting schedules PhotoPanTask to put things back.
 */
package app.ui.navigation;

import app.camera.control.AppState;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.frontend.ui.NklCameraPhotoPager;

public final class PhotoTouchListener implements View.OnTouchListener {

    public final NklCameraPhotoPager.PhotoPagerAdapter owner;
    public final GestureDetector gestureDetector;
    public final CameraImageSummary image;
    public final SubsamplingScaleImageView imageView;

    public PhotoTouchListener(NklCameraPhotoPager.PhotoPagerAdapter owner, GestureDetector gestureDetector,
                       CameraImageSummary image, SubsamplingScaleImageView imageView) {
        this.owner = owner;
        this.gestureDetector = gestureDetector;
        this.image = image;
        this.imageView = imageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getScale() != getMinScale() のときはスワイプ無効
        NklCameraPhotoPager.PhotoPagerAdapter owner = this.owner;
        GestureDetector gestureDetector = this.gestureDetector;
        CameraImageSummary image = this.image;
        SubsamplingScaleImageView innerImageView = this.imageView;

        // When the detector takes the event, true is returned and none of the handling below runs.
        if (!gestureDetector.onTouchEvent(event)) {
            // The return inside the block releases the lock on pendingHandles.
            synchronized (owner.pager.pendingHandles) {
                if (image == null || owner.pager.pendingHandles.contains(image.getHandle())) {
                    // Returning true consumes the touch, so the image view does no zoom or pan for
                    // it.
                    return true;
                }
            }
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // Every new touch starts with enabled false, so PhotoPanTask mode 0 does nothing
                // unless a pinch below sets it again.
                owner.pager.enabled = false;
            } else if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() > 1) {
                // Applied once per touch; later moves see enabled already true.
                if (!owner.pager.enabled) {
                    if (innerImageView.getScale() != innerImageView.getMinScale()) {
                        owner.pager.listener.setPagingEnabled(false);
                        owner.pager.enabled = true;
                        innerImageView.setPanLimit(SubsamplingScaleImageView.PAN_LIMIT_CENTER);
                    }
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Cancelling first leaves a single pending task under id 1007, so each lift
                // restarts the 100 ms wait.
                AppState.cancelDelayed(1007);
                AppState.postDelayed(new PhotoPanTask(owner, innerImageView, 0),
                        100, 1007);
            }
            // Returning false lets the image view handle the event as well.
            return false;
        }

        return true;
    }
}
