/*
 * Turns a thumbnail use-case error into the error code the thumbnail listener accepts and delivers
 * it. Transport and camera-side faults collapse into FAILED_COMMUNICATION_TO_CAMERA, and
 * missing-object faults into NO_THUMBNAIL_PRESENT. Three codes pass through by name, and anything
 * else becomes SYSTEM_ERROR.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraThumbnailUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetThumbnailListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetThumbnailErrorCode;

public final class ThumbnailErrorNotifier {
    public final ICameraGetThumbnailListener listener;
    public final CameraImageReceiver thumbnailService;

    public ThumbnailErrorNotifier(CameraImageReceiver thumbnailService, ICameraGetThumbnailListener listener) {
        this.thumbnailService = thumbnailService;
        this.listener = listener;
    }

    /**
     * Example: TIMEOUT and CAMERA_ERROR both arrive as FAILED_COMMUNICATION_TO_CAMERA, and
     * INVALID_OBJECT_HANDLE arrives as NO_THUMBNAIL_PRESENT.
     */
    public final void reportError(CameraThumbnailUseCase.ErrorCode error) {
        try {
            ICameraGetThumbnailListener listener = this.listener;
            this.thumbnailService.getClass();
            CameraGetThumbnailErrorCode errorCode;
            switch (error) {
                case FAILED_COMMUNICATION_TO_CAMERA:
                case TIMEOUT:
                case PARAMETER_NOT_SUPPORTED:
                case SESSION_NOT_OPEN:
                case INVALID_TRANSACTION_ID:
                case INCOMPLETE_TRANSFER:
                case STORE_NOT_AVAILABLE:
                case CAMERA_ERROR:
                    errorCode = CameraGetThumbnailErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                    break;
                case INVALID_OBJECT_HANDLE:
                case NO_THUMBNAIL_PRESENT:
                    errorCode = CameraGetThumbnailErrorCode.NO_THUMBNAIL_PRESENT;
                    break;
                case ACCESS_DENIED:
                    errorCode = CameraGetThumbnailErrorCode.ACCESS_DENIED;
                    break;
                case UNSUPPORTED_ACTION:
                    errorCode = CameraGetThumbnailErrorCode.UNSUPPORTED_ACTION;
                    break;
                case NCC_STALL:
                    errorCode = CameraGetThumbnailErrorCode.NCC_STALL;
                    break;
                // Covers every use-case code not listed above, so the listener always gets some
                // code.
                default:
                    errorCode = CameraGetThumbnailErrorCode.SYSTEM_ERROR;
                    break;
            }
            // If the callback throws RemoteException, the failure is only logged; the caller gets
            // no exception and no second attempt.
            listener.onError(errorCode);
        } catch (RemoteException e) {
            CameraImageReceiver.LOGGER.e("error onError.", e);
        }
    }
}
