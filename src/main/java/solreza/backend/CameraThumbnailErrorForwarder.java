/*
 * Translates a CameraLargeThumbnailUseCase error code into the CameraGetThumbnailErrorCode that an
 * ICameraGetThumbnailListener understands, and delivers it through onError. Delivery can throw
 * android.os.RemoteException, which is caught and logged through CameraImageReceiver's shared
 * logger instead of propagating to the caller.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraLargeThumbnailUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetThumbnailListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetThumbnailErrorCode;

public final class CameraThumbnailErrorForwarder {
    public final CameraImageReceiver thumbnailUseCase;
    public final ICameraGetThumbnailListener listener;

    public CameraThumbnailErrorForwarder(CameraImageReceiver cameraThumbnailUseCase, ICameraGetThumbnailListener listener) {
        this.thumbnailUseCase = cameraThumbnailUseCase;
        this.listener = listener;
    }

    public final void notifyError(CameraLargeThumbnailUseCase.ErrorCode errorCode) {
        try {
            CameraGetThumbnailErrorCode cameraGetThumbnailErrorCode;
            ICameraGetThumbnailListener iCameraGetThumbnailListener = this.listener;
            // getClass() acts only as a null check: it throws NullPointerException if no receiver
            // was given, before the listener is called.
            this.thumbnailUseCase.getClass();
            // All eight transport, session and storage failures collapse into
            // FAILED_COMMUNICATION_TO_CAMERA, and INVALID_OBJECT_HANDLE is reported as a missing
            // thumbnail. Unlisted codes become SYSTEM_ERROR. A null errorCode throws
            // NullPointerException here, which the catch does not handle.
            switch (errorCode) {
                case FAILED_COMMUNICATION_TO_CAMERA:
                case TIMEOUT:
                case PARAMETER_NOT_SUPPORTED:
                case SESSION_NOT_OPEN:
                case INVALID_TRANSACTION_ID:
                case INCOMPLETE_TRANSFER:
                case STORE_NOT_AVAILABLE:
                case CAMERA_ERROR:
                    cameraGetThumbnailErrorCode = CameraGetThumbnailErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                    break;
                case INVALID_OBJECT_HANDLE:
                case NO_THUMBNAIL_PRESENT:
                    cameraGetThumbnailErrorCode = CameraGetThumbnailErrorCode.NO_THUMBNAIL_PRESENT;
                    break;
                case ACCESS_DENIED:
                    cameraGetThumbnailErrorCode = CameraGetThumbnailErrorCode.ACCESS_DENIED;
                    break;
                case UNSUPPORTED_ACTION:
                    cameraGetThumbnailErrorCode = CameraGetThumbnailErrorCode.UNSUPPORTED_ACTION;
                    break;
                case HEVC:
                    cameraGetThumbnailErrorCode = CameraGetThumbnailErrorCode.HEVC;
                    break;
                default:
                    cameraGetThumbnailErrorCode = CameraGetThumbnailErrorCode.SYSTEM_ERROR;
                    break;
            }
            iCameraGetThumbnailListener.onError(cameraGetThumbnailErrorCode);
        } catch (RemoteException e) {
            // The failure is logged and swallowed, so notifyError returns normally even when the
            // listener was never reached.
            CameraImageReceiver.LOGGER.e(e, "error onError.", e);
        }
    }
}
