/*
 * Runs one paged camera-image search as a middle-priority camera service task. Call hands the
 * stored conditions, offset and limit to the image management use case, along with a listener
 * built on this task, and reports failures through the callback adapter. The inherited started
 * flag links call and cancel, so cancel reports CANCEL only while call has not yet begun.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageConditions;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventI;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class FindCameraImagesTask extends AbstractCameraServiceTask {

    public static final BackendLogger logger = new BackendLogger(FindCameraImagesTask.class);
    public final ImageManagementEventI useCase;
    public final int offset;
    public final CameraImageConditions conditions;
    public final int limit;
    public final FindImagesCallbackAdapter callback;

    public FindCameraImagesTask(
            final ImageManagementEventI useCase, final CameraImageConditions conditions,
            final int offset, final int limit, final FindImagesCallbackAdapter callback) {
        this.useCase = useCase;
        this.offset = offset;
        this.conditions = conditions;
        this.limit = limit;
        this.callback = callback;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final void cancel() {
        // Once call has set started, cancel reports nothing.
        if (!started) {
            this.callback.reportError(CameraImageUseCase.ErrorCode.CANCEL);
        }
    }

    @Override
    public final Object call() {
        // Set before the search is issued, so that a later cancel no longer reports CANCEL.
        started = true;
        logger.t("findCameraImages call.");
        try {
            ((CameraImageManagementUseCase) this.useCase).findCameraImages(this.conditions, this.offset, this.limit,
                    new FindCameraImagesListener(this));
            // TRUE only means findCameraImages returned without throwing, not that any images were
            // found.
            return Boolean.valueOf(true);
        } catch (Exception e) {
            logger.e((Throwable) e, "onError");
            // Any exception, including a ClassCastException when useCase is not a
            // CameraImageManagementUseCase, becomes SYSTEM_ERROR and a FALSE result.
            this.callback.reportError(CameraImageUseCase.ErrorCode.SYSTEM_ERROR);
            return Boolean.valueOf(false);
        }
    }
}
