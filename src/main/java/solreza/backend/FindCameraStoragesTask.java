/*
 * Camera service task that starts a storage search on the image-management use case and returns
 * whether the request could be issued; the search is handed a FindCameraStoragesListener built
 * around this task.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraStorageUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventM;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class FindCameraStoragesTask extends AbstractCameraServiceTask {
    public static final BackendLogger logger = new BackendLogger(FindCameraStoragesTask.class);
    public final CameraFindStoragesCallback callback;
    public final ImageManagementEventM findStoragesUseCase;

    public FindCameraStoragesTask(ImageManagementEventM imageManagementEventM, CameraFindStoragesCallback cameraFindStoragesCallback) {
        findStoragesUseCase = imageManagementEventM;
        callback = cameraFindStoragesCallback;
    }

    @Override
    public final Object call() {
        // Marks the task as begun before any work, so the flag is set even when the request then
        // fails.
        started = true;

        logger.t("findCameraStorages call.");
        Boolean result2 = Boolean.FALSE;
        try {
            ((CameraStorageFinder) findStoragesUseCase).findCameraStorage(new FindCameraStoragesListener(this));
            result2 = Boolean.TRUE;
        } catch (IllegalArgumentException e) {
            logger.e(e, "onError");
            callback.reportError(CameraStorageUseCase.ErrorCode.SYSTEM_ERROR);
        }

        return result2;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }
}
