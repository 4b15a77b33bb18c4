/*
 * Passes image detail results from the camera use case on to a remote
 * ICameraGetImageDetailListener. Completed details go through unchanged. Use case error codes are
 * folded into the smaller set of codes the remote listener knows. A RemoteException from either
 * remote call is logged and not propagated.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetImageDetailListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetImageDetailErrorCode;

public final class ImageDetailListenerAdapter implements CameraImageDetailListener {
    public final ICameraGetImageDetailListener listener;
    public final CameraImageReceiver owner;

    public ImageDetailListenerAdapter(CameraImageReceiver cameraImageReceiver, ICameraGetImageDetailListener iCameraGetImageDetailListener) {
        this.owner = cameraImageReceiver;
        this.listener = iCameraGetImageDetailListener;
    }

    @Override
    public final void onError(CameraImageDetailUseCase.ErrorCode cameraImageDetailUseCase$ErrorCode) {
        try {
            CameraGetImageDetailErrorCode errorCode;
            // Nine communication, session and transfer failures collapse into
            // FAILED_COMMUNICATION_TO_CAMERA; for example, INCOMPLETE_TRANSFER and
            // STORE_NOT_AVAILABLE are both reported as FAILED_COMMUNICATION_TO_CAMERA.
            switch (cameraImageDetailUseCase$ErrorCode) {
                case FAILED_COMMUNICATION_TO_CAMERA:
                case TIMEOUT:
                case PARAMETER_NOT_SUPPORTED:
                case SESSION_NOT_OPEN:
                case INVALID_TRANSACTION_ID:
                case INCOMPLETE_TRANSFER:
                case STORE_NOT_AVAILABLE:
                case CAMERA_ERROR:
                case INTERRUPTED_ACTION:
                    errorCode = CameraGetImageDetailErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                    break;
                // INVALID_OBJECT_HANDLE is the one single case whose remote name differs, becoming
                // INVALID_IMAGE_SUMMARY; the three cases below keep their own names.
                case INVALID_OBJECT_HANDLE:
                    errorCode = CameraGetImageDetailErrorCode.INVALID_IMAGE_SUMMARY;
                    break;
                case UNEXPECTED_OBJECT_INFO:
                    errorCode = CameraGetImageDetailErrorCode.UNEXPECTED_OBJECT_INFO;
                    break;
                case ACCESS_DENIED:
                    errorCode = CameraGetImageDetailErrorCode.ACCESS_DENIED;
                    break;
                case UNSUPPORTED_ACTION:
                    errorCode = CameraGetImageDetailErrorCode.UNSUPPORTED_ACTION;
                    break;
                // Any use case code not listed above is reported as SYSTEM_ERROR.
                default:
                    errorCode = CameraGetImageDetailErrorCode.SYSTEM_ERROR;
                    break;
            }
            this.listener.onError(errorCode);
        } catch (RemoteException e) {
            CameraImageReceiver.LOGGER.e(e, "error onError.");
        }
    }

    @Override
    public final void onCompleted(CameraImageDetail cameraImageDetail) {
        try {
            this.listener.onCompleted(cameraImageDetail);
        } catch (RemoteException e) {
            CameraImageReceiver.LOGGER.e(e, "error onCompleted.");
        }
    }
}
