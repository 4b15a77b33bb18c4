/*
 * Converts an image-detail error from the camera image management repository into the matching
 * use-case error code and forwards it to a listener. Each repository code listed in the switch
 * maps to the use-case constant with the same name, and anything else becomes SYSTEM_ERROR. The
 * error is logged first. The listener's onError is then called once per call.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailUseCase;

public final class ImageDetailErrorMapper {

    public final CameraImageDetailFetcher owner;
    /**
     * This listener receives the translated code. It must be non-null, or the final call throws
     * NullPointerException.
     */
    public final com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailListener callback;

    public ImageDetailErrorMapper(CameraImageDetailFetcher owner,
                                  com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public final void onError(CameraImageManagementRepository.ImageDetailErrorCode errorCode) {
        // errorCode must be non-null. toString() is called on it here, before the switch, and
        // switching on a null enum would also throw.
        CameraImageDetailFetcher.logger.e("onError : %s", errorCode.toString());
        com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailListener callback = this.callback;
        CameraImageDetailUseCase.ErrorCode useCaseErrorCode;
        // For example, TIMEOUT becomes CameraImageDetailUseCase.ErrorCode.TIMEOUT. A repository
        // code not listed here becomes SYSTEM_ERROR.
        switch (errorCode) {
            case FAILED_COMMUNICATION_TO_CAMERA:
                useCaseErrorCode = CameraImageDetailUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                break;
            case TIMEOUT:
                useCaseErrorCode = CameraImageDetailUseCase.ErrorCode.TIMEOUT;
                break;
            case PARAMETER_NOT_SUPPORTED:
                useCaseErrorCode = CameraImageDetailUseCase.ErrorCode.PARAMETER_NOT_SUPPORTED;
                break;
            case SESSION_NOT_OPEN:
                useCaseErrorCode = CameraImageDetailUseCase.ErrorCode.SESSION_NOT_OPEN;
                break;
            case INVALID_TRANSACTION_ID:
                useCaseErrorCode = CameraImageDetailUseCase.ErrorCode.INVALID_TRANSACTION_ID;
                break;
            case INCOMPLETE_TRANSFER:
                useCaseErrorCode = CameraImageDetailUseCase.ErrorCode.INCOMPLETE_TRANSFER;
                break;
            case INVALID_OBJECT_HANDLE:
                useCaseErrorCode = CameraImageDetailUseCase.ErrorCode.INVALID_OBJECT_HANDLE;
                break;
            case STORE_NOT_AVAILABLE:
                useCaseErrorCode = CameraImageDetailUseCase.ErrorCode.STORE_NOT_AVAILABLE;
                break;
            case ACCESS_DENIED:
                useCaseErrorCode = CameraImageDetailUseCase.ErrorCode.ACCESS_DENIED;
                break;
            case UNEXPECTED_OBJECT_INFO:
                useCaseErrorCode = CameraImageDetailUseCase.ErrorCode.UNEXPECTED_OBJECT_INFO;
                break;
            case INTERRUPTED_ACTION:
                useCaseErrorCode = CameraImageDetailUseCase.ErrorCode.INTERRUPTED_ACTION;
                break;
            case UNSUPPORTED_ACTION:
                useCaseErrorCode = CameraImageDetailUseCase.ErrorCode.UNSUPPORTED_ACTION;
                break;
            case CAMERA_ERROR:
                useCaseErrorCode = CameraImageDetailUseCase.ErrorCode.CAMERA_ERROR;
                break;
            // Every repository value without its own case ends up here. A newly added enum
            // constant is therefore reported as SYSTEM_ERROR until a case is written for it.
            default:
                useCaseErrorCode = CameraImageDetailUseCase.ErrorCode.SYSTEM_ERROR;
                break;
        }
        // The listener is called synchronously, on the caller's thread, after the mapping is done.
        callback.onError(useCaseErrorCode);
    }
}
