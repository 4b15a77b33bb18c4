/*
 * Applies a loaded bitmap to a photo pager page, or, when loading gave no bitmap, shows the
 * placeholder and asks for the image again. The page is touched only if its image view's tag still
 * equals the holder's sequence, and loadedKeys is updated under its own lock to match what was
 * shown.
 */
package app.ui.navigation;

import app.camera.control.AppState;
import app.camera.control.CameraConnectionState2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState;
import com.belvelia.solreza.cmru.frontend.ui.NklCameraPhotoPager;

public final class BitmapApplyTask implements Runnable {

    public final NklCameraPhotoPager pager;
    public final PhotoViewHolder holder;
    public final Bitmap bitmap;
    public final String imageId;
    /**
     * Passed through to AppState.requestImage on a retry.
     */
    public final boolean reconnect;

    public BitmapApplyTask(Bitmap bitmap, PhotoViewHolder holder, NklCameraPhotoPager pager,
                    String imageId, boolean reconnect) {
        this.pager = pager;
        this.holder = holder;
        this.bitmap = bitmap;
        this.imageId = imageId;
        this.reconnect = reconnect;
    }

    @Override
    public void run() {
        // 表示中のページと一致する場合のみ画像を反映する
        if (holder.sequence == (Integer) holder.imageView.getTag()) {
            if (bitmap != null) {
                NklCameraPhotoPager.fitImage(holder.imageView, bitmap);
                synchronized (pager.loadedKeys) {
                    pager.loadedKeys.add(holder.imageId);
                }
                pager.listener.onImageLoaded(holder.sequence);
            } else {
                Bitmap placeholderBitmap;
                try {
                    placeholderBitmap = BitmapFactory.decodeResource(AppState.activity.getResources(), 2131165740);
                } catch (OutOfMemoryError e) {
                    placeholderBitmap = null;
                }
                NklCameraPhotoPager.fitImage(holder.imageView, placeholderBitmap);
                holder.placeholder.setVisibility(View.VISIBLE);
                synchronized (pager.loadedKeys) {
                    // Removing the id marks the page as not loaded, in line with the retry below.
                    pager.loadedKeys.remove(holder.imageId);
                }
                // A new request is made only while a PTP connection exists; otherwise the page
                // keeps the placeholder.
                if (CameraConnectionState2.ptpConnectionState != CameraPtpConnectionState.NOT_CONNECTED) {
                    AppState.requestImage(imageId, reconnect, null);
                }
            }
        }
    }
}
