/*
 * Receives the media scanner's completion for one saved image or video, records it in the
 * database, notifies listeners and then releases a waiting thread through the latch. A non-null
 * uri runs a SaveImageTransaction2, passes the long it returns to notifyImageAdded and sets
 * scanned to true. A null uri sets scanned to false.
 */
package solreza.backend;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageType;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.CameraService;

import java.util.concurrent.CountDownLatch;

public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener
{
    public final ImageBuffer owner;
    /**
     * Set only at the end of the success path, so it stays false if saving or notifying throws.
     */
    public boolean scanned;
    public final SmartDeviceImageRequest imageInfo;
    public final CountDownLatch latch;

    @Override
    public final void onScanCompleted(final String path, final Uri uri) {
        try {
            if (uri != null) {
                // The HLG flag is 0 for videos, and for still images it comes from
                // CameraService.isHLG on the scanned uri.
                final long longValue = (Long)DatabaseTransactions.executeTransaction(new SaveImageTransaction2(this.owner, this.imageInfo, uri, (this.imageInfo.type == SmartDeviceImageType.VIDEO) ? 0 : CameraService.getCameraService().isHLG(uri)));
                ((ImageEventNotifierImpl)this.owner.imageEventNotifier).notifyImageAdded(longValue, this.imageInfo.type);
                ImageBuffer.LOGGER.w("Media scanning result. [path=%s, uri=%s]", path, uri.toString());
                this.scanned = true;
            }
            else {
                ImageBuffer.LOGGER.w("Media scanning result. [path=%s, uri=null]", path);
                this.scanned = false;
            }
        }
        catch (Exception ex) {
            // Any exception is logged and not rethrown, so scanned keeps its earlier value.
            ImageBuffer.LOGGER.e(ex, "Encountered unknown error on media scanned callback.");
        }
        finally {
            // Counting down in finally releases the waiter on every path, including exceptions.
            this.latch.countDown();
        }
    }

    public MediaScanCallback(final ImageBuffer owner, final SmartDeviceImageRequest imageInfo, final CountDownLatch latch) {
        this.owner = owner;
        this.scanned = false;
        this.imageInfo = imageInfo;
        this.latch = latch;
    }
}
