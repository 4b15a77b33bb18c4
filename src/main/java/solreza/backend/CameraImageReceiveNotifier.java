/*
 * Keeps a set of listeners and progress counters for received camera images. notifyImageReceived
 * passes the received item and result code, together with a status snapshot of those counters, to
 * each listener.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraImageReceiveStatus;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraImageReceiveResultCode;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Camera image receive notifier.
 */
public final class CameraImageReceiveNotifier implements MarkerInterface2 {

    /**
     * Logger.
     */
    public static final BackendLogger logger = new BackendLogger(CameraImageReceiveNotifier.class);

    /**
     * Listeners.
     */
    public final HashSet<ImageReceiveListener2> listeners = new HashSet<>();

    /**
     * Pending images.
     */
    public final ArrayList<CameraImageSummary> pendingItems = new ArrayList<>();

    /**
     * Total count.
     */
    public int totalCount = 0;

    /**
     * Completed count.
     */
    public int completedCount = 0;

    /**
     * Progress of the current image.
     */
    public float progress = 0f;

    /**
     * Notifies the image received event.
     *
     * @param item       received image file.
     * @param resultCode result code.
     */
    public final void notifyImageReceived(final CameraImageSummary item, final CameraImageReceiveResultCode resultCode) {
        // The status is built once inside the lock, so every listener in one call sees the same
        // numbers.
        synchronized (listeners) {
            // Remaining items come from the pending list's current size. For example, totalCount
            // 5, completedCount 2, three pending items and progress 0.4 give a status of (5, 2, 3,
            // 0.4).
            CameraImageReceiveStatus status = new CameraImageReceiveStatus(totalCount, completedCount, pendingItems.size(), progress);
            for (ImageReceiveListener2 listener : listeners) {
                listener.onImageReceived(item, resultCode, status);
            }
        }
    }

}
