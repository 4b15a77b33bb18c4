/*
 * Translates a directory-lookup error from the use case into the service-level error code and
 * delivers it to a remote ICameraFindDirectoriesListener. A RemoteException from that callback is
 * logged through CameraImageReceiver's logger instead of propagating.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraDirectoryUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraFindDirectoriesListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraFindDirectoriesErrorCode;

public final class DirectoryErrorNotifier {
    public final ICameraFindDirectoriesListener listener;
    public final CameraImageReceiver owner;

    public DirectoryErrorNotifier(CameraImageReceiver owner2, ICameraFindDirectoriesListener listener2) {
        owner = owner2;
        listener = listener2;
    }

    public final void notifyError(CameraDirectoryUseCase.ErrorCode errorCode) {
        try {
            CameraFindDirectoriesErrorCode code;
            ICameraFindDirectoriesListener iCameraFindDirectoriesListener = listener;
            // This is only a null check on owner, which the mapping below does not use.
            owner.getClass();
            // Three codes map to same-named codes and one to a storage code. Eight
            // camera-communication codes collapse into FAILED_COMMUNICATION_TO_CAMERA, and any
            // other value becomes SYSTEM_ERROR. Example: TIMEOUT is reported as
            // FAILED_COMMUNICATION_TO_CAMERA. A null errorCode throws NullPointerException from
            // the switch, which the catch does not handle.
            switch (errorCode) {
                case STORE_NOT_AVAILABLE:
                    // STORE_NOT_AVAILABLE is the only code given a different name,
                    // INVALID_STORAGE.
                    code = CameraFindDirectoriesErrorCode.INVALID_STORAGE;
                    break;
                case NOT_EXIST_DCIM_DIRECTORY:
                    code = CameraFindDirectoriesErrorCode.NOT_EXIST_DCIM_DIRECTORY;
                    break;
                case ACCESS_DENIED:
                    code = CameraFindDirectoriesErrorCode.ACCESS_DENIED;
                    break;
                case UNSUPPORTED_ACTION:
                    code = CameraFindDirectoriesErrorCode.UNSUPPORTED_ACTION;
                    break;
                case FAILED_COMMUNICATION_TO_CAMERA:
                case TIMEOUT:
                case PARAMETER_NOT_SUPPORTED:
                case SESSION_NOT_OPEN:
                case INVALID_TRANSACTION_ID:
                case INCOMPLETE_TRANSFER:
                case INVALID_OBJECT_HANDLE:
                case CAMERA_ERROR:
                    code = CameraFindDirectoriesErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                    break;
                default:
                    code = CameraFindDirectoriesErrorCode.SYSTEM_ERROR;
                    break;
            }
            iCameraFindDirectoriesListener.onError(code);
        } catch (RemoteException e) {
            CameraImageReceiver.LOGGER.e("error onError.", e);
        }
    }
}
