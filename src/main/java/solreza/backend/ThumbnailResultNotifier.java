/*
 * Turns a thumbnail fetch failure from the image-management repository into a
 * CameraThumbnailUseCase error and hands it to the listener reached through the callback's task.
 * The owner fetcher, image summary and callback are captured at construction. onThumbnailError
 * logs the raw code with the fetcher's logger, translates it, logs the result with
 * ThumbnailRequestTask's logger, then notifies.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraThumbnailUseCase;

public final class ThumbnailResultNotifier {

    public final ThumbnailFetcher owner;
    public final CameraImageSummary summary;
    public final ThumbnailCallback2 listener;

    public ThumbnailResultNotifier(final ThumbnailFetcher owner, final CameraImageSummary summary, final ThumbnailCallback2 listener) {
        this.owner = owner;
        this.summary = summary;
        this.listener = listener;
    }

    public final void onThumbnailError(final CameraImageManagementRepository.ThumbnailErrorCode code) {
        ThumbnailFetcher.LOGGER.e("onError : %s", code.toString());
        final CameraThumbnailUseCase.ErrorCode errorCode;
        // Thirteen repository codes map to the use-case code of the same name; any other value
        // falls through to default and becomes SYSTEM_ERROR, so the listener always receives a
        // code.
        switch (code) {
            case FAILED_COMMUNICATION_TO_CAMERA:
                errorCode = CameraThumbnailUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                break;
            case TIMEOUT:
                errorCode = CameraThumbnailUseCase.ErrorCode.TIMEOUT;
                break;
            case PARAMETER_NOT_SUPPORTED:
                errorCode = CameraThumbnailUseCase.ErrorCode.PARAMETER_NOT_SUPPORTED;
                break;
            case SESSION_NOT_OPEN:
                errorCode = CameraThumbnailUseCase.ErrorCode.SESSION_NOT_OPEN;
                break;
            case INVALID_TRANSACTION_ID:
                errorCode = CameraThumbnailUseCase.ErrorCode.INVALID_TRANSACTION_ID;
                break;
            case INCOMPLETE_TRANSFER:
                errorCode = CameraThumbnailUseCase.ErrorCode.INCOMPLETE_TRANSFER;
                break;
            case INVALID_OBJECT_HANDLE:
                errorCode = CameraThumbnailUseCase.ErrorCode.INVALID_OBJECT_HANDLE;
                break;
            case STORE_NOT_AVAILABLE:
                errorCode = CameraThumbnailUseCase.ErrorCode.STORE_NOT_AVAILABLE;
                break;
            case NO_THUMBNAIL_PRESENT:
                errorCode = CameraThumbnailUseCase.ErrorCode.NO_THUMBNAIL_PRESENT;
                break;
            case ACCESS_DENIED:
                errorCode = CameraThumbnailUseCase.ErrorCode.ACCESS_DENIED;
                break;
            case UNSUPPORTED_ACTION:
                errorCode = CameraThumbnailUseCase.ErrorCode.UNSUPPORTED_ACTION;
                break;
            case NCC_STALL:
                errorCode = CameraThumbnailUseCase.ErrorCode.NCC_STALL;
                break;
            case CAMERA_ERROR:
                errorCode = CameraThumbnailUseCase.ErrorCode.CAMERA_ERROR;
                break;
            default:
                errorCode = CameraThumbnailUseCase.ErrorCode.SYSTEM_ERROR;
                break;
        }
        // Logged after translation, so the log shows both the raw and the reported code, for
        // example TIMEOUT then TIMEOUT, or an unlisted code then SYSTEM_ERROR.
        ThumbnailRequestTask.LOGGER.e("onError : %s", errorCode.toString());
        // The listener is reached through listener.task.listener, so the callback must already be
        // attached to a task when an error arrives.
        this.listener.task.listener.onError(errorCode);
    }
}
