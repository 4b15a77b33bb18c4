/*
 * Translates a repository storage error into the storage use case's error code and delivers it to
 * the callback of the task held by the listener holder. The raw code is logged under the finder's
 * logger and the translated one under the task's logger, so both forms appear in the logs.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraStorageUseCase;

public final class StorageErrorAdapter {
    public final CameraStorageFinder owner;
    public final StorageTaskHolder listener;

    public StorageErrorAdapter(CameraStorageFinder owner, StorageTaskHolder listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * storageErrorCode must be non-null, because both toString and the enum switch throw
     * NullPointerException on null.
     */
    public final void onStorageError(CameraImageManagementRepository.StorageErrorCode storageErrorCode) {
        CameraStorageFinder.LOGGER.e("onError : %s", storageErrorCode.toString());
        StorageTaskHolder holder = this.listener;
        CameraStorageUseCase.ErrorCode errorCode;
        // Each listed repository code maps to the use-case code of the same name; any code not
        // listed becomes SYSTEM_ERROR.
        switch(storageErrorCode) {
            case STORE_NOT_AVAILABLE:
                errorCode = CameraStorageUseCase.ErrorCode.STORE_NOT_AVAILABLE;
                break;
            case ACCESS_DENIED:
                errorCode = CameraStorageUseCase.ErrorCode.ACCESS_DENIED;
                break;
            case TIMEOUT:
                errorCode = CameraStorageUseCase.ErrorCode.TIMEOUT;
                break;
            case CAMERA_ERROR:
                errorCode = CameraStorageUseCase.ErrorCode.CAMERA_ERROR;
                break;
            case INVALID_TRANSACTION_ID:
                errorCode = CameraStorageUseCase.ErrorCode.INVALID_TRANSACTION_ID;
                break;
            case SESSION_NOT_OPEN:
                errorCode = CameraStorageUseCase.ErrorCode.SESSION_NOT_OPEN;
                break;
            case INCOMPLETE_TRANSFER:
                errorCode = CameraStorageUseCase.ErrorCode.INCOMPLETE_TRANSFER;
                break;
            case INVALID_OBJECT_HANDLE:
                errorCode = CameraStorageUseCase.ErrorCode.INVALID_OBJECT_HANDLE;
                break;
            case UNSUPPORTED_ACTION:
                errorCode = CameraStorageUseCase.ErrorCode.UNSUPPORTED_ACTION;
                break;
            case PARAMETER_NOT_SUPPORTED:
                errorCode = CameraStorageUseCase.ErrorCode.PARAMETER_NOT_SUPPORTED;
                break;
            case FAILED_COMMUNICATION_TO_CAMERA:
                errorCode = CameraStorageUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                break;
            // For example, an unlisted repository code reaches the callback as SYSTEM_ERROR, while
            // its own name still appears in the first log line.
            default:
                errorCode = CameraStorageUseCase.ErrorCode.SYSTEM_ERROR;
        }

        StorageTask.logger.e("onError : %s", errorCode.toString());
        // holder.task.callback is read here at delivery time, not when the adapter was built.
        holder.task.callback.onError(errorCode);
    }
}
