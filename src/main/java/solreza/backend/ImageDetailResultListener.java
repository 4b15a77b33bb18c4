/*
 * Captures the outcome of an image-detail request into a shared array slot, so the caller can read
 * it after the request finishes.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailUseCase;

public final class ImageDetailResultListener implements CameraImageDetailListener {
    // results[0] receives {detail, errorCode}
    public final Object[][] results;

    public ImageDetailResultListener(Object[][] results) {
        this.results = results;
    }

    @Override
    public final void onError(CameraImageDetailUseCase.ErrorCode code) {
        ImmediateImageReceiver.logger.e("in receiveTask onError : %s", code.toString());
        // This overwrites any earlier result. The detail entry is null on error.
        results[0] = new Object[]{null, code};
    }

    @Override
    public final void onCompleted(CameraImageDetail detail) {
        ImmediateImageReceiver.logger.t("getCameraImageDetail onCompleted! in CameraReceiveImageImmediatelyUseCaseImpl");
        // The error entry is null on success, so the reader can tell the two cases apart by that
        // entry.
        results[0] = new Object[]{detail, null};
    }
}
