/*
 * Immutable record that groups one auto-transfer job's Future with its remote shooting session and
 * the image size requested for it.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;

import java.util.concurrent.Future;

public final class ImageAutoTransferTask {
    /**
     * Held so the running job can be checked or cancelled through the standard Future API.
     */
    public final Future future;
    public final CameraImageAutoTransferImageSize imageSize;
    public final RemoteShootingResultTask session;

    public ImageAutoTransferTask(RemoteShootingResultTask session, Future future, CameraImageAutoTransferImageSize imageSize) {
        this.session = session;
        this.future = future;
        this.imageSize = imageSize;
    }
}
