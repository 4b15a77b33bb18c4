/*
 * Reports the outcome of a find-images request to an ICameraFindImagesListener, either as a
 * translated error code or as a cancellation. Afterwards it clears the owner's transferHandler and
 * pollFuture. In both methods the listener is notified first and the owner's fields are cleared
 * afterwards. A RemoteException from the listener is logged and swallowed, so the fields are still
 * cleared when the remote call fails.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraFindImagesListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraFindImagesErrorCode;

/** Forwards find-images errors and cancellation to the listener and clears the owner's pending state. */
public final class FindImagesCallbackAdapter {

    public final CameraImageReceiver owner;
    public final ICameraFindImagesListener listener;

    public FindImagesCallbackAdapter(CameraImageReceiver settings, ICameraFindImagesListener listener) {
        this.owner = settings;
        this.listener = listener;
    }

    /**
     * Translates the CameraImageUseCase error code to CameraFindImagesErrorCode
     * and notifies the callback.
     */
    public final void reportError(CameraImageUseCase.ErrorCode errorCode) {
        try {
            ICameraFindImagesListener cameraFindImagesListener = this.listener;
            // Calling getClass() throws NullPointerException if the owner is null, before the
            // listener is called.
            this.owner.getClass();
            CameraFindImagesErrorCode errCode;
            // A null errorCode throws NullPointerException here, outside the RemoteException
            // catch, so the listener is not called and the owner's fields stay set.
            switch (errorCode) {
                case FAILED_COMMUNICATION_TO_CAMERA:
                case TIMEOUT:
                case PARAMETER_NOT_SUPPORTED:
                case SESSION_NOT_OPEN:
                case INVALID_TRANSACTION_ID:
                case INCOMPLETE_TRANSFER:
                case SPECIFICATION_BY_FORMAT_UNSUPPORTED:
                // Eight transport and protocol codes collapse into one value, so a TIMEOUT, for
                // example, reaches the listener as FAILED_COMMUNICATION_TO_CAMERA.
                case CAMERA_ERROR:
                    errCode = CameraFindImagesErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                    break;
                case STORE_NOT_AVAILABLE:
                    errCode = CameraFindImagesErrorCode.INVALID_STORAGE;
                    break;
                case INVALID_OBJECT_HANDLE:
                    errCode = CameraFindImagesErrorCode.INVALID_DIRECTORY;
                    break;
                case ACCESS_DENIED:
                    errCode = CameraFindImagesErrorCode.ACCESS_DENIED;
                    break;
                case UNSUPPORTED_ACTION:
                    errCode = CameraFindImagesErrorCode.UNSUPPORTED_ACTION;
                    break;
                // Any code not listed above maps to SYSTEM_ERROR.
                default:
                    errCode = CameraFindImagesErrorCode.SYSTEM_ERROR;
                    break;
            }
            cameraFindImagesListener.onError(errCode);
        } catch (RemoteException e) {
            CameraImageReceiver.LOGGER.e("error onError.", e);
        }
        // This locks the adapter, not the owner, so it orders the clearing only against other code
        // that synchronizes on the same adapter.
        synchronized (this) {
            this.owner.transferHandler = null;
            this.owner.pollFuture = null;
        }
    }

    /** Notifies the callback of cancellation. */
    public final void cancel() {
        try {
            this.listener.onCancel();
        } catch (RemoteException e) {
            CameraImageReceiver.LOGGER.e("error onCancel.", e);
        }
        synchronized (this) {
            this.owner.transferHandler = null;
            this.owner.pollFuture = null;
        }
    }
}
