/*
 * Callback contract for automatic transfer: reports file counts with a no-retry flag, and passes
 * updated transfer status.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraAutoTransferStatus;

public interface AutoTransferListener {
    void notifyFileCount(boolean willNotRetry);

    void onUpdateTransferStatus(CameraAutoTransferStatus cameraAutoTransferStatus);
}
