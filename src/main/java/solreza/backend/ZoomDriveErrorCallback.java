/*
 * Passes each zoom-drive error from ZoomDriveCallback to the owning ZoomDriveErrorNotifier's
 * notifyError, unchanged and on the same thread.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ZZoomDriveRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ZoomDriveCallback;

public final class ZoomDriveErrorCallback
    implements ZoomDriveCallback {

    public final ZoomDriveErrorNotifier owner;

    public ZoomDriveErrorCallback(final ZoomDriveErrorNotifier avlReLiveViewStatusPublisher) {
        this.owner = avlReLiveViewStatusPublisher;
    }

    @Override
    public final void onZoomDriveError(final ZZoomDriveRepository.ErrorType errorType) {
        this.owner.notifyError(errorType);
    }
}
