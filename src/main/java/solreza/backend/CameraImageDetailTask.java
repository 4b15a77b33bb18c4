/*
 * Camera service task that requests the detail of one image, identified by the handle in its
 * summary. call marks the task started, then gives the handle and a callback wrapping this task to
 * the image detail use case; the result arrives later through that callback. If issuing the
 * request throws, the task reports SYSTEM_ERROR to its result listener itself and returns false.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageDetailUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CameraImageDetailTask extends AbstractCameraServiceTask {

    public static final BackendLogger logger = new BackendLogger(FindCameraImagesTask.class);
    public final CameraImageSummary imageSummary;

    public final ImageDetailListenerAdapter resultListener;
    public final ImageDetailUseCase useCase;

    public CameraImageDetailTask(ImageDetailUseCase imageDetailUseCase, CameraImageSummary cameraImageSummary, ImageDetailListenerAdapter imageDetailListenerAdapter) {
        this.useCase = imageDetailUseCase;
        this.imageSummary = cameraImageSummary;
        this.resultListener = imageDetailListenerAdapter;
    }

    @Override
    public final int getPriority() {
        // Runs at MIDDLE priority relative to other camera service tasks.
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final Object call() {
        started = true;
        logger.t("getCameraImageDetail call.");
        // Any exception is caught below, including a failed cast of the use case to
        // ImageDetailUseCaseImpl.
        try {
            ((ImageDetailUseCaseImpl) this.useCase).getImageDetail(this.imageSummary.getHandle(), new CameraImageDetailCallbackImpl(this));
            // true only means the request was issued without throwing; success or failure of the
            // detail itself comes through the callback.
            return Boolean.valueOf(true);
        } catch (Exception e) {
            logger.e(e, "onError");
            this.resultListener.onError(CameraImageDetailUseCase.ErrorCode.SYSTEM_ERROR);
            return Boolean.valueOf(false);
        }
    }
}
