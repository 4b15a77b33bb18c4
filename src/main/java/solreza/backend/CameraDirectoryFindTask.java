/*
 * A middle-priority camera-service task that starts a camera directory lookup for one storage
 * index and directory level. It wraps itself in a CameraDirectoryCallbackAdapter. It then builds a
 * CameraDirectoryFindCallback bound to the use-case implementation and hands the search to that
 * implementation's repository. Results come back through those callbacks, not through the return
 * value. Any exception while the search is being set up or started is logged and reported to the
 * task's callback as SYSTEM_ERROR.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraDirectoryRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraDirectoryUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventF;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CameraDirectoryFindTask extends CameraServiceTask {

    public static final BackendLogger logger = new BackendLogger(CameraDirectoryFindTask.class);

    /**
     * UseCases.
     */
    public final ImageManagementEventF useCase;

    /**
     * Values.
     */
    public final int storageIndex;
    public final int directoryLevel;

    /**
     * Callbacks.
     */
    public final CameraDirectoryCallback callback;

    /**
     * The CameraDirectoryFindTask constructor.
     *
     * @param useCase        Use case.
     * @param storageIndex   StorageIndex.
     * @param directoryLevel DirectoryLevel.
     * @param callback       CameraDirectoryCallback.
     */
    public CameraDirectoryFindTask(ImageManagementEventF useCase,
                                   int storageIndex, int directoryLevel,
                                   CameraDirectoryCallback callback) {
        this.useCase = useCase;
        this.storageIndex = storageIndex;
        this.directoryLevel = directoryLevel;
        this.callback = callback;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.MIDDLE.value;
    }

    @Override
    public final Object call() {
        started = true;

        logger.t("findCameraDirectories call.");
        Boolean result;
        try {
            CameraDirectoryCallbackAdapter callbackAdapter = new CameraDirectoryCallbackAdapter(this);
            CameraDirectoryUseCaseImpl useCaseImpl = (CameraDirectoryUseCaseImpl) this.useCase;
            CameraDirectoryUseCaseImpl.logger.t("findCameraDirectories.");
            CameraDirectoryRepository repository = useCaseImpl.repository;
            // The find callback takes directoryLevel before storageIndex, which is the reverse of
            // findCameraDirectories' argument order. Swapping them here would mix up the two ints
            // without a compile error.
            CameraDirectoryFindCallback findCallback = new CameraDirectoryFindCallback(useCaseImpl, this.directoryLevel, this.storageIndex, callbackAdapter);
            ((CameraDirectoryRepositoryImpl) repository).findCameraDirectories(this.storageIndex, this.directoryLevel, findCallback);
            // true only means the request reached the repository without throwing. It does not
            // mean any directories were found.
            result = true;
        } catch (Exception e) {
            logger.e(e, "onError");
            // This error goes straight to the task's callback rather than through the adapter, and
            // the task returns false.
            callback.notifyError(CameraDirectoryUseCase.ErrorCode.SYSTEM_ERROR);
            result = false;
        }
        return result;
    }
}
