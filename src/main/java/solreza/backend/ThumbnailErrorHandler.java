/*
 * Receives a thumbnail error from the image-management repository, converts it to the
 * large-thumbnail use case's error code and hands that to the listener reached through
 * presenter.task. Both the incoming and the converted code are logged.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraLargeThumbnailUseCase;

public final class ThumbnailErrorHandler {
    public final ImageManagementUseCase2 useCase;
    public final ServiceHolder5 presenter;

    public ThumbnailErrorHandler(ImageManagementUseCase2 imageManagementUseCase, ServiceHolder5 serviceHolder5) {
        useCase = imageManagementUseCase;
        presenter = serviceHolder5;
    }

    public final void onThumbnailError(CameraImageManagementRepository.ThumbnailErrorCode code) {
        // A null code would throw NullPointerException here, before the switch, and no listener
        // would be told.
        ImageManagementUseCase2.logger.e("onError : %s", code.toString());

        // Translate the repository error into the use case error
        CameraLargeThumbnailUseCase.ErrorCode errorCode;
        // Each listed repository code maps to the use-case code of the same name, for example
        // TIMEOUT to TIMEOUT and HEVC to HEVC; any other repository code becomes SYSTEM_ERROR
        // through default.
        switch (code) {
            case FAILED_COMMUNICATION_TO_CAMERA:
                errorCode = CameraLargeThumbnailUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                break;
            case TIMEOUT:
                errorCode = CameraLargeThumbnailUseCase.ErrorCode.TIMEOUT;
                break;
            case PARAMETER_NOT_SUPPORTED:
                errorCode = CameraLargeThumbnailUseCase.ErrorCode.PARAMETER_NOT_SUPPORTED;
                break;
            case SESSION_NOT_OPEN:
                errorCode = CameraLargeThumbnailUseCase.ErrorCode.SESSION_NOT_OPEN;
                break;
            case INVALID_TRANSACTION_ID:
                errorCode = CameraLargeThumbnailUseCase.ErrorCode.INVALID_TRANSACTION_ID;
                break;
            case INCOMPLETE_TRANSFER:
                errorCode = CameraLargeThumbnailUseCase.ErrorCode.INCOMPLETE_TRANSFER;
                break;
            case INVALID_OBJECT_HANDLE:
                errorCode = CameraLargeThumbnailUseCase.ErrorCode.INVALID_OBJECT_HANDLE;
                break;
            case STORE_NOT_AVAILABLE:
                errorCode = CameraLargeThumbnailUseCase.ErrorCode.STORE_NOT_AVAILABLE;
                break;
            case NO_THUMBNAIL_PRESENT:
                errorCode = CameraLargeThumbnailUseCase.ErrorCode.NO_THUMBNAIL_PRESENT;
                break;
            case ACCESS_DENIED:
                errorCode = CameraLargeThumbnailUseCase.ErrorCode.ACCESS_DENIED;
                break;
            case UNSUPPORTED_ACTION:
                errorCode = CameraLargeThumbnailUseCase.ErrorCode.UNSUPPORTED_ACTION;
                break;
            case HEVC:
                errorCode = CameraLargeThumbnailUseCase.ErrorCode.HEVC;
                break;
            case CAMERA_ERROR:
                errorCode = CameraLargeThumbnailUseCase.ErrorCode.CAMERA_ERROR;
                break;
            // Default guarantees errorCode is assigned for every non-null code, so the listener
            // always receives a value.
            default:
                errorCode = CameraLargeThumbnailUseCase.ErrorCode.SYSTEM_ERROR;
                break;
        }

        CameraLargeThumbnailTask.logger.e("onError : %s", errorCode.toString());
        // The listener is reached through two levels of fields on presenter; if any link is null
        // the call throws and the error is not delivered.
        presenter.task.listener.onError(errorCode);
    }
}
