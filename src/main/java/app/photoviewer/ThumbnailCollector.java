/*
 * Collects a thumbnail that the camera service delivers in chunks, then decodes and caches it or
 * reports the failure. onAddThumbnail appends each chunk to data; onCompleted decodes the bytes,
 * stores the bitmap under the summary's handle in the shared cache and posts DispatchRunnable 17,
 * while onError shows a dialog, records the handle in the page's pendingHandles and posts
 * DispatchRunnable 18. Both endings clear data and offer TRUE to the owning task's resultQueue.
 */
package app.photoviewer;

import app.camera.control.AppState;
import app.camera.control.CameraServiceHolder;
import app.logging.AppLogger;
import app.task.DispatchRunnable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetThumbnailListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetThumbnailErrorCode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class ThumbnailCollector extends ICameraGetThumbnailListener.Stub {

    public final ImageBrowserPage.ThumbnailLoadTask owner;
    public final CameraImageSummary summary;
    public final Pair bounds;
    /**
     * Null until the first chunk arrives, and reset after completion or error.
     */
    public byte[] data = null;

    public ThumbnailCollector(final ImageBrowserPage.ThumbnailLoadTask owner, final CameraImageSummary summary, final Pair bounds) {
        super();
        this.owner = owner;
        this.summary = summary;
        this.bounds = bounds;
    }

    @Override
    public void onAddThumbnail(final byte[] thumbnail) {
        if (thumbnail != null) {
            // Each chunk rebuilds the buffer as the old bytes followed by the new ones; chunks of
            // 4 and then 6 bytes leave data at 10 bytes.
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] accumulated = this.data;
            if (accumulated != null) out.write(accumulated, 0, accumulated.length);
            out.write(thumbnail, 0, thumbnail.length);
            this.data = out.toByteArray();
            try {
                out.close();
            } catch (IOException e) {
                AppLogger.error("closeOutputStream:%s", e.toString());
            }
        }
    }

    @Override
    public void onCompleted() {
        final ImageBrowserPage.ThumbnailLoadTask task = this.owner;
        final byte[] raw = this.data;
        final CameraImageSummary s = this.summary;
        final Pair target = this.bounds;

        if (raw != null) {
            Bitmap thumb = null;
            try {
                // On OutOfMemoryError, thumb stays null and is still put into the cache.
                thumb = BitmapFactory.decodeByteArray(raw, 0, raw.length);
            } catch (OutOfMemoryError e) {
                // thumb stays null
            }

            final String key = String.valueOf(s.getHandle());
            synchronized (AppState.thumbnailCache) {
                AppState.thumbnailCache.put(key, thumb);
                // Removing and then re-adding moves the key to the end, so recentHandles runs from
                // oldest to newest.
                AppState.recentHandles.remove(key);
                AppState.recentHandles.add(key);
                // At 100 or more entries, the first (oldest) handle goes to evictThumbnail.
                if (AppState.recentHandles.size() >= 100) {
                    AppState.evictThumbnail(AppState.recentHandles.get(0));
                }
            }
            AppState.activity.runOnUiThread(new DispatchRunnable(17, task, target));
        }

        this.data = null;
        try {
            // Waits up to 10 seconds for room; if the queue stays full, offer returns false and
            // the signal is dropped.
            task.resultQueue.offer(Boolean.TRUE, 10000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(final CameraGetThumbnailErrorCode err) {
        final String errCode = err.toString();
        final String msg = CameraServiceHolder.getErrorMessage(errCode);
        final boolean flag = CameraServiceHolder.isRetryable(errCode);

        final ImageBrowserPage.ThumbnailLoadTask task = this.owner;
        // NCC_STALL skips the dialog but still records the handle and dispatches.
        if (err != CameraGetThumbnailErrorCode.NCC_STALL) {
            final ImageBrowserPage pg = task.page;
            AppState.showErrorDialog(msg, flag, new ListAction(pg, 8));
        }

        this.data = null;
        task.page.pendingHandles.add(this.summary.getHandle());
        AppState.activity.runOnUiThread(new DispatchRunnable(18, this, this.bounds));

        try {
            task.resultQueue.offer(Boolean.TRUE, 10000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
