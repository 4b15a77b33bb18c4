/*
 * Service task that starts a large-thumbnail fetch for one image at middle priority. call() marks
 * the task started and wraps itself in a ServiceHolder5 result listener. It then passes the image
 * summary and a LargeThumbnailResultListener to the thumbnail repository, reached through the use
 * case's implementation class. The returned true means only that the request was issued, not that
 * the thumbnail arrived. Any exception along the way is logged, reported to the callback as
 * SYSTEM_ERROR, and yields false.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraLargeThumbnailUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventJ;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

final public class LargeThumbnailTask extends AbstractCameraServiceTask {
    public static final BackendLogger LOGGER = new BackendLogger(LargeThumbnailTask.class);

    public final ImageManagementEventJ useCase;

    public final CameraImageSummary imageSummary;

    public final CameraThumbnailErrorForwarder callback;

    public LargeThumbnailTask(ImageManagementEventJ useCase,
                              CameraImageSummary imageSummary,
                              CameraThumbnailErrorForwarder callback) {
        this.useCase = useCase;
        this.imageSummary = imageSummary;
        this.callback = callback;
    }

    @Override
    public int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public Boolean call() {
        // Set before any work, so started is true even when the call then fails.
        this.started = true;

        LOGGER.t("getCameraLargeThumbnail call.");
        Boolean returnValue = false;

        try {
            ServiceHolder5 resultListener = new ServiceHolder5(this);
            // The use case is cast to its implementation to reach its repository directly. A
            // different ImageManagementEventJ implementation throws ClassCastException here, which
            // the catch below turns into SYSTEM_ERROR.
            LargeThumbnailUseCaseImpl useCaseImpl = (LargeThumbnailUseCaseImpl) useCase;
            LargeThumbnailUseCaseImpl.logger.t("getCameraLargeThumbnail");
            ((ThumbnailRepositoryImpl) useCaseImpl.thumbnailRepository).getLargeThumbnail(imageSummary,
                    new LargeThumbnailResultListener(useCaseImpl, resultListener));
            // Reached only if getLargeThumbnail returned without throwing; the result itself
            // arrives later through the listeners.
            returnValue = true;
        } catch (Exception e) {
            LOGGER.e(e, "onError");
            // The error goes to the callback given at construction, not to the ServiceHolder5
            // listener created above.
            callback.notifyError(CameraLargeThumbnailUseCase.ErrorCode.SYSTEM_ERROR);
        }

        return returnValue;
    }
}
