/*
 * Adds one image's type to a shared list during a sequential gallery fetch, then releases the
 * latch the fetching thread waits on.
 */
package app.tasks;

import app.logging.AppLogger;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetImageDetailListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetImageDetailErrorCode;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public final class GalleryImageDetailCallback extends ICameraGetImageDetailListener.Stub {

    /**
     * Shared with the loader: success appends one summary, error appends nothing, so the list can
     * end shorter than the id array.
     */
    public final ArrayList results;
    /**
     * Holds the image id passed by the loader; it becomes the id of the summary added on success.
     */
    public final int index;
    public final CountDownLatch latch;

    public GalleryImageDetailCallback(ArrayList results, int index, CountDownLatch latch) {
        this.results = results;
        this.index = index;
        this.latch = latch;
    }

    @Override
    public final void onCompleted(final CameraImageDetail detail) {
        CameraImageType type = detail.getCameraImageType();
        CameraImageSummary summary = new CameraImageSummary(index, type);
        results.add(summary);
        latch.countDown();
    }

    @Override
    public final void onError(CameraGetImageDetailErrorCode errorCode) {
        AppLogger.debug("startGallery4() getCameraImageDetail Error :%s", errorCode);
        // Counting down on error too keeps the waiting loader from blocking on a failed image.
        latch.countDown();
    }

}
