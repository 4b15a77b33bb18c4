/*
 * Translates a CameraStorageUseCase error code into a CameraFindStoragesErrorCode and delivers it
 * to the remote find-storages listener. A RemoteException from that call is logged through
 * CameraImageReceiver's logger and not rethrown.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraStorageUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraFindStoragesListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraFindStoragesErrorCode;

public final class CameraFindStoragesCallback
{
    public final CameraImageReceiver service;
    
    public final ICameraFindStoragesListener listener;
    
    public final void reportError (final CameraStorageUseCase.ErrorCode code)
    {
        try {
            final ICameraFindStoragesListener findListener = listener;
            // Dereferences service inside the try; a null service throws NullPointerException,
            // which escapes because only RemoteException is caught.
            service.getClass ();
            final CameraFindStoragesErrorCode errorCode;
            // default is written first but catches only codes with no case below, which become
            // SYSTEM_ERROR; a null code throws NullPointerException.
            switch (code) {
                default: {
                    errorCode = CameraFindStoragesErrorCode.SYSTEM_ERROR;
                    break;
                }
                // STORE_NOT_AVAILABLE is reported under a different name, INVALID_STORAGE.
                case STORE_NOT_AVAILABLE: {
                    errorCode = CameraFindStoragesErrorCode.INVALID_STORAGE;
                    break;
                }
                // Protocol and transfer failures, e.g. TIMEOUT or INCOMPLETE_TRANSFER, all reach
                // the client as FAILED_COMMUNICATION_TO_CAMERA.
                case SESSION_NOT_OPEN:
                case TIMEOUT:
                case PARAMETER_NOT_SUPPORTED:
                case CAMERA_ERROR:
                case FAILED_COMMUNICATION_TO_CAMERA:
                case INCOMPLETE_TRANSFER:
                case INVALID_OBJECT_HANDLE:
                case INVALID_TRANSACTION_ID: {
                    errorCode = CameraFindStoragesErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                    break;
                }
                case ACCESS_DENIED: {
                    errorCode = CameraFindStoragesErrorCode.ACCESS_DENIED;
                    break;
                }
                case UNSUPPORTED_ACTION: {
                    errorCode = CameraFindStoragesErrorCode.UNSUPPORTED_ACTION;
                    break;
                }
            }
            findListener.onError(errorCode);
        }
        catch (RemoteException e) {
            CameraImageReceiver.LOGGER.e("error onError.", e);
        }
    }
    
    public CameraFindStoragesCallback (final CameraImageReceiver service, final ICameraFindStoragesListener listener)
    {
        this.service = service;
        this.listener = listener;
    }
}
