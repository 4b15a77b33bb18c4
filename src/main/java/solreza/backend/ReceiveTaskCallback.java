/*
 * Records the outcome of a camera image detail request for a receive task in slot zero of a shared
 * array, as a pair of detail and error code. On error it also records the code on the owning task
 * as lastErrorCode.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailUseCase;

public final class ReceiveTaskCallback implements CameraImageDetailListener {
    /**
     * Shared with the caller, which reads slot 0 after a callback has run.
     */
    public final Object[][] result;
    public final CameraReceiveImagesTask owner;

    public ReceiveTaskCallback(CameraReceiveImagesTask cameraReceiveImagesTask, Object[][] objArr) {
        this.owner = cameraReceiveImagesTask;
        this.result = objArr;
    }

    @Override
    public final void onCompleted(CameraImageDetail cameraImageDetail) {
        CameraReceiveImagesTask.LOGGER.t("getCameraImageDetail onCompleted! in receiveTask");
        // Pair layout: index 0 holds the detail, index 1 the error, which is null on success.
        this.result[0] = new Object[]{cameraImageDetail, null};
    }

    @Override
    public final void onError(CameraImageDetailUseCase.ErrorCode errorCode) {
        CameraReceiveImagesTask.LOGGER.e("in receiveTask onError : %s", errorCode.toString());
        this.owner.lastErrorCode = errorCode;
        // Overwrites any earlier result in slot 0, so only the last callback's outcome remains.
        this.result[0] = new Object[]{null, errorCode};
    }
}
